/*
 * One header view is inflated on first draw, measured against the list and reused for every
 * header. For each header, its text is set and it is drawn straight onto the canvas, never added
 * to the layout. getItemOffsets leaves headerOffset pixels free above each section's first row, so
 * headers drawn in onDrawOver sit in that gap. In sticky mode the topmost header is pinned at the
 * top but pushed up by the next visible section start.
 */
package belvitec.engVarta.app.Adapters;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import belvitec.engVarta.app.R;

/**
 * Draws a header above the first row of each section of a list, as the callback tells where a
 * section starts and what its header reads. With sticky set, the current section's header stays
 * at the top while its rows scroll under it.
 */
public class RecyclerSectionItemDecoration extends RecyclerView.ItemDecoration {

    private final int headerOffset;
    private final boolean sticky;
    private final SectionCallback sectionCallback;

    private View headerView;
    private TextView header;

    public RecyclerSectionItemDecoration(int headerHeight, boolean sticky, SectionCallback sectionCallback) {
        this.headerOffset = headerHeight;
        this.sticky = sticky;
        this.sectionCallback = sectionCallback;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int pos = parent.getChildAdapterPosition(view);
        // A view being removed or not yet bound has no adapter position and gets no extra space.
        if (pos != RecyclerView.NO_POSITION && sectionCallback.isSection(pos)) {
            outRect.top = headerOffset;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // Inflated lazily because the parent's context and size are known only here. It is
        // measured once, so a later change in the list's width does not re-measure it.
        if (headerView == null) {
            headerView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_section_header, parent, false);
            header = headerView.findViewById(R.id.list_item_section_text);
            fixLayoutSize(headerView, parent);
        }

        // The first header (the sticky one) ends no lower than where the next section's header begins.
        int limit = Integer.MAX_VALUE;
        // Walks from the bottom child up to index 1, so the value left at the end comes from the
        // highest section start below the first child. Example: that child's top is 300 and the
        // header is 50 high, so the limit is 200, and the pinned header spans 200 to 250, ending
        // where the next header begins.
        for (int i = parent.getChildCount() - 1; i > 0; i--) {
            int position = parent.getChildAdapterPosition(parent.getChildAt(i));
            if (position != RecyclerView.NO_POSITION && sectionCallback.isSection(position))
                limit = parent.getChildAt(i).getTop() - 2 * headerView.getHeight();
        }
        // Starts empty, so the first bound child draws a header unless its title is itself empty
        // and it is not a section start.
        CharSequence previousHeader = "";
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            CharSequence title = sectionCallback.getSectionHeader(position);
            // The one view is re-texted before each possible draw, and each draw renders it with
            // the text set just before.
            header.setText(title);
            if (!previousHeader.equals(title) || sectionCallback.isSection(position)) {
                drawHeader(c, child, headerView, limit);
                // Only the first header drawn is capped by the next section. Later ones use the
                // plain max(0, top - height) position.
                limit = Integer.MAX_VALUE;
                previousHeader = title;
            }
        }
    }

    private void drawHeader(Canvas c, View child, View headerView, int limit) {
        c.save();
        if (sticky) {
            // Puts the header just above the child, clamped at 0 so it stays on screen and then
            // capped at limit. Example: child top -120 with a 50 px header gives max(0, -170) = 0,
            // so it stays pinned.
            c.translate(0, Math.min(Math.max(0, child.getTop() - headerView.getHeight()), limit));
        } else {
            c.translate(0, child.getTop() - headerView.getHeight());
        }
        headerView.draw(c);
        c.restore();
    }

    /**
     * The view is never attached, so it must be measured and laid out by hand; otherwise its
     * height is 0 for the offsets above. Width is exact to the list minus padding, and height is
     * unbounded so the header takes the height it needs.
     */
    private void fixLayoutSize(View view, ViewGroup parent) {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(), view.getLayoutParams().width);
        int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(), view.getLayoutParams().height);
        view.measure(childWidth, childHeight);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /** Tells the decoration where sections start and what their headers read. */
    public interface SectionCallback {

        boolean isSection(int position);

        CharSequence getSectionHeader(int position);
    }
}

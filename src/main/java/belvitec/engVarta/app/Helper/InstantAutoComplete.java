/*
 * Lets an auto-complete field filter on any text, an empty field included, and opens its
 * suggestion list whenever the field gains focus, so the adapter's entries can be picked without
 * typing.
 */
package belvitec.engVarta.app.Helper;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

// An auto-complete field that shows its suggestions as soon as it gets focus, before any typing.
public class InstantAutoComplete extends AppCompatAutoCompleteTextView {

    public InstantAutoComplete(Context context) {
        super(context);
    }

    public InstantAutoComplete(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InstantAutoComplete(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean enoughToFilter() {
        // Returning true removes the usual minimum-length threshold, so filtering still runs on
        // empty text and the list stays open as characters are deleted.
        return true;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // This only runs when focus is gained, there is an adapter to filter, and the window is
        // visible for the popup to attach to.
        if (focused && getAdapter() != null && getWindowVisibility() == VISIBLE) {
            performFiltering(getText(), 0);
            showDropDown();
        }
    }
}

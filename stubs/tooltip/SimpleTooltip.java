/*
 * Stand-in for a tooltip library's popup (SimpleTooltip, not served by any registry here), as
 * Helper/Dialogs.showHelpDialogue uses it: the builder's content view in a PopupWindow
 * shown below its anchor, dismissed on touch as the builder says. The static ids stand for the
 * library's own resources, which are not in this app: framework and app resources of the same kind.
 */
package tooltip;

import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import belvitec.engVarta.app.R;

public class SimpleTooltip {
    /** Colours: background, text, arrow. */
    public static final int BACKGROUND_COLOR = android.R.color.black, TEXT_COLOR = android.R.color.white,
            ARROW_COLOR = android.R.color.black;
    /** Text appearance. */
    public static final int TEXT_APPEARANCE = android.R.style.TextAppearance_Small;
    /** Dimens: padding, margin, animation padding, arrow width, arrow height, maximum width. */
    public static final int PADDING = R.dimen.dialog_margin, MARGIN = R.dimen.dialog_margin,
            ANIMATION_PADDING = R.dimen.dialog_margin, ARROW_WIDTH = R.dimen.dialog_margin,
            ARROW_HEIGHT = R.dimen.dialog_margin, MAX_WIDTH = android.R.dimen.thumbnail_width;
    /** Integer: animation duration. */
    public static final int ANIMATION_DURATION = android.R.integer.config_mediumAnimTime;

    private final SimpleTooltipBuilder builder;
    private PopupWindow popup;

    public SimpleTooltip(SimpleTooltipBuilder builder) {
        this.builder = builder;
    }

    public void show() {
        if (builder.contentView instanceof TextView && builder.text != null) {
            ((TextView) builder.contentView).setText(builder.text);
        }
        int pad = (int) Math.max(builder.padding, 0);
        builder.contentView.setPadding(pad, pad, pad, pad);
        popup = new PopupWindow(builder.contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(builder.backgroundColor));
        popup.setOutsideTouchable(builder.dismissOnOutsideTouch);
        popup.setFocusable(builder.dismissOnOutsideTouch);
        if (builder.dismissOnInsideTouch) {
            builder.contentView.setOnClickListener(v -> dismiss());
        }
        popup.showAsDropDown(builder.anchorView);
    }

    public void dismiss() {
        if (popup != null) popup.dismiss();
    }
}

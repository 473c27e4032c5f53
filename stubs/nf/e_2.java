/*
 * Stand-in for a tooltip library's popup (SimpleTooltip, not served by any registry here) under the
 * shrunk name Helper/Dialogs.showHelpDialogue uses: the builder's content view in a PopupWindow
 * shown below its anchor, dismissed on touch as the builder says. The static ids stand for the
 * library's own resources, which are not in this app: framework and app resources of the same kind.
 */
package nf;

import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import belvitec.engVarta.app.R;

public class e_2 {
    /** Colours: background, text, arrow. */
    public static final int H2 = android.R.color.black, J2 = android.R.color.white, K2 = android.R.color.black;
    /** Text appearance. */
    public static final int V1 = android.R.style.TextAppearance_Small;
    /** Dimens: padding, margin, animation padding, arrow width, arrow height, maximum width. */
    public static final int L2 = R.dimen.dialog_margin, M2 = R.dimen.dialog_margin, N2 = R.dimen.dialog_margin,
            P2 = R.dimen.dialog_margin, Q2 = R.dimen.dialog_margin, R2 = android.R.dimen.thumbnail_width;
    /** Integer: animation duration. */
    public static final int O2 = android.R.integer.config_mediumAnimTime;

    private final d_2 builder;
    private PopupWindow popup;

    public e_2(d_2 builder) {
        this.builder = builder;
    }

    public void show() {
        if (builder.b instanceof TextView && builder.c != null) {
            ((TextView) builder.b).setText(builder.c);
        }
        int pad = (int) Math.max(builder.j, 0);
        builder.b.setPadding(pad, pad, pad, pad);
        popup = new PopupWindow(builder.b, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(builder.n));
        popup.setOutsideTouchable(builder.i);
        popup.setFocusable(builder.i);
        if (builder.f) {
            builder.b.setOnClickListener(v -> dismiss());
        }
        popup.showAsDropDown(builder.d);
    }

    public void dismiss() {
        if (popup != null) popup.dismiss();
    }
}

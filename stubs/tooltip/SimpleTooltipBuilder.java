/*
 * Stand-in for the builder of a tooltip library (SimpleTooltip.Builder, not served by any registry
 * here), as Helper/Dialogs.showHelpDialogue uses it. Only the fields it sets and reads;
 * unset floats are negative and unset colours zero, so the caller fills them with its defaults.
 */
package tooltip;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

public class SimpleTooltipBuilder {
    public final Context context;
    public View contentView;
    /** Text shown. */
    public CharSequence text;
    public View anchorView;
    /** Arrow direction; 4 = auto. */
    public int arrowDirection = 4;
    public boolean dismissOnInsideTouch = true;
    public boolean dismissOnOutsideTouch = true;
    public float maxWidth = -1f;
    public float padding = -1f, margin = -1f, animationPadding = -1f;
    public float arrowHeight, arrowWidth;
    public Drawable arrowDrawable;
    public long animationDuration;
    /** Background, text, arrow and overlay colours. */
    public int backgroundColor, textColor, arrowColor, overlayWindowBackgroundColor;

    public SimpleTooltipBuilder(Context context) {
        this.context = context;
    }
}

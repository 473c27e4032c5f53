/*
 * Stand-in for the builder of a tooltip library (SimpleTooltip.Builder, not served by any registry
 * here) under the shrunk name Helper/Dialogs.showHelpDialogue uses. Only the fields it sets and reads;
 * unset floats are negative and unset colours zero, so the caller fills them with its defaults.
 */
package nf;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

public class d_2 {
    public final Context a;
    /** Content view. */
    public View b;
    /** Text shown. */
    public CharSequence c;
    /** Anchor view. */
    public View d;
    /** Arrow direction; 4 = auto. */
    public int e = 4;
    /** Dismiss on inside touch. */
    public boolean f = true;
    /** Dismiss on outside touch. */
    public boolean i = true;
    /** Maximum width. */
    public float g = -1f;
    /** Padding, margin, animation padding. */
    public float j = -1f, k = -1f, l = -1f;
    /** Arrow height and width. */
    public float q, r;
    /** Arrow drawable. */
    public Drawable h;
    /** Animation duration. */
    public long m;
    /** Background, shadow, text and arrow colours. */
    public int n, o, p, t;

    public d_2(Context context) {
        this.a = context;
    }
}

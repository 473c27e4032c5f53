package androidx.recyclerview.widget;

import android.graphics.drawable.ColorDrawable;
import android.view.Window;

/**
 * The app's own outlined helper (placed in this package by the shrinker, not part of RecyclerView):
 * gives a dialog's window a plain background of the given color (0 = see-through).
 */
public final class DialogBackground {

    private DialogBackground() {
    }

    public static void setColor(int color, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }
}

package belvitec.engVarta.app.Helper;

import android.os.SystemClock;
import android.view.View;

/**
 * Takes one click and ignores the next ones until reset() is called, and ignores any click that
 * comes within a second of the last one taken.
 */
public abstract class OnOneOffClickListener implements View.OnClickListener {

    private static final long MIN_CLICK_INTERVAL = 1000;
    private long lastClickTime;
    private boolean clickable = true;

    public abstract void onOneClick(View v);

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (!clickable || (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL)) {
            return;
        }
        clickable = false;
        lastClickTime = now;
        onOneClick(v);
    }

    public void reset() {
        clickable = true;
    }
}

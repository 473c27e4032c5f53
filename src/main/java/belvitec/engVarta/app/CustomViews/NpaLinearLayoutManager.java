/*
 * A LinearLayoutManager that reports no support for predictive item animations, so RecyclerView
 * skips the pre-layout pass those animations need; both lists above use it.
 */
package belvitec.engVarta.app.CustomViews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class NpaLinearLayoutManager extends LinearLayoutManager {

    public NpaLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public NpaLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }


    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }
}

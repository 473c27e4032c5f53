/* Stand-in for params.com.stepprogressview.StepProgressView (not served by any registry reachable here):
 * the app only places it in the expert dashboard's layout, so it is a plain view. */
package params.com.stepprogressview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class StepProgressView extends View {
    public StepProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

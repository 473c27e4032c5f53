/* Stand-in for biz.kasual's MaterialNumberPicker (not served by any registry reachable here): the real
 * one is a restyled android.widget.NumberPicker, which this plainly is. */
package biz.kasual.materialnumberpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class MaterialNumberPicker extends NumberPicker {

    public MaterialNumberPicker(Context context) {
        super(context);
    }

    public MaterialNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

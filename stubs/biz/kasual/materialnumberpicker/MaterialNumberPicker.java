/* Stand-in for biz.kasual's MaterialNumberPicker (not served by any registry reachable here): the real one is
 * a restyled android.widget.NumberPicker taking its range from app:npMinValue / app:npMaxValue (1 and 10 when
 * not given), which this plainly is. */
package biz.kasual.materialnumberpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class MaterialNumberPicker extends NumberPicker {

    public MaterialNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        int min = 1, max = 10;
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("npMinValue".equals(attrs.getAttributeName(i))) min = attrs.getAttributeIntValue(i, min);
            if ("npMaxValue".equals(attrs.getAttributeName(i))) max = attrs.getAttributeIntValue(i, max);
        }
        setMinValue(min);
        setMaxValue(max);
    }
}

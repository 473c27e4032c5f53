// Stand-in for the Android support library's ContextCompat (not served on Maven Central), which MaterialDateTimePicker 3.6.4
// (built before AndroidX; Helper/TimePickerNew's time picker) calls: androidx.core's, under the old name.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}

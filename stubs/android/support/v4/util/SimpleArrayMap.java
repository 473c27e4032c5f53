// Stand-in for the Android support library's SimpleArrayMap (not served on Maven Central), which MaterialDateTimePicker 3.6.4
// (built before AndroidX; Helper/TimePickerNew's time picker) keeps its typefaces in: androidx.collection's, under the old name.
package android.support.v4.util;

public class SimpleArrayMap<K, V> extends androidx.collection.SimpleArrayMap<K, V> {
}

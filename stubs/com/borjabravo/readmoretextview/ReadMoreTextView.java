/* Stand-in for com.borjabravo.readmoretextview.ReadMoreTextView (not served by any registry reachable here):
 * the app uses it as a TextView (setText, visibility), which this plainly is. */
package com.borjabravo.readmoretextview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class ReadMoreTextView extends AppCompatTextView {
    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Shows the expert call-type layout and keeps the chosen radio option as a number in selected;
 * submitButtonAction only logs the click.
 */
package belvitec.engVarta.app.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import belvitec.engVarta.app.Helper.Log;
import belvitec.engVarta.app.R;

public class ExpertCallTypeSelection extends BaseActivity {
    private static final String TAG = "ExpertCallTypeSelection";

    /**
     * 0 until a button is checked, then 1 for video only, 2 for audio only and 3 for both.
     */
    int selected = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_call_type_selection);
    }

    public void onRadioButtonClicked(View view) {
        Log.d(TAG, "onRadioButtonClicked() called with: view = [" + view + "]");
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        if (view.getId() == R.id.video_only) {
            // isChecked is read after the click, so it is the new state; an unchecked button
            // leaves selected at its previous value.
            if (checked) {
                selected = 1;
            }
        }
        else if (view.getId() == R.id.audio_only) {
            if (checked) {
                selected = 2;
            }
        }
        else if (view.getId() == R.id.both_types) {
            if (checked) {
                selected = 3;
            }
        }
    }

    public void submitButtonAction(View view) {
        Log.d(TAG, "submitButtonAction() called with: view = [" + view + "]");
    }

}

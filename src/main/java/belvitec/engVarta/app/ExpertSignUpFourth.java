/*
 * Shows the part-time or full-time choice during expert sign-up and then opens RegisterScreen. The
 * two radio buttons cannot be tapped directly, so a choice is made only through their enclosing
 * rows. A single onClick, dispatching on view id, handles the rows, back, Next and No. Next
 * requires a selection and records the user type as expert, while No records customer.
 */
package belvitec.engVarta.app;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import belvitec.engVarta.app.Activities.BaseActivity;
import belvitec.engVarta.app.Activities.RegisterScreen;
import belvitec.engVarta.app.Helper.PreferenceManager;

public class ExpertSignUpFourth extends BaseActivity implements View.OnClickListener {
    Button btnNo;
    ImageView iv_back;
    Button btnNext;
    LinearLayout ll_partTime;
    LinearLayout ll_fullTime;
    RadioButton radioPartTime,radoFullTime;
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_sign_up_fourth);
        context = this;
        ll_partTime = findViewById(R.id.ll_partTime);
        iv_back = findViewById(R.id.iv_back);
        ll_fullTime = findViewById(R.id.ll_fullTime);
        radioPartTime = findViewById(R.id.radioPartTime);
        radoFullTime = findViewById(R.id.radoFullButton);
        // Direct taps and focus are turned off so that the row handlers in onClick are the only
        // way to change these buttons.
        radioPartTime.setClickable(false);
        radioPartTime.setFocusable(false);
        radoFullTime.setClickable(false);
        radoFullTime.setFocusable(false);
        btnNext = findViewById(R.id.btnNext);
        btnNo = findViewById(R.id.btnNo);
        btnNext.setOnClickListener(this);
        btnNo.setOnClickListener(this);
        ll_partTime.setOnClickListener(this);
        ll_fullTime.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        // Both earning texts come from PreferenceManager; any failure here is printed, and the
        // listeners set above still work.
        try{

            TextView tvEarningPart = findViewById(R.id.part_time_earning_text);
            String earningPartTime = belvitec.engVarta.app.Helper.PreferenceManager.getPartTimeEarningText();
            tvEarningPart.setText(earningPartTime);

            TextView tvEarningFull = findViewById(R.id.full_time_earning_text);
            String earningFullTime = belvitec.engVarta.app.Helper.PreferenceManager.getFullTimeEarningText();
            tvEarningFull.setText(earningFullTime);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btnNext) {
            // Either option is enough to continue, and which one was chosen is not passed on; only
            // user_type "expert" goes into the intent.
            if (radioPartTime.isChecked() || radoFullTime.isChecked()) {
                belvitec.engVarta.app.Helper.PreferenceManager.setLoggedInType("expert");
                startActivity(new Intent(context, RegisterScreen.class)
                        .putExtra("user_type", "expert"));
            }else {
                Toast.makeText(context,"Please select atleast an option.", Toast.LENGTH_SHORT).show();
            }
        }
        if(v.getId() == R.id.btnNo) {
            // Declining records "customer" and opens RegisterScreen without the user_type extra.
            belvitec.engVarta.app.Helper.PreferenceManager.setLoggedInType("customer");
            startActivity(new Intent(ExpertSignUpFourth.this, RegisterScreen.class));
        }
        if(v.getId() == R.id.ll_partTime) {
            // Both buttons are cleared before the chosen one is checked, so at most one option is
            // checked at a time.
            radoFullTime.setChecked(false);
            radioPartTime.setChecked(false);
            radioPartTime.setChecked(true);
        }
        if(v.getId() == R.id.ll_fullTime) {
            radioPartTime.setChecked(false);
            radoFullTime.setChecked(false);
            radoFullTime.setChecked(true);
        }
        if(v.getId()==R.id.iv_back){
            finish();
        }
    }
}

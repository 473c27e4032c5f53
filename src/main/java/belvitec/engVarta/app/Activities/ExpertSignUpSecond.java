/*
 * Shows the second expert sign-up question: Yes stores the logged-in type "expert" and opens
 * ExpertSignUpThird with a user_type extra of "expert", No stores "customer" and opens
 * RegisterScreen, and the back icon finishes. Setup follows the same order as the first step:
 * context, help center, view lookup, then listeners.
 */
package belvitec.engVarta.app.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

public class ExpertSignUpSecond extends BaseActivity implements View.OnClickListener{
    private Context context;
    private GlobalConstants globalConstants = GlobalConstants.INSTANCE;

    ImageView ivBack;
    Button btnYes,btnNo;
    LinearLayout llHelpCenter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expert_signup_second);

        context = this;

        new GlobalsFunctions(context).storeTicketParsing(context);

        getIds();
        llHelpCenter = findViewById(R.id.ll_help_center_layout);
        new GlobalsFunctions(context).showHelpCenter(llHelpCenter, false );
        setListeners();


    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    public void getIds() {
        ivBack = findViewById(R.id.iv_back);
        // The yes and no buttons use this layout's ids btn_yess and btn_nos, not the btn_yesf and
        // btn_nof of the first step.
        btnYes = findViewById(R.id.btn_yess);
        btnNo = findViewById(R.id.btn_nos);
    }

    public void setListeners() {

        ivBack.setOnClickListener(this);
        btnYes.setOnClickListener(this);
        btnNo.setOnClickListener(this);



    }


    @Override
    public void onClick(View v) {
        if(v == ivBack){
            finish();
        }if(v == btnYes){
            // The type is stored before the next screen starts, so ExpertSignUpThird runs with
            // "expert" already saved.
            PreferenceManager.setLoggedInType("expert");
            Intent myIntent = new Intent(context, ExpertSignUpThird.class);
            myIntent.putExtra("user_type",  "expert");
            startActivity(myIntent);
        }if(v == btnNo){
            PreferenceManager.setLoggedInType("customer");
            Intent myIntent = new Intent(this, RegisterScreen.class);
            startActivity(myIntent);
        }
    }



}

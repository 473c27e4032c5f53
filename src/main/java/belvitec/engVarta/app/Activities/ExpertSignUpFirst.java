/*
 * Shows the first expert sign-up question and routes the answer: Yes opens ExpertSignUpSecond, No
 * stores the logged-in type "customer" and opens RegisterScreen, and the back icon finishes this
 * screen. onCreate sets context, builds the help-center block, then finds the views before
 * attaching this activity as their shared click listener.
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

public class ExpertSignUpFirst extends BaseActivity implements View.OnClickListener{
    private Context context;
    private GlobalConstants globalConstants = GlobalConstants.INSTANCE;

    ImageView ivBack;
    Button btnYes,btnNo;
    LinearLayout llHelpCenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expert_signup_first);

        context = this;

        new GlobalsFunctions(context).storeTicketParsing(context);

        // getIds must run before setListeners, which calls setOnClickListener on the fields that
        // getIds fills.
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
        btnYes = findViewById(R.id.btn_yesf);
        btnNo = findViewById(R.id.btn_nof);
    }

    public void setListeners() {

        ivBack.setOnClickListener(this);
        btnYes.setOnClickListener(this);
        btnNo.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        // Views are matched by reference; the checks are separate ifs, but a view equals at most
        // one field, so one branch runs per click.
        if(v == ivBack){
            finish();
        }if(v == btnYes){
            Intent myIntent = new Intent(context, ExpertSignUpSecond.class);
            startActivity(myIntent);
        }if(v == btnNo){
            PreferenceManager.setLoggedInType("customer");
            Intent myIntent = new Intent(this, RegisterScreen.class);
            startActivity(myIntent);

        }
    }


}

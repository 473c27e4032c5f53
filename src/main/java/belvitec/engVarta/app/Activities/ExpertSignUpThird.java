/*
 * Shows the third expert sign-up step with three ways on: Yes opens ExpertSignUpFourth with
 * user_type "expert", No returns to StartLoginScreen, and the underlined join link stores
 * "customer" and opens RegisterScreen. The back icon finishes this screen, and onCreate repeats
 * the earlier steps' order of context, help center, view lookup and listeners.
 */
package belvitec.engVarta.app.Activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import belvitec.engVarta.app.ExpertSignUpFourth;
import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

public class ExpertSignUpThird extends BaseActivity implements View.OnClickListener{
    private Context context;
    private GlobalConstants globalConstants = GlobalConstants.INSTANCE;

    ImageView ivBack;
    Button btnYes,btnNo;
    LinearLayout llHelpCenter;
    TextView tv_join_user;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_sign_up_third);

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
        tv_join_user = findViewById(R.id.tv_join_user);
        // ORs the underline flag into the existing paint flags, so other flags already set on the
        // text stay in place.
        tv_join_user.setPaintFlags(tv_join_user.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        ivBack = findViewById(R.id.iv_back);
        btnYes = findViewById(R.id.btn_yess);
        btnNo = findViewById(R.id.btn_nos);
    }

    public void setListeners() {

        ivBack.setOnClickListener(this);
        btnYes.setOnClickListener(this);
        btnNo.setOnClickListener(this);
        tv_join_user.setOnClickListener(this);


    }


    @Override
    public void onClick(View v) {
        if(v == ivBack){
            finish();
        }if(v == btnYes){
            Intent myIntent = new Intent(context, ExpertSignUpFourth.class);
            myIntent.putExtra("user_type",  "expert");
            startActivity(myIntent);
        }if(v == btnNo){
            Intent myIntent = new Intent(this, StartLoginScreen.class);
            // With FLAG_ACTIVITY_CLEAR_TOP, if StartLoginScreen is already in the task the
            // activities above it are finished and it is brought to the front instead of a new
            // copy being stacked on top.
            myIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(myIntent);

        }if(v == tv_join_user){
            PreferenceManager.setLoggedInType("customer");
            Intent myIntent = new Intent(this, RegisterScreen.class);
            startActivity(myIntent);

        }
    }


}

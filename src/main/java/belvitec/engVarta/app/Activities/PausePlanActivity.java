/*
 * Shows the pause-plan menu screen. The toolbar close icon finishes the activity. Four text rows
 * open the how-it-works FAQ, the pause flow, the pause history and the general pause-plan FAQ. The
 * screen keeps no state beyond the context and the view references bound in onCreate. Each time it
 * returns to the foreground it reports itself through inAppScreen.
 */
package belvitec.engVarta.app.Activities;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import belvitec.engVarta.app.Helper.GlobalsFunctions;
import belvitec.engVarta.app.R;
import belvitec.engVarta.app.SingleTons.GlobalConstants;

@SuppressLint("SetTextI18n")
public class PausePlanActivity extends BaseActivity {

    Context context;
    ImageView toolbar_image;
    TextView toolbar_title, tvHowItWorks, tvPauseMyPlan, tvPlanHistory, tvReadFaq;
        GlobalConstants gc = GlobalConstants.INSTANCE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pause_plan_activity);
        // context is set before any listener can fire, since every listener reads it to build
        // intents or a GlobalsFunctions.
        context = this;

        toolbar_title = findViewById(R.id.toolbar_title);
        toolbar_title.setText("Pause Plan");


        toolbar_image = findViewById(R.id.iv_history);
        // The history icon is hidden here, so its listener below fires only if something makes it
        // visible again. tvPlanHistory opens the same screen.
        toolbar_image.setVisibility(View.GONE);

        ImageView close = findViewById(R.id.toolbar_logo);

        // The toolbar logo serves as the close button and just finishes this activity.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        toolbar_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, MyPauseHistory.class));
            }
        });

        tvHowItWorks = findViewById(R.id.tv_how_it_works);
        tvPauseMyPlan = findViewById(R.id.tv_pause_my_plan);
        tvPlanHistory = findViewById(R.id.tv_plan_history);
        tvReadFaq = findViewById(R.id.tv_read_faq);


        tvHowItWorks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // FaqSection takes a title, an empty second argument and a key. This key differs
                // from the one tvReadFaq passes.
                new GlobalsFunctions(context).FaqSection("How it works ?", "",  "how_it_works_pause_plan", "");

            }
        });

        tvPauseMyPlan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The pause flow itself runs in PauseMyPlanActivity. This screen only routes to
                // it.
                startActivity(new Intent(context, PauseMyPlanActivity.class));

            }
        });

        tvPlanHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, MyPauseHistory.class));

            }
        });

        tvReadFaq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same FaqSection call as the how-it-works row, but with the general pause_plan
                // key.
                new GlobalsFunctions(context).FaqSection("Faq" ,"",  "pause_plan", "");

            }
        });



    }

    /**
     * onDestroy and onNewIntent only defer to BaseActivity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    public void onResume() {
        super.onResume();
        // A new GlobalsFunctions is built on every resume to report the screen name, and no
        // instance is kept between calls.
        new GlobalsFunctions(context).inAppScreen("Timebot");

    }

}

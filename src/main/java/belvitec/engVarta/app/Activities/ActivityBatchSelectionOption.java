/*
 * Lets the user choose between a primary and a secondary batch before opening BatchActivity. The
 * plan type arrives in the "type_plan" extra and is passed on unchanged. Each tap builds an
 * explicit intent limited to this app's package, adding "isSecondaryBatch" as false for the
 * primary row and true for the secondary row. When the type is "video" in any letter case, both
 * batch labels read "Video Plan"; otherwise they keep the text set in the layout.
 */
package belvitec.engVarta.app.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import belvitec.engVarta.app.R;

public class ActivityBatchSelectionOption extends BaseActivity {
    LinearLayout ll_primary;
    LinearLayout ll_secondry;
    LinearLayout ll_back;
    TextView tv_primary_batch_time;
    TextView tv_secondry_batch_time;
    String type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_selection_option);

        // Read once here and reused by both click listeners, so both batch choices forward the
        // same plan type.
        type = getIntent().getStringExtra("type_plan");

        ll_primary = findViewById(R.id.ll_primary);
        ll_secondry = findViewById(R.id.ll_secondry);

        ll_back = findViewById(R.id.ll_back);
        tv_primary_batch_time = findViewById(R.id.tv_primary_batch_time);
        tv_secondry_batch_time = findViewById(R.id.tv_secondry_batch_time);


        if(type.equalsIgnoreCase("video")){
            tv_primary_batch_time.setText("Video Plan");
            tv_secondry_batch_time.setText("Video Plan");
        }

        ll_primary.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick (View view){
                Intent intent = new Intent(ActivityBatchSelectionOption.this, BatchActivity.class);
                // Setting the package keeps the intent inside this app in addition to naming the
                // target class.
                intent.setPackage(getApplicationContext().getPackageName());
                intent.putExtra("type_plan", type);
                intent.putExtra("isSecondaryBatch", false);
                startActivity(intent);
            }
        });

        ll_secondry.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick (View view){


                Intent intent = new Intent(ActivityBatchSelectionOption.this, BatchActivity.class);
                intent.setPackage(getApplicationContext().getPackageName());
                intent.putExtra("type_plan", type);
                intent.putExtra("isSecondaryBatch", true);
                startActivity(intent);
            }
        });

            ll_back.setOnClickListener( new View.OnClickListener(){
            @Override
            public void onClick (View view){
                onBackPressed();
            }
        });

        
        
        
    }
}

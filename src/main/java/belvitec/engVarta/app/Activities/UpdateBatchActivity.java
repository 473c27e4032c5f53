/*
 * Offers two choices, video and audio, and opens the next batch-selection screen with the choice
 * passed as the type_plan extra. Each choice reads its own stored maximum session duration to pick
 * which screen opens, and the back row calls onBackPressed.
 */
package belvitec.engVarta.app.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import belvitec.engVarta.app.Helper.PreferenceManager;
import belvitec.engVarta.app.R;

public class UpdateBatchActivity extends BaseActivity
{
    TextView tv_video ,tv_audio;
    LinearLayout ll_back ;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_batch);
        tv_video=findViewById(R.id.tv_video) ;
        tv_audio=findViewById(R.id.tv_audio) ;
        ll_back=findViewById(R.id.ll_back) ;

        tv_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Integer division by 60 followed by a test against 60 means the stored value must
                // be at least 3600. For example, 3600 gives 60 and opens
                // ActivityBatchSelectionOption, while 3599 gives 59 and opens SelectBatch. A null
                // value also goes to SelectBatch.
                if(PreferenceManager.getString("session_max_duration_video")!=null
                        && Integer.parseInt(PreferenceManager.getString("session_max_duration_video"))/60>=60 )
                {
                    Intent intent = new Intent(UpdateBatchActivity.this, ActivityBatchSelectionOption.class);
                    intent.setPackage(getApplicationContext().getPackageName());
                    // The chosen kind travels as the type_plan extra in both branches, so either
                    // screen can tell video from audio.
                    intent.putExtra("type_plan","video") ;
                    startActivity(intent);
                }
                else
                {
                    Intent intent = new Intent(UpdateBatchActivity.this, SelectBatch.class);
                    intent.putExtra("type_plan","video") ;

                    startActivity(intent);
                }
            }
        });

        tv_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same threshold of at least 3600 as the video choice, but the value is read
                // through getSessionMaxDuration instead of the session_max_duration_video key.
                if(PreferenceManager.getSessionMaxDuration()!=null
                        && Integer.parseInt(PreferenceManager.getSessionMaxDuration())/60>=60 )
                {
                    Intent intent = new Intent(UpdateBatchActivity.this, ActivityBatchSelectionOption.class);
                    intent.setPackage(getApplicationContext().getPackageName());
                    intent.putExtra("type_plan","audio") ;

                    startActivity(intent);
                }
                else
                {
                    Intent intent = new Intent(UpdateBatchActivity.this, SelectBatch.class);
                    intent.putExtra("type_plan","audio") ;

                    startActivity(intent);
                }
            }
        });
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });



    }
}

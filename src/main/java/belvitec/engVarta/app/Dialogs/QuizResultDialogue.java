/*
 * Shows a quiz score in a plain dialog: the constructor stores the answer counts and quiz number
 * as strings, and onCreate inflates the layout, writes them into its text views and makes the
 * close icon dismiss the dialog.
 */
package belvitec.engVarta.app.Dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import belvitec.engVarta.app.R;

public class QuizResultDialogue extends Dialog {
    public Activity c;
    public Dialog d;
    Context ctx;
    ImageView imageView_close;
    TextView tv_total_answer,tv_total_correct_answer,tv_quiz_no;

    View.OnClickListener listner;
    String total_answer,total_correct_answer,quiz_number;
    /**
     * The strings are kept until onCreate, because the views they go into exist only after
     * setContentView runs there.
     */
    public QuizResultDialogue(Activity activity,String total_answer,String total_correct_answer,String quiz_number,View.OnClickListener listner) {
        super(activity);
        this.c = activity;
        this.ctx=activity;
        this.listner=listner;
        this.total_answer=total_answer;
        this.total_correct_answer=total_correct_answer;
        this.quiz_number=quiz_number;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, so it comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialogue_result_quiz);
        imageView_close = (ImageView) findViewById(R.id.imageView_close);
        tv_total_answer = (TextView) findViewById(R.id.tv_total_answer);
        tv_total_correct_answer = (TextView) findViewById(R.id.tv_total_correct_answer);
        tv_quiz_no = (TextView) findViewById(R.id.tv_quiz_no);
        tv_total_correct_answer.setText(total_correct_answer);
        tv_total_answer.setText(total_answer);
        // Prefixes the quiz number, so quiz_number "3" is shown as "SCORE - QUIZ 3".
        tv_quiz_no.setText("SCORE - QUIZ "+quiz_number);
        imageView_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}

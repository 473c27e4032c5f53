/*
 * Shows a one-off notice dialog whose title and body arrive as HTML strings and are rendered in
 * onCreate. When isReward is true the header icon is replaced with a coin image. The close icon
 * and the yay text both just dismiss it.
 */
package belvitec.engVarta.app.Dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import org.bouncycastle.jcajce.provider.symmetric.SharedHelpers;

import belvitec.engVarta.app.R;

public class CuponAppliedDialogue extends Dialog {
    public Dialog d;
    public Activity c;
    ImageView imageView_close;
    View.OnClickListener listner;
    TextView tv_title, tv_description, tv_yay;

    ImageView iv_title;
    String title;
    String body;
    Context ctx;
    boolean isReward;

    /**
     * Only stores the values. The views are looked up in onCreate, so nothing is drawn until the
     * dialog is shown.
     */
    public CuponAppliedDialogue(Activity a, String title, String body, boolean isReward) {
        super(a);
        this.c = a;
        this.ctx = a;
        this.title = title;
        this.body = body;
        this.isReward = isReward;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialogue_cupon_applied_quiz);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setWindowAnimations(R.style.DialogAnimationZoom);
            SharedHelpers.setupWindow(0, getWindow(), window, wlp);
        }

        imageView_close = findViewById(R.id.iv_close);
        tv_title = findViewById(R.id.tv_title);
        tv_description = findViewById(R.id.tv_description);
        tv_yay = findViewById(R.id.tv_yay);
        iv_title = findViewById(R.id.iv_title);

        // Html.fromHtml parses markup, so tags such as bold become styled text, while plain text
        // appears unchanged.
        tv_title.setText(Html.fromHtml(title));
        tv_description.setText(Html.fromHtml(body));
        // When isReward is false, the layout's own icon stays. Context.getDrawable needs API level
        // 21 or higher.
        if (isReward)
            iv_title.setImageDrawable(ctx.getDrawable(R.mipmap.coin));


        imageView_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_yay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });


    }
}

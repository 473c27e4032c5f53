/*
 * Collects a title, a body, up to three button labels with their listeners, and display options
 * through setters, then builds a dialog from them in create(); show() calls create() and then
 * displays the result. Values are read only in create(), so the setters must be called before it.
 * Type 2 selects a layout with a middle button, and any other type uses the layout without one. An
 * empty string hides the view that would show it.
 */
package belvitec.engVarta.app.Dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import belvitec.engVarta.app.Activities.BaseActivity;
import belvitec.engVarta.app.Helper.Dialogs;
import belvitec.engVarta.app.R;

public class CustomAlertDialog {
    private static int TYPE1 = 1;
    private static int TYPE2 = 2;
    private String Stitle = "", Sbody = "", Sbutton1 = "", Sbutton2 = "", Sbutton3 = "";
    private Button button1, button2, button3;
    private View view_title,view_one;
    private boolean htmlBody = false;
    /**
     * type defaults to 0, which behaves like TYPE1 because only TYPE2 is ever checked.
     */
    private int gravity = Gravity.CENTER, type;
    private boolean animation = true, cancelable = true, cancelableTouchOutside = true,lottieAnimation = false;
    private Context context;
    private Dialog CustomDialog;
    private OnClickListener button1_click, button2_click, button3_click;

    public CustomAlertDialog(Context context) {
        this.context = context;
    }

    public void dismiss() {
        Dialogs.dismissDialog(CustomDialog);
    }

    public Button getButton1() {
        return button1;
    }

    public Button getButton2() {
        return button2;
    }

    public Button getButton3() {
        return button3;
    }

    public Dialog getCustomDialog(){
        return CustomDialog;
    }
    public Dialog getDialog() {
        return CustomDialog;
    }

    public void hide() {
        Dialogs.dismissDialog(CustomDialog);
    }

    public void setAnimate(boolean animate) {
        this.animation = animate;
    }

    public void setBody(String body) {
        this.Sbody = body;
    }

    public void setButton1(String text, OnClickListener onClickListener) {
        Sbutton1 = text;
        button1_click = onClickListener;
    }

    public void setButton2(String text, OnClickListener onClickListener) {
        Sbutton2 = text;
        button2_click = onClickListener;
    }

    public void setButton3(String text, OnClickListener onClickListener) {
        Sbutton3 = text;
        button3_click = onClickListener;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setCancelableTouchOutside(boolean cancelable) {
        this.cancelableTouchOutside = cancelable;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setHtmlBody(boolean html) {
        htmlBody = html;
    }

    public void setTitle(String title) {
        this.Stitle = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Makes create() show the anim_view_alert view.
     */
    public void setupAnimation(){
        lottieAnimation = true;
    }

    /** Builds the dialog as show() shows it, without showing it; getDialog() then returns it. */
    public void create() {
        // When the context has no theme, the dialog is built on BaseActivity.baseContext instead.
        // If construction throws, create() returns early and CustomDialog keeps its previous
        // value, which is null on a first call, and show() passes that value on.
        try {
            if (context.getTheme() != null) {
                CustomDialog = new Dialog(context);
            } else {
                CustomDialog = new Dialog(BaseActivity.baseContext);
            }
        } catch (Exception e) {
            return;
        }
        CustomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The type-1 layout is set first and replaced for TYPE2.
        CustomDialog.setContentView(R.layout.custom_dialog_type1);
        if (type == TYPE2)
            CustomDialog.setContentView(R.layout.custom_dialog_type2);
        CustomDialog.setCancelable(cancelable);
        CustomDialog.setCanceledOnTouchOutside(cancelableTouchOutside);
        TextView tv_title = CustomDialog.findViewById(R.id.tv_title);
        TextView tv_body = CustomDialog.findViewById(R.id.tv_body);
        button1 = CustomDialog.findViewById(R.id.btn_left);
        view_title = CustomDialog.findViewById(R.id.view_title);
        button3 = CustomDialog.findViewById(R.id.btn_right);
        // button2 and view_one are looked up only for TYPE2, and every later use of them sits
        // behind the same check.
        if (type == TYPE2){
            button2 = CustomDialog.findViewById(R.id.btn_middle);
            view_one = CustomDialog.findViewById(R.id.view1);
        }
        if(lottieAnimation){
            CustomDialog.findViewById(R.id.anim_view_alert).setVisibility(View.VISIBLE);
        }


        Window window = CustomDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            if (animation) {
                window.setWindowAnimations(R.style.DialogAnimationZoom);
            }

            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setAttributes(layoutParams);
        }


        CustomDialog.setCancelable(cancelable);
        CustomDialog.setCanceledOnTouchOutside(cancelableTouchOutside);
        tv_title.setText(Stitle);
        // An empty title hides the title and its divider; a null title leaves both visible.
        if (Stitle != null && Stitle.equals("")) {
            tv_title.setVisibility(View.GONE);
            view_title.setVisibility(View.GONE);
        }
        if (htmlBody) {
            tv_body.setText(Html.fromHtml(Sbody));
        } else {
            tv_body.setText(Sbody);
        }
        tv_body.setGravity(gravity);
        if (Sbody.equals("")) {
            tv_body.setVisibility(View.GONE);
            view_title.setVisibility(View.GONE);
        }
        // Buttons are made visible here and hidden further down when their label is empty.
        button1.setText(Sbutton1);
        button1.setOnClickListener(button1_click);
        button1.setVisibility(View.VISIBLE);
        if (type == TYPE2) {
            button2.setText(Sbutton2);
            button2.setOnClickListener(button2_click);
        }
        button3.setText(Sbutton3);
        button3.setOnClickListener(button3_click);
        button3.setVisibility(View.VISIBLE);

        if (Sbutton1.equals("")) {
            button1.setVisibility(View.GONE);
        }
        if (type == TYPE2) {
            if (Sbutton2.equals("")) {
                button2.setVisibility(View.GONE);
                view_one.setVisibility(View.GONE);
            }
        }
        // TYPE2 always hides the title divider, whatever the title is.
        if(type == TYPE2){
            view_title.setVisibility(View.GONE);
        }
        if (Sbutton3.equals("")) {
            button3.setVisibility(View.GONE);
        }
    }

    public void show() {
        create();
        Dialogs.showDialogWithExceptionHandlingWithoutBack(CustomDialog);
    }
}

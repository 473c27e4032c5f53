/*
 * Inflates the new login screen layout and exposes its form fields, buttons, logo and text labels
 * as typed public fields. Either inflate overload hands the inflated root to bind. bind looks up
 * eighteen children one after another, nesting each lookup inside the previous success, and calls
 * the private constructor only when every one was found. The first missing id stops the search and
 * is reported by resource name in a NullPointerException. The root itself is kept private and
 * reached only through getRoot.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;

import belvitec.engVarta.app.Helper.InstantAutoComplete;
import belvitec.engVarta.app.Helper.TypeWriter;
import belvitec.engVarta.app.R;

public final class ActivityLoginScreenNewBinding implements ViewBinding {
    public final Button btnLogin;
    public final CardView cv;
    public final InstantAutoComplete etEmail;
    public final EditText etPassword;
    public final RelativeLayout googleLoginBtn;
    public final ShapeableImageView imgUserwd;
    public final LinearLayout llAppVersion;
    private final RelativeLayout rootView;
    public final LinearLayout svContainer;
    public final ImageView toolbarLogo;
    public final TypeWriter tv;
    public final TextView tvAppVersion;
    public final TextView tvCopyright;
    public final TextView tvForgetPassword;
    public final TextView tvLeftBottomText;
    public final TextView tvMadeInIndia;
    public final TextView tvMainHeadline;
    public final TextView tvSignupLink;
    public final TextView tvSubHeadline;

    /**
     * With no parent, LayoutInflater cannot build layout params for the root, so its layout_*
     * attributes are dropped until a container attaches it.
     */
    public static ActivityLoginScreenNewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflating against viewGroup lets the root's XML layout params be built, while attaching
     * stays a separate, explicit step controlled by z. Passing z true requires a non-null
     * viewGroup.
     */
    public static ActivityLoginScreenNewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_login_screen_new, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // ViewBinding
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Arguments are matched by position only, and eight of them share the TextView type. The
     * mapping is textView to tvAppVersion through textView8 to tvSubHeadline, in the same order
     * bind passes them. Swapping two of these would still compile but would bind the wrong labels.
     */
    private ActivityLoginScreenNewBinding(RelativeLayout relativeLayout, Button button, CardView cardView, InstantAutoComplete instantAutoComplete, EditText editText, RelativeLayout relativeLayout2, ShapeableImageView shapeableImageView, LinearLayout linearLayout, LinearLayout linearLayout2, ImageView imageView, TypeWriter typeWriter, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8) {
        this.rootView = relativeLayout;
        this.btnLogin = button;
        this.cv = cardView;
        this.etEmail = instantAutoComplete;
        this.etPassword = editText;
        this.googleLoginBtn = relativeLayout2;
        this.imgUserwd = shapeableImageView;
        this.llAppVersion = linearLayout;
        this.svContainer = linearLayout2;
        this.toolbarLogo = imageView;
        this.tv = typeWriter;
        this.tvAppVersion = textView;
        this.tvCopyright = textView2;
        this.tvForgetPassword = textView3;
        this.tvLeftBottomText = textView4;
        this.tvMadeInIndia = textView5;
        this.tvMainHeadline = textView6;
        this.tvSignupLink = textView7;
        this.tvSubHeadline = textView8;
    }

    /**
     * Each lookup searches below the root and casts the result to the type the field declares. A
     * view that has the right id but a different class therefore throws a ClassCastException
     * instead of the missing-view exception.
     */
    public static ActivityLoginScreenNewBinding bind(View view) {
        int i = R.id.btn_login;
        Button button = (Button) ViewBindings.findChildViewById(view, i);
        if (button != null) {
            i = R.id.cv;
            CardView cardView = (CardView) ViewBindings.findChildViewById(view, i);
            if (cardView != null) {
                i = R.id.et_email;
                // The email field is cast to the project's InstantAutoComplete, so the layout must
                // declare that exact class or a subclass for this id.
                InstantAutoComplete instantAutoComplete = (InstantAutoComplete) ViewBindings.findChildViewById(view, i);
                if (instantAutoComplete != null) {
                    i = R.id.et_password;
                    EditText editText = (EditText) ViewBindings.findChildViewById(view, i);
                    if (editText != null) {
                        i = R.id.google_login_btn;
                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                        if (relativeLayout != null) {
                            i = R.id.imgUserwd;
                            ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, i);
                            if (shapeableImageView != null) {
                                i = R.id.ll_app_version;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                if (linearLayout != null) {
                                    i = R.id.sv_container;
                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                    if (linearLayout2 != null) {
                                        i = R.id.toolbar_logo;
                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                                        if (imageView != null) {
                                            i = R.id.tv;
                                            // The tv id must resolve to the project's TypeWriter
                                            // view for the cast to succeed.
                                            TypeWriter typeWriter = (TypeWriter) ViewBindings.findChildViewById(view, i);
                                            if (typeWriter != null) {
                                                i = R.id.tv_app_version;
                                                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                                if (textView != null) {
                                                    i = R.id.tv_copyright;
                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                                    if (textView2 != null) {
                                                        i = R.id.tv_forget_password;
                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                                        if (textView3 != null) {
                                                            i = R.id.tvLeftBottomText;
                                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                                            if (textView4 != null) {
                                                                i = R.id.tv_made_in_india;
                                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                if (textView5 != null) {
                                                                    i = R.id.tvMainHeadline;
                                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                    if (textView6 != null) {
                                                                        i = R.id.tv_signup_link;
                                                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                        if (textView7 != null) {
                                                                            i = R.id.tvSubHeadline;
                                                                            TextView textView8 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                            if (textView8 != null) {
                                                                                // Reached only after all eighteen lookups returned
                                                                                // non-null. The root view is cast to RelativeLayout,
                                                                                // which must match the layout's top-level element.
                                                                                return new ActivityLoginScreenNewBinding((RelativeLayout) view, button, cardView, instantAutoComplete, editText, relativeLayout, shapeableImageView, linearLayout, linearLayout2, imageView, typeWriter, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i still holds the id of the lookup that failed. For example, if tv_forget_password is
        // absent, the first twelve lookups succeed, i equals R.id.tv_forget_password, and the
        // message names it; the five ids after it are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}

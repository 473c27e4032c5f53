/*
 * Binds the dialog_terms layout, a RelativeLayout root holding an agree Button and a WebView, to
 * typed public fields so callers need not look views up themselves. Callers use inflate to build
 * the views or bind to wrap a view tree that already exists. Both paths end in bind, which checks
 * each required child and creates the instance only when every one is found.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import belvitec.engVarta.app.R;

public final class DialogTermsBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final Button btnAgree;

    public final WebView webView1;

    private DialogTermsBinding(RelativeLayout rootView, Button btnAgree, WebView webView1) {
        this.rootView = rootView;
        this.btnAgree = btnAgree;
        this.webView1 = webView1;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    public static DialogTermsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to inflate only to supply layout params, and the root is attached
     * afterwards by hand; passing true for attachToParent with a null parent throws
     * NullPointerException at addView.
     */
    public static DialogTermsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_terms, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogTermsBinding bind(View rootView) {
        // Any missing required view breaks out with its id for the error message.
        int id;
        // Lookups run in field order and id always holds the last id tried. If btn_agree is found
        // but webView1 is not, the exception therefore names webView1.
        missingId: {
            id = R.id.btn_agree;
            Button btnAgree = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnAgree == null) {
                break missingId;
            }

            id = R.id.webView1;
            WebView webView1 = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (webView1 == null) {
                break missingId;
            }

            // The root itself is cast, so a layout whose root is not a RelativeLayout throws
            // ClassCastException here.
            return new DialogTermsBinding((RelativeLayout) rootView, btnAgree, webView1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

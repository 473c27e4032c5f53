/*
 * Binds the knowledge center list item layout. inflate builds R.layout.knowledge_center_list_item,
 * and bind resolves five children: an image, the two LinearLayouts llNo and llYes, and two text
 * views. These are handed, together with the LinearLayout root, to the private constructor. A
 * missing child aborts binding with a NullPointerException naming its id, so every field of a
 * returned binding is non-null.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import belvitec.engVarta.app.R;

public final class KnowledgeCenterListItemBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ImageView ivDemoImage;

    /**
     * Separate child layouts found by ll_no and ll_yes. The binding only holds references to them
     * and sets no visibility.
     */
    public final LinearLayout llNo;

    public final LinearLayout llYes;

    public final TextView tvModuleInsideText;

    public final TextView tvModuleName;

    public static KnowledgeCenterListItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater, but attachment happens only through addView. So parent must
     * be non-null when attachToParent is true.
     */
    public static KnowledgeCenterListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.knowledge_center_list_item, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    private KnowledgeCenterListItemBinding(LinearLayout rootView, ImageView ivDemoImage, LinearLayout llNo, LinearLayout llYes, TextView tvModuleInsideText, TextView tvModuleName) {
        this.rootView = rootView;
        this.ivDemoImage = ivDemoImage;
        this.llNo = llNo;
        this.llYes = llYes;
        this.tvModuleInsideText = tvModuleInsideText;
        this.tvModuleName = tvModuleName;
    }

    /**
     * The lookup order is iv_demo_image, ll_no, ll_yes, tv_module_inside_text, tv_module_name,
     * each nested inside the previous success. i is reassigned before each lookup, so it holds the
     * id that failed.
     */
    public static KnowledgeCenterListItemBinding bind(View view) {
        int i = R.id.iv_demo_image;
        ImageView imageView = (ImageView)ViewBindings.findChildViewById(view, i);
        if (imageView != null) {
            i = R.id.ll_no;
            LinearLayout linearLayout1 = (LinearLayout)ViewBindings.findChildViewById(view, i);
            if (linearLayout1 != null) {
                i = R.id.ll_yes;
                LinearLayout linearLayout2 = (LinearLayout)ViewBindings.findChildViewById(view, i);
                if (linearLayout2 != null) {
                    i = R.id.tv_module_inside_text;
                    TextView textView1 = (TextView)ViewBindings.findChildViewById(view, i);
                    if (textView1 != null) {
                        i = R.id.tv_module_name;
                        TextView textView2 = (TextView)ViewBindings.findChildViewById(view, i);
                        if (textView2 != null)
                            return new KnowledgeCenterListItemBinding((LinearLayout)view, imageView, linearLayout1, linearLayout2, textView1, textView2);
                    }
                }
            }
        }
        // For example, if only tv_module_name is absent, the first four checks pass, i equals
        // R.id.tv_module_name, and the message names that resource.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}

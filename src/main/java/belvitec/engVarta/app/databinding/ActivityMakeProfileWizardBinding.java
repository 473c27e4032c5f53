/*
 * Inflates the profile wizard layout and binds its next and skip buttons, container, scroll view,
 * step progress bar and view pager. Both inflate overloads route the inflated root to bind. bind
 * looks up six children in order and builds the holder only if all six are present. Otherwise it
 * throws a NullPointerException carrying the resource name of the first missing id.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.marcok.stepprogressbar.StepProgressBar;

import belvitec.engVarta.app.Helper.WrapContentHeightViewPager;
import belvitec.engVarta.app.R;

public final class ActivityMakeProfileWizardBinding implements ViewBinding {
    public final Button btnNext;
    public final LinearLayout llContainer;
    private final FrameLayout rootView;
    public final ScrollView scrollMakeprofile;
    public final Button skipReferralCode;
    public final StepProgressBar stepProgressBar;
    public final WrapContentHeightViewPager viewPager;

    public static ActivityMakeProfileWizardBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflated without attaching so the root reaches bind directly; it is added to viewGroup
     * afterwards only when z is true.
     */
    public static ActivityMakeProfileWizardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.activity_make_profile_wizard, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * btnNext and skipReferralCode are both Buttons and are assigned by argument position. Their
     * order here must match the call in bind.
     */
    private ActivityMakeProfileWizardBinding(FrameLayout frameLayout, Button button, LinearLayout linearLayout, ScrollView scrollView, Button button2, StepProgressBar stepProgressBar, WrapContentHeightViewPager wrapContentHeightViewPager) {
        this.rootView = frameLayout;
        this.btnNext = button;
        this.llContainer = linearLayout;
        this.scrollMakeprofile = scrollView;
        this.skipReferralCode = button2;
        this.stepProgressBar = stepProgressBar;
        this.viewPager = wrapContentHeightViewPager;
    }

    /**
     * Each child is searched below the root and cast to its declared type. The first null result
     * skips all later lookups and falls through to the throw.
     */
    public static ActivityMakeProfileWizardBinding bind(View view) {
        int i = R.id.btn_next;
        Button button = (Button) ViewBindings.findChildViewById(view, i);
        if (button != null) {
            i = R.id.ll_container;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (linearLayout != null) {
                i = R.id.scroll_makeprofile;
                ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, i);
                if (scrollView != null) {
                    i = R.id.skip_referral_code;
                    Button button2 = (Button) ViewBindings.findChildViewById(view, i);
                    if (button2 != null) {
                        i = R.id.stepProgressBar;
                        StepProgressBar stepProgressBar = (StepProgressBar) ViewBindings.findChildViewById(view, i);
                        if (stepProgressBar != null) {
                            i = R.id.view_pager;
                            WrapContentHeightViewPager wrapContentHeightViewPager = (WrapContentHeightViewPager) ViewBindings.findChildViewById(view, i);
                            if (wrapContentHeightViewPager != null) {
                                // All six views exist; the root is cast to FrameLayout, which the
                                // layout's top-level element must be.
                                return new ActivityMakeProfileWizardBinding((FrameLayout) view, button, linearLayout, scrollView, button2, stepProgressBar, wrapContentHeightViewPager);
                            }
                        }
                    }
                }
            }
        }
        // i holds the id whose lookup failed. For example, with skip_referral_code missing, the
        // message names skip_referral_code and stepProgressBar and view_pager are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}

/*
 * Binds the wallet history layout, rooted in a FrameLayout, to ten required children. They are a
 * payout-history button, an indicator image, two balance rows, a ViewPager with its TabLayout,
 * three balance and earning text views, and a plain divider view. inflate builds the tree and
 * delegates to bind, which checks the ten IDs one after another and builds the object only when
 * each is present. The pager and tab layout are exposed side by side; this class does not link
 * them. All fields are final and set once in the private constructor.
 */
package belvitec.engVarta.app.databinding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import belvitec.engVarta.app.R;

public final class ActivityHistoryWalletBinding implements ViewBinding {
    public final Button btnPayoutHistory;
    public final ImageView ivFeedbackNotDone;
    public final LinearLayout llEarnBal;
    public final LinearLayout llPendingBal;
    public final ViewPager pager;
    private final FrameLayout rootView;
    public final TabLayout tabLayout;
    public final TextView tvTotalEarning;
    public final TextView tvWalletBalance;
    public final TextView tvWalletBalancePending;
    /**
     * Kept as a plain View because bind fetches it without a cast, so any widget type under that
     * ID satisfies it.
     */
    public final View view1;

    public static ActivityHistoryWalletBinding inflate(LayoutInflater layoutInflater) {
        // Passes a null parent and false; the caller must attach getRoot() itself.
        return inflate(layoutInflater, null, false);
    }

    public static ActivityHistoryWalletBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false and then calling addView keeps the FrameLayout as the
        // view handed to bind; z true with a null viewGroup fails at addView.
        View inflate = layoutInflater.inflate(R.layout.activity_history_wallet, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Ten child parameters, including three TextViews and two LinearLayouts of the same type, are
     * stored in the order given; swapping same-typed arguments compiles but mislabels the fields.
     */
    private ActivityHistoryWalletBinding(FrameLayout frameLayout, Button button, ImageView imageView, LinearLayout linearLayout, LinearLayout llPendingBal, ViewPager viewPager, TabLayout tabLayout, TextView textView, TextView tvWalletBalance, TextView tvWalletBalancePending, View view) {
        this.rootView = frameLayout;
        this.btnPayoutHistory = button;
        this.ivFeedbackNotDone = imageView;
        this.llEarnBal = linearLayout;
        this.llPendingBal = llPendingBal;
        this.pager = viewPager;
        this.tabLayout = tabLayout;
        this.tvTotalEarning = textView;
        this.tvWalletBalance = tvWalletBalance;
        this.tvWalletBalancePending = tvWalletBalancePending;
        this.view1 = view;
    }

    public static ActivityHistoryWalletBinding bind(View view) {
        // Checks run btn_payout_history, iv_feedback_not_done, ll_earn_bal, ll_pending_bal, pager,
        // tabLayout, tv_total_earning, tv_wallet_balance, tv_wallet_balance_pending, view1; for
        // example, with only tabLayout and view1 missing, the exception names tabLayout.
        int id = R.id.btn_payout_history;
        Button button = (Button) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.iv_feedback_not_done;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = R.id.ll_earn_bal;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (linearLayout != null) {
                    id = R.id.ll_pending_bal;
                    LinearLayout llPendingBal = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (llPendingBal != null) {
                        id = R.id.pager;
                        // Cast to the AndroidX ViewPager; a ViewPager2 under this ID would fail,
                        // since it is not a subclass.
                        ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(view, id);
                        if (viewPager != null) {
                            id = R.id.tabLayout;
                            // The node must be the Material Components TabLayout or a subclass for
                            // this cast to succeed.
                            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, id);
                            if (tabLayout != null) {
                                id = R.id.tv_total_earning;
                                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView != null) {
                                    id = R.id.tv_wallet_balance;
                                    TextView tvWalletBalance = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (tvWalletBalance != null) {
                                        id = R.id.tv_wallet_balance_pending;
                                        TextView tvWalletBalancePending = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (tvWalletBalancePending != null) {
                                            id = R.id.view1;
                                            // Fetched without a cast, so only its presence is
                                            // checked.
                                            View dividerView = ViewBindings.findChildViewById(view, id);
                                            if (dividerView != null) {
                                                // The FrameLayout cast requires the layout root to
                                                // be a FrameLayout; any other root type throws
                                                // ClassCastException.
                                                return new ActivityHistoryWalletBinding((FrameLayout) view, button, imageView, linearLayout, llPendingBal, viewPager, tabLayout, textView, tvWalletBalance, tvWalletBalancePending, dividerView);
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
        // id is the first required view that was not found
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}

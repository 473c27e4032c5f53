/*
 * Wires the views of the customize-plan layout into the typed fields that its superclass declares.
 * A static table gives each view id a slot index. The constructor asks the binding library to walk
 * the inflated tree into a 50-slot array through mapBindings, then passes each slot, cast to its
 * widget type, to the superclass constructor. Slot 2 is a nested layout and goes through
 * CouponBannerLayoutBinding.bind only when it was found. The binding has no variables and no
 * observed fields, so the dirty-flag cycle of invalidateAll, hasPendingBindings and
 * executeBindings only sets and clears a flag.
 */
package belvitec.engVarta.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import belvitec.engVarta.app.R;

public class ActivityCustomizePlanBindingImpl extends ActivityCustomizePlanBinding {

    /**
     * Stays null because no layout is resolved through the library's include table; the nested
     * banner is found by id in sViewsWithIds and bound by hand in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry links an R.id to the slot that holds the view in the array from mapBindings,
        // so index 34 here is the bindings[34] read in the constructor. Slots 0 and 1 have no
        // entry; the constructor reads them as the root layout and a RelativeLayout and clears
        // their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.banner_content, 2);
        sViewsWithIds.put(R.id.svCustomPlan, 3);
        sViewsWithIds.put(R.id.lay_header, 4);
        sViewsWithIds.put(R.id.btnBack, 5);
        sViewsWithIds.put(R.id.tv_page_title, 6);
        sViewsWithIds.put(R.id.tv_sutitle, 7);
        sViewsWithIds.put(R.id.step_one, 8);
        sViewsWithIds.put(R.id.laytext, 9);
        sViewsWithIds.put(R.id.tvQuesOne, 10);
        sViewsWithIds.put(R.id.rdAudioCall, 11);
        sViewsWithIds.put(R.id.rdVideoCall, 12);
        sViewsWithIds.put(R.id.rlDuration, 13);
        sViewsWithIds.put(R.id.step_two, 14);
        sViewsWithIds.put(R.id.tvQuestwo, 15);
        sViewsWithIds.put(R.id.rvSessionDuration, 16);
        sViewsWithIds.put(R.id.rlSesstion, 17);
        sViewsWithIds.put(R.id.step_three, 18);
        sViewsWithIds.put(R.id.tvQuesThree, 19);
        sViewsWithIds.put(R.id.rdSessionOne, 20);
        sViewsWithIds.put(R.id.rdSessionTwo, 21);
        sViewsWithIds.put(R.id.rlSesstionNo, 22);
        sViewsWithIds.put(R.id.step_four, 23);
        sViewsWithIds.put(R.id.tvQuesThree_new, 24);
        sViewsWithIds.put(R.id.rvSessions, 25);
        sViewsWithIds.put(R.id.rlDays, 26);
        sViewsWithIds.put(R.id.step_five, 27);
        sViewsWithIds.put(R.id.tvDays, 28);
        sViewsWithIds.put(R.id.btnMinus, 29);
        sViewsWithIds.put(R.id.tvDaysCount, 30);
        sViewsWithIds.put(R.id.btnPlus, 31);
        sViewsWithIds.put(R.id.tvDayMsg, 32);
        sViewsWithIds.put(R.id.tvAvialCouponMsg, 33);
        sViewsWithIds.put(R.id.availableCoupon, 34);
        sViewsWithIds.put(R.id.clPricePlan, 35);
        sViewsWithIds.put(R.id.layoutPriceContainer, 36);
        sViewsWithIds.put(R.id.tvApplyOffer, 37);
        sViewsWithIds.put(R.id.layPrice, 38);
        sViewsWithIds.put(R.id.lay_text_with_view, 39);
        sViewsWithIds.put(R.id.tvOriginalPrice, 40);
        sViewsWithIds.put(R.id.tvBestPrice, 41);
        sViewsWithIds.put(R.id.imgBracket, 42);
        sViewsWithIds.put(R.id.tvGST, 43);
        sViewsWithIds.put(R.id.linearLayout2, 44);
        sViewsWithIds.put(R.id.tvCoupon, 45);
        sViewsWithIds.put(R.id.tvTimer, 46);
        sViewsWithIds.put(R.id.createMyPlan, 47);
        sViewsWithIds.put(R.id.bg_black_layout, 48);
        sViewsWithIds.put(R.id.llHelp, 49);
    }
    /**
     * The RelativeLayout in slot 1, which has no id in the table and no field in the superclass,
     * so this class keeps its own reference.
     */
    private final android.widget.RelativeLayout mboundView1;

    public ActivityCustomizePlanBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 50 is the length of the bindings array and must stay above the highest slot in
        // sViewsWithIds, which is 49; a view mapped to 50 would need this raised.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    private ActivityCustomizePlanBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable fields this binding watches, which matches
        // onFieldChange never reacting. The casts after it must follow the order of the superclass
        // constructor's parameters, because the compiler cannot catch two same-typed views passed
        // in swapped places.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[34]
            , (bindings[2] != null) ? belvitec.engVarta.app.databinding.CouponBannerLayoutBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.FrameLayout) bindings[48]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.LinearLayout) bindings[49]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[20]
            , (android.widget.RadioButton) bindings[21]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[22]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.TextView) bindings[37]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[46]
            );
        // mainLayout is slot 0, the root cast to ConstraintLayout, and its tag is cleared once its
        // slot has been read.
        this.mainLayout.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so the library can find the binding from the view
        // later.
        setRootTag(root);
        // Runs after every field is assigned, so the requested rebind sees the binding fully
        // built.
        invalidateAll();
    }

    /**
     * Narrows the flags to the single bit 0x1. The monitor is the same one executeBindings uses to
     * clear mDirtyFlags, so a set and a clear cannot interleave.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports true from invalidateAll until the next executeBindings resets the flags to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The layout declares no variables, so nothing is stored, and the method returns true for any
     * id and value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * With zero observed fields registered in the constructor, no field change can need a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no expressions to push to the views, so the only work is resetting the flags so
     * that hasPendingBindings turns false.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

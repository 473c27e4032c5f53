/*
 * Concrete data binding for the help screen, with no variables or observable fields to track. The
 * constructor has ViewDataBinding.mapBindings collect the root and its ID'd children into a
 * nine-slot array, using the index table built in the static block. It hands those slots to the
 * superclass and binds the included toolbar. Binding then reduces to a single dirty flag:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is set.
 */
package belvitec.engVarta.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import belvitec.engVarta.app.R;

public class ActivityHelpBindingImpl extends ActivityHelpBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 so the binding counts as pending before the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1;
    private final ToolbarSinglePlanViewBinding mboundView0;
    private final LinearLayout mboundView01;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Maps IDs to array slots 2 through 8; slots 0 and 1 hold the root and the toolbar view
        // that the constructor reads.
        sparseIntArray.put(R.id.ll_how_it_works, 2);
        sViewsWithIds.put(R.id.tv_how_it_works, 3);
        sViewsWithIds.put(R.id.ll_faq, 4);
        sViewsWithIds.put(R.id.tv_faq, 5);
        sViewsWithIds.put(R.id.ll_help_centre, 6);
        sViewsWithIds.put(R.id.tv_help_centre, 7);
        sViewsWithIds.put(R.id.tv_condition, 8);
    }

    /**
     * Ignores every variable ID and value and always returns true.
     */
    @Override
    public boolean setVariable(int variableId, Object obj) {
        return true;
    }

    public ActivityHelpBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 9 is the slot count: root, toolbar and the seven mapped children.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, sViewsWithIds));
    }

    private ActivityHelpBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot indexes must match sViewsWithIds; for example ll_faq was put at 4, so bindings[4]
        // becomes llFaq, and tv_how_it_works at 3 becomes tvHowItWorks.
        super(bindingComponent, view, 0, (LinearLayout) bindings[4], (LinearLayout) bindings[6], (LinearLayout) bindings[2], (TextView) bindings[8], (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[3]);
        ToolbarSinglePlanViewBinding toolbarSinglePlanViewBinding;
        Object obj = bindings[1];
        // A null toolbar slot leaves mboundView0 null instead of failing.
        if (obj != null) {
            toolbarSinglePlanViewBinding = ToolbarSinglePlanViewBinding.bind((View) obj);
        } else {
            toolbarSinglePlanViewBinding = null;
        }
        this.mboundView0 = toolbarSinglePlanViewBinding;
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView01 = linearLayout;
        // Clears the tag the layout placed on the root; setRootTag then stores this binding on the
        // view so it can be retrieved from it.
        linearLayout.setTag(null);
        setRootTag(view);
        // Marking everything dirty at construction makes the first frame run executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the flag to 1 marks the only tracked state dirty; requestRebind then
            // schedules executeBindings.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Non-zero means invalidateAll ran since the last executeBindings, and the initial -1
            // also counts.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void executeBindings() {
        // There are no expressions to apply, so executing only clears the flag under the same lock
        // the other flag methods use.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }
}

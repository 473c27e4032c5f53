/*
 * Holds one deferred action with two arguments. The kind value picks one of three handlers, and
 * first and second are cast to that handler's types when run() executes.
 */
package belvitec.engVarta.app.Activities;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;

import belvitec.engVarta.app.pojo.Batch;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;

    /** Runs the action picked by kind on target, passing first and second along. */
    public TaskRunnable(Object target, Object first, Object second, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Any kind other than 0 or 1 goes to the PaymentActivity alert.
        switch (kind) {
        case 0: ((StartLoginScreen) target).loadRightImageOnUi((WeakReference) first, (com.bumptech.glide.request.RequestOptions) second); break;
        case 1: ((BatchActivity) target).showCurrentBatch((SimpleDateFormat) first, (Batch) second); break;
        default: ((PaymentActivity) target).showAlert((String) first, (String) second); break;
        }
    }
}

/*
 * Wraps one Promise callback pass in a Runnable: indexes 0 to 6 run the resolve, reject, success,
 * error, complete, cancel and finally callbacks of the held promise, in that order.
 */
package belvitec.engVarta.app.Helper;

// Runs the Promise callback step selected by the index on the given promise.
public final class PromiseActionRunnable implements Runnable {
   public final int index;
   public final Promise promise;

   public PromiseActionRunnable(Promise promise, int index) {
      this.index = index;
      this.promise = promise;
   }

   @Override
   public final void run() {
      switch (this.index) {
         case 0:
            Promise.runResolveCallbacks(this.promise);
            break;
         case 1:
            Promise.runRejectCallbacks(this.promise);
            break;
         case 2:
            Promise.runSuccessCallbacks(this.promise);
            break;
         case 3:
            Promise.runErrorCallbacks(this.promise);
            break;
         case 4:
            Promise.runCompleteCallbacks(this.promise);
            break;
         case 5:
            Promise.runCancelCallbacks(this.promise);
            break;
         case 6:
            Promise.runFinallyCallbacks(this.promise);
            break;
         // Any index outside 0 to 6, negative ones too, runs the pending callbacks instead of
         // failing.
         default:
            Promise.runPendingCallbacks(this.promise);
      }

   }
}

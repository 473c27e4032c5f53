/*
 * Runs one of two actions chosen by index: index 0 casts the target to TypeWriter and fires its
 * animationComplete callback when one is set, and any other index restores active notifications
 * through NotificationUtils.
 */
package belvitec.engVarta.app.Helper;

public final class CleanupRunnable implements Runnable {
   public final int index;
   public final Object target;

   public CleanupRunnable(Object target, int index) {
      this.index = index;
      this.target = target;
   }

   @Override
   public final void run() {
      switch (this.index) {
         case 0:
            TypeWriter writer = (TypeWriter) this.target;
            if (writer.animationComplete != null) writer.animationComplete.onComplete();
            break;
         default:
            NotificationUtils.restoreActiveNotifications((NotificationUtils)this.target);
      }

   }
}

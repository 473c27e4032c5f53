/*
 * Hands one config string to a GlobalsFunctions store method picked by a fixed code: 0 general, 1
 * engvarta, 2 notification, 3 ping, and any other code, negatives included, the web config.
 */
package belvitec.engVarta.app.Helper;

// Runs the GlobalsFunctions step selected by the action index with the given value.
public final class GlobalsActionRunnable implements Runnable {
   public final int action;
   public final String value;

   /**
    * The constructor takes the value first and the action second, the reverse of the field order.
    */
   public GlobalsActionRunnable(String value, int action) {
      this.action = action;
      this.value = value;
   }

   @Override
   public final void run() {
      switch (this.action) {
         case 0:
            GlobalsFunctions.storeGeneralConfig(this.value);
            break;
         case 1:
            GlobalsFunctions.storeEngvartaConfig(this.value);
            break;
         case 2:
            GlobalsFunctions.storeNotificationConfig(this.value);
            break;
         case 3:
            GlobalsFunctions.storePingConfig(this.value);
            break;
         default:
            GlobalsFunctions.storeWebConfig(this.value);
      }

   }
}

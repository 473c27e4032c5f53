/*
 * Acts as both a success and an error listener. Success always hands the result to
 * Promise.forwardResult on the target, whatever the index. Error goes to onItemError on Promise$1
 * for index 0, Promise$2 for index 1, and Promise$3 for any other index.
 */
package belvitec.engVarta.app.Helper;

public final class PromiseErrorSuccessListener implements Promise.OnErrorListener, Promise.OnSuccessListener {
   public final int index;
   public final Object target;

   public PromiseErrorSuccessListener(Object target, int index) {
      this.index = index;
      this.target = target;
   }

   @Override
   public Object onSuccess(Object result) {
      return Promise.forwardResult((Promise)this.target, result);
   }

   @Override
   public void onError(Object error) {
      switch (this.index) {
         case 0:
            Promise$1.onItemError((Promise$1)this.target, error);
            break;
         case 1:
            Promise$2.onItemError((Promise$2)this.target, error);
            break;
         default:
            Promise$3.onItemError((Promise$3)this.target, error);
      }

   }
}

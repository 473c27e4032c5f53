/*
 * Success listener that forwards an item result to onItemSuccess on one of three task types,
 * picked by index: 0 uses Promise$1 with an Object[] argument, 1 uses Promise$2, and any other
 * index uses Promise$3, both with an ArrayList. The task, the argument and the target promise are
 * fixed at construction and passed along with the result. The value that call returns becomes this
 * listener's return value.
 */
package belvitec.engVarta.app.Helper;

import java.util.ArrayList;

public final class PromiseChainSuccessListener implements Promise.OnSuccessListener {
   public final int index;
   public final Runnable task;
   public final Object argument;
   public final Promise promise;

   public PromiseChainSuccessListener(Runnable task, Object argument, Promise promise, int index) {
      this.index = index;
      this.task = task;
      this.argument = argument;
      this.promise = promise;
   }

   @Override
   public final Object onSuccess(Object result) {
      Promise target;
      Object value;
      switch (this.index) {
         case 0: {
            target = this.promise;
            value = Promise$1.onItemSuccess((Promise$1)this.task, (Object[])this.argument, target, result);
            return value;
         }
         case 1: {
            target = this.promise;
            value = Promise$2.onItemSuccess((Promise$2)this.task, (ArrayList)this.argument, target, result);
            return value;
         }
         default: {
            target = this.promise;
            value = Promise$3.onItemSuccess((Promise$3)this.task, (ArrayList)this.argument, target, result);
            return value;
         }
      }
   }
}

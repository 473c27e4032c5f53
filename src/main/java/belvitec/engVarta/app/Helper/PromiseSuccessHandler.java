/*
 * Success listener that passes the target promise, an int[] of ids, a results list and the
 * incoming result to Promise.collectResult for index 0. Any other index sends them to
 * collectSettledResult instead. It returns whatever that call returns.
 */
package belvitec.engVarta.app.Helper;

import java.util.ArrayList;

public final class PromiseSuccessHandler implements Promise.OnSuccessListener {
   public final int index;
   public final Promise promise;
   public final int[] ids;
   public final ArrayList results;

   public PromiseSuccessHandler(Promise promise, int[] ids, ArrayList results, int index) {
      this.index = index;
      this.promise = promise;
      this.ids = ids;
      this.results = results;
   }

   @Override
   public final Object onSuccess(Object result) {
      Object value;
      switch (this.index) {
         case 0:
            value = Promise.collectResult(this.promise, this.ids, this.results, result);
            return value;
         default:
            value = Promise.collectSettledResult(this.promise, this.ids, this.results, result);
            return value;
      }
   }
}

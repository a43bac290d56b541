/*
 * Routes OnError reports to a MaterialPlanEditActivity. onError delivers each ErrorInfo to the
 * activity's _lambda$delete$14 method. Both accept overloads are handled in OnError$_CC, with this
 * adapter passed as the receiver.
 */
package cn.priteno.wisdomsite.ui.activity;

import cn.priteno.wisdomsite.net.helper.ErrorInfo;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.net.helper.OnError$_CC;

public final class _$$Lambda$MaterialPlanEditActivity$5QesWw9CwX9ZntpbHujXncLZbiQ implements OnError {
   /**
    * Held for the adapter's lifetime. The constructor is the only place it is set.
    */
   private final MaterialPlanEditActivity activity;

   public _$$Lambda$MaterialPlanEditActivity$5QesWw9CwX9ZntpbHujXncLZbiQ(MaterialPlanEditActivity activity) {
      this.activity = activity;
   }

   @Override
   public void accept(Object o) throws Exception {
      OnError$_CC.$default$accept(this, o);
   }

   @Override
   public void accept(Throwable throwable) throws Exception {
      OnError$_CC.$default$accept(this, throwable);
   }

   public final void onError(ErrorInfo info) {
      try {
         // A Throwable from this handler is caught and rethrown as-is through rethrow$, without
         // wrapping.
         this.activity._lambda$delete$14$MaterialPlanEditActivity(info);
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   // Rethrows a checked exception that onError does not declare
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

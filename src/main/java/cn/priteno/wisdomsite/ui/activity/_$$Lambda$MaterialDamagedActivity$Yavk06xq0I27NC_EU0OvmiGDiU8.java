/*
 * Routes errors reported through OnError to one MaterialDamagedActivity. onError forwards the
 * ErrorInfo to the activity's _lambda$submit$8 handler. Each accept overload is handled by
 * OnError$_CC with this adapter passed in.
 */
package cn.priteno.wisdomsite.ui.activity;

import cn.priteno.wisdomsite.net.helper.ErrorInfo;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.net.helper.OnError$_CC;

public final class _$$Lambda$MaterialDamagedActivity$Yavk06xq0I27NC_EU0OvmiGDiU8 implements OnError {
   /**
    * The target activity, fixed by the constructor and held for the adapter's whole life.
    */
   private final MaterialDamagedActivity activity;

   public _$$Lambda$MaterialDamagedActivity$Yavk06xq0I27NC_EU0OvmiGDiU8(MaterialDamagedActivity activity) {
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
         // Exceptions from the handler are caught as Throwable and rethrown unwrapped. Callers see
         // exactly what the activity threw.
         this.activity._lambda$submit$8$MaterialDamagedActivity(info);
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   // Rethrows a checked exception that onError does not declare
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

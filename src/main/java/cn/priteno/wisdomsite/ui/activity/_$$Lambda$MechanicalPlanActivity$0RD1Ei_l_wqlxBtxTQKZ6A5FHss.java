/*
 * Adapts an OnError callback to a MechanicalPlanActivity. Each ErrorInfo from onError is delivered
 * to the activity's _lambda$getMechanicsWorkList$3 method. Both accept overloads are handled by
 * OnError$_CC with this adapter.
 */
package cn.priteno.wisdomsite.ui.activity;

import cn.priteno.wisdomsite.net.helper.ErrorInfo;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.net.helper.OnError$_CC;

public final class _$$Lambda$MechanicalPlanActivity$0RD1Ei_l_wqlxBtxTQKZ6A5FHss implements OnError {
   /**
    * The activity bound at construction. It is final and is the adapter's only state.
    */
   private final MechanicalPlanActivity activity;

   public _$$Lambda$MechanicalPlanActivity$0RD1Ei_l_wqlxBtxTQKZ6A5FHss(MechanicalPlanActivity activity) {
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
         // Any Throwable raised here, including a checked one, leaves onError as the original
         // object.
         this.activity._lambda$getMechanicsWorkList$3$MechanicalPlanActivity(info);
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   // Rethrows a checked exception that onError does not declare
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

/*
 * Forwards every ErrorInfo reaching onError to _lambda$rejectApproval$6 on a
 * MechanicsPeriodApprovalWaitDetailsActivity. Both accept overloads are handled by OnError$_CC,
 * which is passed this adapter itself.
 */
package cn.priteno.wisdomsite.ui.activity;

import cn.priteno.wisdomsite.net.helper.ErrorInfo;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.net.helper.OnError$_CC;

public final class _$$Lambda$MechanicsPeriodApprovalWaitDetailsActivity$ipkyO3DPN_QY_Pue7iUYdohAka4 implements OnError {
   /**
    * The activity captured when this adapter is created. It is final and the only state held.
    */
   private final MechanicsPeriodApprovalWaitDetailsActivity activity;

   public _$$Lambda$MechanicsPeriodApprovalWaitDetailsActivity$ipkyO3DPN_QY_Pue7iUYdohAka4(MechanicsPeriodApprovalWaitDetailsActivity activity) {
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
         this.activity._lambda$rejectApproval$6$MechanicsPeriodApprovalWaitDetailsActivity(info);
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   // Rethrows a checked exception that onError does not declare
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      // The cast to T is erased at run time, so this rethrows the exact throwable caught in
      // onError, whatever its class.
      throw (T) thrown;
   }
}

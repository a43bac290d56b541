/*
 * Binds an OnError callback to a MechanicsApprovalWaitDetailsActivity. Each ErrorInfo given to
 * onError goes to _lambda$byApproval$4 on that activity. Both accept overloads are handled in
 * OnError$_CC, with this object passed along.
 */
package cn.priteno.wisdomsite.ui.activity;

import cn.priteno.wisdomsite.net.helper.ErrorInfo;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.net.helper.OnError$_CC;

public final class _$$Lambda$MechanicsApprovalWaitDetailsActivity$OoTSuj7Ge9_Zgkh1gKWu_UJhoAY implements OnError {
   /**
    * Target activity, assigned only in the constructor and final thereafter.
    */
   private final MechanicsApprovalWaitDetailsActivity activity;

   public _$$Lambda$MechanicsApprovalWaitDetailsActivity$OoTSuj7Ge9_Zgkh1gKWu_UJhoAY(MechanicsApprovalWaitDetailsActivity activity) {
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
         this.activity._lambda$byApproval$4$MechanicsApprovalWaitDetailsActivity(info);
      } catch (Throwable thrown) {
         // rethrow$ never returns normally. This throw exists only so the catch block ends without
         // a value.
         throw rethrow$(thrown);
      }
   }

   // Rethrows a checked exception that onError does not declare
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

/*
 * Routes OnError reports to a MechanicsPeriodApprovalWaitDetailsActivity. onError passes each
 * ErrorInfo to the activity's _lambda$byApproval$4 method. Both accept overloads rely on
 * OnError$_CC, given this adapter as the receiver.
 */
package cn.priteno.wisdomsite.ui.activity;

import cn.priteno.wisdomsite.net.helper.ErrorInfo;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.net.helper.OnError$_CC;

public final class _$$Lambda$MechanicsPeriodApprovalWaitDetailsActivity$BC2HBRlIKr29BjPi6zfC8G6Rm7U implements OnError {
   /**
    * Set once at construction and never changed. It ties the callback to one activity.
    */
   private final MechanicsPeriodApprovalWaitDetailsActivity activity;

   public _$$Lambda$MechanicsPeriodApprovalWaitDetailsActivity$BC2HBRlIKr29BjPi6zfC8G6Rm7U(MechanicsPeriodApprovalWaitDetailsActivity activity) {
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
         // Exceptions from the handler are rethrown as the same object, not wrapped. Callers see
         // the activity's own exception type.
         this.activity._lambda$byApproval$4$MechanicsPeriodApprovalWaitDetailsActivity(info);
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   // Rethrows a checked exception that onError does not declare
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

/*
 * Forwards errors from the OnError interface to a MaterialApprovalWaitDetailsActivity. onError
 * hands each ErrorInfo to the activity's _lambda$rejectApproval$6 handler. The two accept
 * overloads defer to OnError$_CC, with this adapter as the first argument.
 */
package cn.priteno.wisdomsite.ui.activity;

import cn.priteno.wisdomsite.net.helper.ErrorInfo;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.net.helper.OnError$_CC;

public final class _$$Lambda$MaterialApprovalWaitDetailsActivity$YLlr9Qar1u_yNudueQ7oirWwwVE implements OnError {
   /**
    * Bound at construction, so every error this adapter receives reaches that one activity
    * instance.
    */
   private final MaterialApprovalWaitDetailsActivity activity;

   public _$$Lambda$MaterialApprovalWaitDetailsActivity$YLlr9Qar1u_yNudueQ7oirWwwVE(MaterialApprovalWaitDetailsActivity activity) {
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
         this.activity._lambda$rejectApproval$6$MaterialApprovalWaitDetailsActivity(info);
      } catch (Throwable thrown) {
         // rethrow$ always throws and never returns. Writing throw here only lets the catch block
         // end without a return value.
         throw rethrow$(thrown);
      }
   }

   // Rethrows a checked exception that onError does not declare
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

/*
 * Connects OnError to a MechanicsApprovalWaitDetailsActivity. onError hands each ErrorInfo to the
 * activity's _lambda$rejectApproval$6 handler. The two accept overloads defer to OnError$_CC,
 * which receives this adapter as its first argument.
 */
package cn.priteno.wisdomsite.ui.activity;

import cn.priteno.wisdomsite.net.helper.ErrorInfo;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.net.helper.OnError$_CC;

public final class _$$Lambda$MechanicsApprovalWaitDetailsActivity$9424xHZIuWYOCZZGemxET9aukTo implements OnError {
   /**
    * Captured once by the constructor. Every error from this adapter reaches this same activity.
    */
   private final MechanicsApprovalWaitDetailsActivity activity;

   public _$$Lambda$MechanicsApprovalWaitDetailsActivity$9424xHZIuWYOCZZGemxET9aukTo(MechanicsApprovalWaitDetailsActivity activity) {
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
         this.activity._lambda$rejectApproval$6$MechanicsApprovalWaitDetailsActivity(info);
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   // Rethrows a checked exception that onError does not declare
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      // With T inferred as RuntimeException and the cast erased, the throwable escapes unchanged
      // even when it is a checked exception.
      throw (T) thrown;
   }
}

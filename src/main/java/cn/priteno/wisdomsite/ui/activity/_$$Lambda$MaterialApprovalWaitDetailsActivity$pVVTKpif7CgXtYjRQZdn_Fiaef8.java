/*
 * Connects an OnError callback to a MaterialApprovalWaitDetailsActivity by passing every ErrorInfo
 * from onError to _lambda$byApproval$4 on that activity. Both accept overloads go to the default
 * logic in OnError$_CC, with this object as the receiver.
 */
package cn.priteno.wisdomsite.ui.activity;

import cn.priteno.wisdomsite.net.helper.ErrorInfo;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.net.helper.OnError$_CC;

public final class _$$Lambda$MaterialApprovalWaitDetailsActivity$pVVTKpif7CgXtYjRQZdn_Fiaef8 implements OnError {
   /**
    * The activity captured when the adapter is built. It is final, so it never changes.
    */
   private final MaterialApprovalWaitDetailsActivity activity;

   public _$$Lambda$MaterialApprovalWaitDetailsActivity$pVVTKpif7CgXtYjRQZdn_Fiaef8(MaterialApprovalWaitDetailsActivity activity) {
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
         this.activity._lambda$byApproval$4$MaterialApprovalWaitDetailsActivity(info);
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   // Rethrows a checked exception that onError does not declare
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      // T is inferred as RuntimeException at the call site, and the cast is erased at run time.
      // The throwable therefore keeps its original type and stack trace.
      throw (T) thrown;
   }
}

/*
 * Adapts an OnError callback to one MaterialApprovalByDetailsActivity. Each error report that
 * reaches onError goes to that activity's _lambda$change$3$MaterialApprovalByDetailsActivity
 * method. Both accept overloads pass this adapter itself to OnError$_CC.
 */
package cn.priteno.wisdomsite.ui.activity;

import cn.priteno.wisdomsite.net.helper.ErrorInfo;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.net.helper.OnError$_CC;

public final class _$$Lambda$MaterialApprovalByDetailsActivity$gpblqHNJZR8pkXd0grIlwOWlqB0 implements OnError {
   /**
    * Set once in the constructor and never reassigned. It is the only state this callback holds.
    */
   private final MaterialApprovalByDetailsActivity activity;

   public _$$Lambda$MaterialApprovalByDetailsActivity$gpblqHNJZR8pkXd0grIlwOWlqB0(MaterialApprovalByDetailsActivity activity) {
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
         // Whatever this handler throws, checked or unchecked, leaves onError as the same object,
         // not wrapped in another exception.
         this.activity._lambda$change$3$MaterialApprovalByDetailsActivity(info);
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   // Rethrows a checked exception that onError does not declare
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

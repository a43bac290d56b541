/*
 * Adapts an OnError callback to a MaterialPlanAddActivity. onError passes each ErrorInfo to that
 * activity's _lambda$submit$10 method. The two accept overloads rely on OnError$_CC, which is
 * given this adapter.
 */
package cn.priteno.wisdomsite.ui.activity;

import cn.priteno.wisdomsite.net.helper.ErrorInfo;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.net.helper.OnError$_CC;

public final class _$$Lambda$MaterialPlanAddActivity$0J_Hvi59R1QG4smeL6H_x5IDvAQ implements OnError {
   /**
    * Fixed at construction, linking this callback to exactly one activity instance.
    */
   private final MaterialPlanAddActivity activity;

   public _$$Lambda$MaterialPlanAddActivity$0J_Hvi59R1QG4smeL6H_x5IDvAQ(MaterialPlanAddActivity activity) {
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
         this.activity._lambda$submit$10$MaterialPlanAddActivity(info);
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   // Rethrows a checked exception that onError does not declare
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      // The unchecked cast is erased, so the throwable propagates with its own class. It is not
      // converted to RuntimeException despite the declared return type.
      throw (T) thrown;
   }
}

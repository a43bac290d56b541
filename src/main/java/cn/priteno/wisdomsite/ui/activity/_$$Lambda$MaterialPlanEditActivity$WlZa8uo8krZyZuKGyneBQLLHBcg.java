/*
 * Forwards each ErrorInfo reaching onError to _lambda$submit$10 on a MaterialPlanEditActivity. The
 * accept overloads defer to OnError$_CC and pass this adapter itself.
 */
package cn.priteno.wisdomsite.ui.activity;

import cn.priteno.wisdomsite.net.helper.ErrorInfo;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.net.helper.OnError$_CC;

public final class _$$Lambda$MaterialPlanEditActivity$WlZa8uo8krZyZuKGyneBQLLHBcg implements OnError {
   /**
    * The receiving activity, set in the constructor and never changed afterward.
    */
   private final MaterialPlanEditActivity activity;

   public _$$Lambda$MaterialPlanEditActivity$WlZa8uo8krZyZuKGyneBQLLHBcg(MaterialPlanEditActivity activity) {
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
         this.activity._lambda$submit$10$MaterialPlanEditActivity(info);
      } catch (Throwable thrown) {
         // rethrow$ always throws, so control never reaches the end of this statement. The throw
         // keyword only closes the catch path.
         throw rethrow$(thrown);
      }
   }

   // Rethrows a checked exception that onError does not declare
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

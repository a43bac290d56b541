/*
 * Adapts an OnError callback to a MechanicsWorkActivity. Each ErrorInfo from onError is handed to
 * that activity's _lambda$uploadImageFile$16 method. Both accept overloads defer to OnError$_CC
 * along with this adapter.
 */
package cn.priteno.wisdomsite.ui.activity;

import cn.priteno.wisdomsite.net.helper.ErrorInfo;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.net.helper.OnError$_CC;

public final class _$$Lambda$MechanicsWorkActivity$VdukB8VLinyFyn9aCZX8oodvkN0 implements OnError {
   /**
    * Bound in the constructor and final, so each adapter always serves the same activity.
    */
   private final MechanicsWorkActivity activity;

   public _$$Lambda$MechanicsWorkActivity$VdukB8VLinyFyn9aCZX8oodvkN0(MechanicsWorkActivity activity) {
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
         // Any Throwable from this call propagates unchanged through rethrow$, including checked
         // exceptions.
         this.activity._lambda$uploadImageFile$16$MechanicsWorkActivity(info);
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   // Rethrows a checked exception that onError does not declare
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

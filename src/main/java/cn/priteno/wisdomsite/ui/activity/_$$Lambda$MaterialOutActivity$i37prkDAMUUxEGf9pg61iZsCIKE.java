/*
 * Sends errors from OnError to a MaterialOutActivity's _lambda$submit$14 method. onError passes
 * the ErrorInfo through unchanged. The accept overloads are handled by OnError$_CC with this
 * adapter as the receiver.
 */
package cn.priteno.wisdomsite.ui.activity;

import cn.priteno.wisdomsite.net.helper.ErrorInfo;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.net.helper.OnError$_CC;

public final class _$$Lambda$MaterialOutActivity$i37prkDAMUUxEGf9pg61iZsCIKE implements OnError {
   /**
    * The activity that receives errors. It is assigned once and is final.
    */
   private final MaterialOutActivity activity;

   public _$$Lambda$MaterialOutActivity$i37prkDAMUUxEGf9pg61iZsCIKE(MaterialOutActivity activity) {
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
         // Anything this call throws is rethrown as the same object. This includes checked
         // exceptions that onError does not declare.
         this.activity._lambda$submit$14$MaterialOutActivity(info);
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   // Rethrows a checked exception that onError does not declare
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

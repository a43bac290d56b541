/*
 * Implements OnError without holding any state. onError forwards each ErrorInfo to the static
 * MaterialWorkActivity._lambda$getMarker$1, and both accept overloads go to OnError$_CC. Callers
 * use the shared INSTANCE.
 */
package cn.priteno.wisdomsite.ui.activity;

import cn.priteno.wisdomsite.net.helper.ErrorInfo;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.net.helper.OnError$_CC;

public final class _$$Lambda$MaterialWorkActivity$KV0eCpKsP_yNdsc8MpRjkBqeVLA implements OnError {
   /**
    * One shared object is enough because nothing per-call or per-activity is stored.
    */
   public static final _$$Lambda$MaterialWorkActivity$KV0eCpKsP_yNdsc8MpRjkBqeVLA INSTANCE = new _$$Lambda$MaterialWorkActivity$KV0eCpKsP_yNdsc8MpRjkBqeVLA();

   /**
    * Private, so INSTANCE is the only object of this class.
    */
   private _$$Lambda$MaterialWorkActivity$KV0eCpKsP_yNdsc8MpRjkBqeVLA() {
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
         // Static call, so no activity reference is involved. Thrown exceptions are passed on
         // unwrapped.
         MaterialWorkActivity._lambda$getMarker$1(info);
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   // Rethrows a checked exception that onError does not declare
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

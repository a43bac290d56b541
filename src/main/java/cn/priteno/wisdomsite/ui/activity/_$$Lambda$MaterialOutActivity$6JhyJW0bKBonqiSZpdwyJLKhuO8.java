/*
 * Binds an OnError callback to a MaterialOutActivity. Each ErrorInfo given to onError goes to the
 * activity's _lambda$uploadImageFile$17 method. Both accept overloads are handed to OnError$_CC
 * along with this adapter.
 */
package cn.priteno.wisdomsite.ui.activity;

import cn.priteno.wisdomsite.net.helper.ErrorInfo;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.net.helper.OnError$_CC;

public final class _$$Lambda$MaterialOutActivity$6JhyJW0bKBonqiSZpdwyJLKhuO8 implements OnError {
   /**
    * Set only in the constructor. One adapter always targets the same activity.
    */
   private final MaterialOutActivity activity;

   public _$$Lambda$MaterialOutActivity$6JhyJW0bKBonqiSZpdwyJLKhuO8(MaterialOutActivity activity) {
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
         this.activity._lambda$uploadImageFile$17$MaterialOutActivity(info);
      } catch (Throwable thrown) {
         // rethrow$ cannot return normally, so this throw statement is never reached. It only
         // satisfies the type checker.
         throw rethrow$(thrown);
      }
   }

   // Rethrows a checked exception that onError does not declare
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

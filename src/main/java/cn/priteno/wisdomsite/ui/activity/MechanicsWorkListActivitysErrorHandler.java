/*
 * Hands every ErrorInfo passed to onError on to one MechanicsWorkListActivitys instance through
 * its _lambda$getMechanicsWorkList$3$MechanicsWorkListActivitys method. The bound activity is the
 * handler's only state.
 */
package cn.priteno.wisdomsite.ui.activity;

import cn.priteno.wisdomsite.net.helper.ErrorInfo;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.net.helper.OnError$_CC;

public final class MechanicsWorkListActivitysErrorHandler implements OnError {
    private final MechanicsWorkListActivitys activity;

    @Override
    public void accept(Throwable th) throws Exception {
        // Both accept overloads defer to OnError$_CC.$default$accept, passing this handler. The
        // only behavior this class adds of its own is onError.
        OnError$_CC.$default$accept(this, th);
    }

    @Override
    public void accept(Object obj) throws Exception {
        OnError$_CC.$default$accept(this, obj);
    }

    public MechanicsWorkListActivitysErrorHandler(MechanicsWorkListActivitys mechanicsWorkListActivitys) {
        this.activity = mechanicsWorkListActivitys;
    }

    @Override // cn.priteno.wisdomsite.net.helper.OnError
    public final void onError(ErrorInfo errorInfo) {
        try {
            this.activity._lambda$getMechanicsWorkList$3$MechanicsWorkListActivitys(errorInfo);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any exception unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T erases to Throwable, so this cast cannot fail at runtime. The same exception object is
        // thrown on to the caller.
        throw (T) thrown;
    }
}

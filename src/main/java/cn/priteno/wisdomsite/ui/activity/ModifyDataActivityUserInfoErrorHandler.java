/*
 * Forwards errors to one ModifyDataActivity. onError passes each ErrorInfo straight to
 * _lambda$getUserInfo$2$ModifyDataActivity and adds no handling of its own.
 */
package cn.priteno.wisdomsite.ui.activity;

import cn.priteno.wisdomsite.net.helper.ErrorInfo;
import cn.priteno.wisdomsite.net.helper.OnError;
import cn.priteno.wisdomsite.net.helper.OnError$_CC;

public final class ModifyDataActivityUserInfoErrorHandler implements OnError {
    private final ModifyDataActivity activity;

    @Override
    public void accept(Throwable th) throws Exception {
        OnError$_CC.$default$accept(this, th);
    }

    @Override
    public void accept(Object obj) throws Exception {
        OnError$_CC.$default$accept(this, obj);
    }

    public ModifyDataActivityUserInfoErrorHandler(ModifyDataActivity modifyDataActivity) {
        // The activity is bound here for the handler's whole life. Each new activity needs its own
        // handler.
        this.activity = modifyDataActivity;
    }

    @Override // cn.priteno.wisdomsite.net.helper.OnError
    public final void onError(ErrorInfo errorInfo) {
        try {
            this.activity._lambda$getUserInfo$2$ModifyDataActivity(errorInfo);
        } catch (Throwable thrown) {
            // Any exception from the activity method, checked ones included, reaches the caller of
            // onError unwrapped. rethrow always throws, so this throw never runs.
            throw rethrow(thrown);
        }
    }

    // Rethrows any exception unchanged without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Lets an RxJava error consumer receive an ErrorInfo: accept wraps each Throwable and passes it to
 * onError.
 */
package cn.priteno.wisdomsite.net.helper;

import io.reactivex.functions.Consumer;

public interface OnError extends Consumer<Throwable> {

    void onError(ErrorInfo error) throws Exception;

    @Override
    default void accept(Throwable throwable) throws Exception {
        onError(new ErrorInfo(throwable));
    }

}

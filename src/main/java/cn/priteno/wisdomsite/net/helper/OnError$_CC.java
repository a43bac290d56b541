/*
 * Static forms of OnError.accept with the receiver passed in; an Object is cast to Throwable, then
 * wrapped in ErrorInfo.
 */
package cn.priteno.wisdomsite.net.helper;

public final class OnError$_CC {
    public static void $default$accept(OnError _this, Object obj) throws Exception {
        _this.accept((Throwable) obj);
    }

    public static void $default$accept(OnError _this, Throwable th) throws Exception {
        _this.onError(new ErrorInfo(th));
    }
}

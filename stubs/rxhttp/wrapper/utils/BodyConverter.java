// Stand-in for RxHttp 1.x (rxhttp.wrapper): internal holder of the response-text converter set through RxHttp.setOnConverter.
package rxhttp.wrapper.utils;

import io.reactivex.functions.Function;

public final class BodyConverter {

    private static volatile Function<String, String> converter;

    private BodyConverter() {
    }

    public static void set(Function<String, String> function) {
        converter = function;
    }

    /** Passes the body text through the converter; a converter failure becomes an IOException. */
    public static String apply(String body) throws java.io.IOException {
        Function<String, String> f = converter;
        if (f == null) return body;
        try {
            return f.apply(body);
        } catch (java.io.IOException | RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new java.io.IOException(e);
        }
    }
}

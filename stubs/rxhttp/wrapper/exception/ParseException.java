// Stand-in for RxHttp 1.x (rxhttp.wrapper): the parse failure a parser throws; getLocalizedMessage() is the code ("-1" when none), getMessage() the text.
package rxhttp.wrapper.exception;

import java.io.IOException;

import okhttp3.Response;

public class ParseException extends IOException {

    private final String code;

    public ParseException(String message) {
        this("-1", message, null);
    }

    public ParseException(String message, Response response) {
        this("-1", message, response);
    }

    public ParseException(String code, String message, Response response) {
        super(message);
        this.code = code;
    }

    @Override
    public String getLocalizedMessage() {
        return code;
    }
}

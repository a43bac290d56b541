// Stand-in for RxHttp 1.x (rxhttp.wrapper): base of the project's response parsers; getResult checks the status and hands back the (converted) body text.
package rxhttp.wrapper.parse;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;
import okhttp3.ResponseBody;
import rxhttp.wrapper.exception.HttpStatusCodeException;
import rxhttp.wrapper.utils.BodyConverter;

public abstract class AbstractParser<T> {

    protected final Type mType;

    /** For subclasses that do not need a type (mType stays null). */
    public AbstractParser() {
        mType = null;
    }

    public AbstractParser(Type type) {
        mType = type;
    }

    public abstract T onParse(Response response) throws IOException;

    public String getResult(Response response) throws IOException {
        if (!response.isSuccessful()) {
            throw new HttpStatusCodeException(response);
        }
        ResponseBody body = response.body();
        String text = body == null ? "" : body.string();
        return BodyConverter.apply(text);
    }
}

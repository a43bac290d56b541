// Stand-in for RxHttp 1.x (rxhttp.wrapper): form POSTs over OkHttp whose answers are parsed by the project's ResponseParser into an Observable.
// The system property standin.api.url (e.g. http://127.0.0.1:8089), read at each request, replaces scheme, host and port of every address.
package rxhttp.wrapper.param;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.List;

import cn.priteno.wisdomsite.net.base.BaseResponse;
import cn.priteno.wisdomsite.net.base.Url;
import cn.priteno.wisdomsite.net.parser.ResponseParser;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rxhttp.wrapper.utils.BodyConverter;

public class RxHttp {

    private static final String TAG = "RxHttp";
    private static final String API_URL_PROPERTY = "standin.api.url";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private static volatile boolean debug;
    private static volatile Function<Param, Param> onParamAssembly;

    private final FormParam param;

    private RxHttp(FormParam param) {
        this.param = param;
    }

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    /** Every response body text goes through this function before it is parsed. */
    public static void setOnConverter(Function<String, String> converter) {
        BodyConverter.set(converter);
    }

    /** Every request's Param goes through this function just before it is sent. */
    public static void setOnParamAssembly(Function<Param, Param> function) {
        onParamAssembly = function;
    }

    /** A relative url is appended to Url.baseUrl as it is; an absolute one is used as given. */
    public static RxHttp postForm(String url) {
        return new RxHttp(new FormParam(url));
    }

    public RxHttp add(String key, Object value) {
        param.add(key, value);
        return this;
    }

    public RxHttp addFile(String key, File file) {
        param.addFile(key, file);
        return this;
    }

    /** One part per file, all under the same key. */
    public RxHttp addFile(String key, List<File> files) {
        for (File file : files) {
            param.addFile(key, file);
        }
        return this;
    }

    /**
     * Sends the request on Schedulers.io() at subscription and emits the parsed BaseResponse.
     * Errors come as thrown: HttpStatusCodeException for a non-2xx status, ParseException from the
     * parser, IOExceptions from the connection.
     */
    public <T> Observable<BaseResponse<T>> asResponse(Class<T> type) {
        return Observable.fromCallable(() -> execute(new ResponseParser<T>(type)))
                .subscribeOn(Schedulers.io());
    }

    private <T> BaseResponse<T> execute(ResponseParser<T> parser) throws Exception {
        FormParam assembled = assemble();
        Request request = assembled.buildRequest(resolve(assembled.getUrl()));
        if (debug) {
            Log.d(TAG, "request " + request.method() + " " + request.url() + " " + assembled);
        }
        try (Response response = CLIENT.newCall(request).execute()) {
            if (debug) {
                Log.d(TAG, "response " + response.code() + " " + request.url() + " "
                        + response.peekBody(Long.MAX_VALUE).string());
            }
            return parser.onParse(response);
        } catch (IOException e) {
            if (debug) {
                Log.d(TAG, "failure " + request.url() + " " + e);
            }
            throw e;
        }
    }

    /** Runs the setOnParamAssembly hook on a copy of this request's Param. */
    private FormParam assemble() throws Exception {
        Function<Param, Param> assembly = onParamAssembly;
        if (assembly == null) {
            return param;
        }
        Param result = assembly.apply(param.copy());
        if (!(result instanceof FormParam)) {
            throw new IllegalStateException("setOnParamAssembly must return a Param made by RxHttp");
        }
        return (FormParam) result;
    }

    private static HttpUrl resolve(String url) {
        String lower = url.toLowerCase();
        String full = lower.startsWith("http://") || lower.startsWith("https://") ? url : Url.baseUrl + url;
        HttpUrl httpUrl = HttpUrl.get(full);
        String override = System.getProperty(API_URL_PROPERTY);
        if (override != null && !override.trim().isEmpty()) {
            HttpUrl target = HttpUrl.get(override.trim());
            httpUrl = httpUrl.newBuilder()
                    .scheme(target.scheme())
                    .host(target.host())
                    .port(target.port())
                    .build();
        }
        return httpUrl;
    }
}

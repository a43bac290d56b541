/*
 * Checks how ResponseParser turns a JSON body of code, msg and data into either a BaseResponse or
 * a thrown IOException, and how ErrorInfo reads the code and message back out of that exception.
 * Each test wraps a literal body in an OkHttp Response with response(), then either keeps the
 * parsed result or sends the failure through parseError.
 */
package cn.priteno.wisdomsite.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import cn.priteno.wisdomsite.bean.CurrencyBean;
import cn.priteno.wisdomsite.net.base.BaseResponse;
import cn.priteno.wisdomsite.net.helper.ErrorInfo;
import cn.priteno.wisdomsite.net.parser.ResponseParser;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;

/** The envelope rule every screen rests on: code 0 with data is a success, anything else an error. */
public class ResponseParserTest {

    /**
     * The OkHttp builder needs request, protocol, code and message set before build(). Only the
     * body differs from test to test, and the status is always 200, so any failure comes from the
     * body.
     */
    private static Response response(String body) {
        return new Response.Builder()
                .request(new Request.Builder().url("http://127.0.0.1/v1/user/info").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.get("application/json"), body))
                .build();
    }

    /**
     * Expects onParse to throw IOException and turns that exception into the ErrorInfo under test.
     * If parsing returns normally, fail ends the test, so the final return null is never reached.
     */
    private static ErrorInfo parseError(String body) {
        try {
            new ResponseParser<CurrencyBean>(CurrencyBean.class).onParse(response(body));
        } catch (IOException e) {
            return new ErrorInfo(e);
        }
        fail("no error for " + body);
        return null;
    }

    @Test
    public void successKeepsMessageAndData() throws IOException {
        BaseResponse<CurrencyBean> r = new ResponseParser<CurrencyBean>(CurrencyBean.class)
                .onParse(response("{\"code\":0,\"msg\":\"操作成功\",\"data\":{}}"));
        assertEquals("操作成功", r.getMsg());
        assertEquals(CurrencyBean.class, r.getData().getClass());
    }

    @Test
    public void serverCodesAndMessagesReachErrorInfo() {
        // A non-zero code such as 603 reaches ErrorInfo unchanged, together with the server's own
        // message.
        ErrorInfo error = parseError("{\"code\":603,\"msg\":\"请先绑定项目\",\"data\":null}");
        assertEquals(603, error.getErrorCode());
        assertEquals("请先绑定项目", error.getErrorMsg());

        // A zero code without data is an error too, with the server's message.
        error = parseError("{\"code\":0,\"msg\":\"暂无数据\"}");
        assertEquals(0, error.getErrorCode());
        assertEquals("暂无数据", error.getErrorMsg());

        // An empty message falls back to the code itself.
        assertEquals("500", parseError("{\"code\":500,\"msg\":\"\",\"data\":{}}").getErrorMsg());
    }

    /**
     * Text that is not JSON gives error code 0 and a fixed parse-failure message. The message, not
     * the code, is what separates it from the zero-code-without-data case.
     */
    @Test
    public void unreadableBodyIsAParseFailure() {
        ErrorInfo error = parseError("<html>bad gateway</html>");
        assertEquals(0, error.getErrorCode());
        assertEquals("数据解析失败,请稍后再试", error.getErrorMsg());
    }
}

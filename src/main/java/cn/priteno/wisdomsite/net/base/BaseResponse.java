package cn.priteno.wisdomsite.net.base;

/**
 * The envelope of every server answer: {"code": int, "msg": string, "data": T}. Gson fills the
 * fields; a code of 0 with non-null data is a success (see ResponseParser).
 */
public class BaseResponse<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}

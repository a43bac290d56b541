/*
 * Turns an HTTP response into a BaseResponse holding a List of T. It reads the body text from
 * getResult with Gson against the runtime type BaseResponse<List<mType>>, and throws
 * ParseException instead of returning when the parse yields null or the code is nonzero.
 */
package cn.priteno.wisdomsite.net.parser;

import cn.priteno.wisdomsite.net.base.BaseResponse;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Response;

import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.exception.ParseException;
import rxhttp.wrapper.parse.AbstractParser;
import rxhttp.wrapper.utils.GsonUtil;

public class ResponseListParser<T> extends AbstractParser<BaseResponse<List<T>>> {
    public ResponseListParser(){

    }
    public ResponseListParser(Type type){
        super(type);
    }


    @Override
    public BaseResponse<List<T>> onParse(Response response) throws IOException {
        final BaseResponse<List<T>> data = GsonUtil.getObject(getResult(response), ParameterizedTypeImpl.get(BaseResponse.class, List.class,mType));
        if (data == null) {
            throw new ParseException("解析失败");
        }
        // Only code 0 passes this check, and no later check rejects a null data field, so null
        // data reaches the caller.
        if (data.getCode() != 0) {
            throw new ParseException("服务器返回错误");
        }
        return data;
    }
}

/*
 * Parses a response into BaseResponse<T> with Gson, where T is the type passed to the constructor.
 * It returns only a wrapper whose code is 0 and whose data is non-null.
 */
package cn.priteno.wisdomsite.net.parser;

import cn.priteno.wisdomsite.net.base.BaseResponse;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;

import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.exception.ParseException;
import rxhttp.wrapper.parse.AbstractParser;
import rxhttp.wrapper.utils.GsonUtil;

public class ResponseParser<T> extends AbstractParser<BaseResponse<T>> {
    public ResponseParser(){

    }


    public ResponseParser(Type type){
        super(type);
    }


    @Override
    public BaseResponse<T> onParse(Response response) throws IOException {
        // ParameterizedTypeImpl.get builds BaseResponse<mType> at runtime because the generic T
        // itself is erased.
        final BaseResponse<T> data = GsonUtil.getObject(getResult(response), ParameterizedTypeImpl.get(BaseResponse.class, mType));
        if (data == null) {
            throw new ParseException("解析失败");
        }
        if (data.getCode() != 0){
            throw new ParseException(data.getCode()+"", data.getMsg(),response);
        }

        // A successful code with null data is still treated as an error and is reported with the
        // same code and message.
        if (data.getData() == null){
            throw new ParseException(data.getCode()+"", data.getMsg(),response);
        }
        return data;
    }
}

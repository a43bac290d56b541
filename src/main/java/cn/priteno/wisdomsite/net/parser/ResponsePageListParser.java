/*
 * Parses a response into a BaseResponse wrapping a PageList of T. The Gson target type
 * BaseResponse<PageList<mType>> is built from the element type given to the constructor. The
 * wrapper is returned only when parsing succeeds, the code is 0 and the data is present.
 */
package cn.priteno.wisdomsite.net.parser;

import cn.priteno.wisdomsite.bean.PageList;
import cn.priteno.wisdomsite.net.base.BaseResponse;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.Response;

import rxhttp.wrapper.entity.ParameterizedTypeImpl;
import rxhttp.wrapper.exception.ParseException;
import rxhttp.wrapper.parse.AbstractParser;
import rxhttp.wrapper.utils.GsonUtil;

public class ResponsePageListParser<T> extends AbstractParser<BaseResponse<PageList<T>>> {
    protected ResponsePageListParser(){

    }


    public ResponsePageListParser(Type type){
        super(type);
    }


    @Override
    public BaseResponse<PageList<T>> onParse(Response response) throws IOException {
        final BaseResponse<PageList<T>> data = GsonUtil.getObject(getResult(response), ParameterizedTypeImpl.get(BaseResponse.class, PageList.class,mType));
        if (data == null) {
            throw new ParseException("data parse fail", response);
        }

        if (data.getCode() != 0){
            // The exception carries the code, the message and the response, so a caller can show
            // the server's own message. The missing-data case below throws the same three values.
            throw new ParseException(String.valueOf(data.getCode()), data.getMsg(), response);
        }

            if (data.getData() == null){
            throw new ParseException(String.valueOf(data.getCode()),data.getMsg(),response);
        }

        return data;
    }
}

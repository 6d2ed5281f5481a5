package com.Fendavel.modules.data.localRequest.getLuck;

import android.support.annotation.Keep;

import com.Fendavel.core.json.JsonUtils;
import com.Fendavel.modules.data.localRequest.BaseResult;
import com.Fendavel.net.request.ApiException;
import com.Fendavel.tools.json.annotation.FieldAlias;
import com.nd.sdp.imapp.fix.Hack;

/**
 * Answer of a LuckParam: errcode and errdesc, plus the function's result under "response", either
 * as a JSON object or as the text of one.
 */
@Keep
public class LuckResult extends BaseResult {

    @FieldAlias(name = "response")
    private String mResponse;

    public LuckResult() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * The result as sent, for error messages; null when the server sent none.
     */
    public String getResponse() {
        return mResponse;
    }

    /**
     * The result read into cls, or null when there is no result or it is not a JSON object of
     * that shape. An errcode other than success throws ApiException with the server's code and
     * description.
     */
    public <T> T parse(Class<T> cls) {
        if (!isSuccess()) {
            throw new ApiException(getCode(), getMsg());
        }
        return JsonUtils.fromJson(cls, mResponse);
    }
}

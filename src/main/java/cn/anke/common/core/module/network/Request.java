package cn.anke.common.core.module.network;

import java.io.Serializable;

import cn.anke.common.core.util.GsonUtils;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Base of the request beans: their fields are sent as a JSON body.
 */
public class Request implements Serializable {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public String toJson() {
        return GsonUtils.toJson(this);
    }

    public RequestBody toRequestBody() {
        return RequestBody.create(JSON, toJson());
    }
}

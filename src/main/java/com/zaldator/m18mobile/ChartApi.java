package com.zaldator.m18mobile;

import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The dashboard's server calls. So far: the data of a pivot table (its headers, columns and rows).
 */
public final class ChartApi {
    private ChartApi() {
    }

    interface Service {
        @GET("jsf/rfws/dashboard/getPivotData")
        Observable<Response<ResponseBody>> getPivotData(@Query("formatId") long formatId);
    }

    public static Observable<JSONObject> fetchPivotData(long reportId) {
        AppConfig config = AppConfig.getInstance();
        return config.createService(config.getBaseUrl(), Service.class).getPivotData(reportId)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(response -> HttpRequest.parseObjectResponse(response));
    }
}

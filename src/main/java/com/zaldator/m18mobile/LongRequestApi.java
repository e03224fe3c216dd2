package com.zaldator.m18mobile;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Fetches the result of a long request by the key the server sent in the wsLrKey header of its 414
 * answer.
 */
public interface LongRequestApi {

    @GET("jsf/rfws/longRequest/fetchResult")
    Observable<Response<ResponseBody>> fetchResult(@Query("lrKey") String lrKey);
}

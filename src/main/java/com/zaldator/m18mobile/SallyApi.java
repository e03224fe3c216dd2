package com.zaldator.m18mobile;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.GET;

/**
 * The voice chat's endpoint: the keywords that make a sentence a DMS search, a workflow search or a telescope
 * lookup ({"DMS": [...], "WORKFLOW": [...], "TELESCOPE": [...]}).
 */
public interface SallyApi {

    @GET("jsf/rfws/sally/getNlpTriggers")
    Observable<Response<ResponseBody>> getNlpTriggers();
}

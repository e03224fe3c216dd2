/*
 * Retrofit service declaring GET endpoints for name card search, name card configuration,
 * available lookups and the related records of a module record, each returning an RxJava
 * Observable of the raw HTTP Response.
 */
package com.zaldator.m18mobile;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface NameCardApi {

    /**
     * With encoded set to true, Retrofit places paramDto into the URL as given, so the caller must
     * URL-encode it first.
     */
    @GET("jsf/rfws/search/searchNameCard")
    Observable<Response<ResponseBody>> searchNameCard(@Query(value = "paramDto", encoded = true) String paramDto);

    @GET("jsf/rfws/udfLookup/getNameCardConfig")
    Observable<Response<ResponseBody>> getNameCardConfig(@Query("stKey") String form);

    @GET("jsf/rfws/telescope/getAvailableLookups")
    Observable<Response<ResponseBody>> getAvailableLookups();

    @GET("jsf/rfws/telescope/getRelatedRecord/{moduleCode}/{recordId}")
    Observable<Response<ResponseBody>> getRelatedRecord(
            @Path("moduleCode") String moduleCode, @Path("recordId") long recordId);

}

package com.zaldator.m18mobile;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Endpoints for name card search, configuration, lookups and related records.
 */
public interface NameCardApi {

    @GET("jsf/rfws/search/searchNameCard")
    Flowable<HttpResponse2<ResponseBody>> searchNameCard(@Query(value = "paramDto", encoded = true) String paramDto);

    @GET("jsf/rfws/udfLookup/getNameCardConfig")
    Flowable<HttpResponse2<ResponseBody>> getNameCardConfig(@Query("stKey") String form);

    @GET("jsf/rfws/telescope/getAvailableLookups")
    Flowable<HttpResponse2<ResponseBody>> getAvailableLookups();

    @GET("jsf/rfws/telescope/getRelatedRecord/{moduleCode}/{recordId}")
    Flowable<HttpResponse2<ResponseBody>> getRelatedRecord(
            @Path("moduleCode") String moduleCode, @Path("recordId") long recordId);

}

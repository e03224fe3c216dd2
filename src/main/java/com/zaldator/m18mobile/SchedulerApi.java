package com.zaldator.m18mobile;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface SchedulerApi {
    @GET("jsf/rfws/cawSchEvent/getSchedule")
    Observable<HttpResponse2<ResponseBody>> getSchedule(
            @QueryMap Map<String, Object> params);

    /**
     * tranType travels as an HTTP header, not a query parameter; templateId below does the same.
     */
    @GET("jsf/rfws/cawSchMerpPhone/getAppSetting")
    Observable<HttpResponse2<ResponseBody>> getAppSetting(
            @Header("tranType") String tranType);

    @GET("jsf/rfws/cawSchEvent/getEventType")
    Observable<HttpResponse2<ResponseBody>> getEventType();

    @GET("jsf/rfws/cawSchEvent/getScheduleMulti")
    Observable<HttpResponse2<ResponseBody>> getScheduleMulti(
            @QueryMap Map<String, String> params);

    @GET("jsf/rfws/cawSchMerpPhone/getTemplate")
    Observable<HttpResponse2<ResponseBody>> getTemplate(
            @Header("templateId") long templateId);


    @GET("jsf/rfws/cawSchEvent/getScheduleColor")
    Observable<HttpResponse2<ResponseBody>> getScheduleColor(
            @QueryMap Map<String, String> params);

    @GET
    Observable<HttpResponse2<ResponseBody>> getByUrl(@Url String url);


    /**
     * The fixed percent-encoded param value is sent only with read and save, not with create or
     * delete.
     */
    @GET("jsf/rfws/entity/read/{module}?param=%7B%22reset_multi_lang_field%22:true%7D")
    Observable<HttpResponse2<ResponseBody>> readEntity(@Path("module") String module, @Query("id") long id);


    @POST("jsf/rfws/entity/create/{module}")
    Observable<HttpResponse2<ResponseBody>> createEntity(@Path("module") String module);

    @PUT("jsf/rfws/entity/save/{module}?param=%7B%22reset_multi_lang_field%22:true%7D")
    Observable<HttpResponse2<ResponseBody>> saveEntity(@Path("module") String module, @Body Map<String, Object> body);

    @DELETE("jsf/rfws/entity/delete/{module}")
    Observable<HttpResponse2<ResponseBody>> deleteEntity(@Path("module") String module, @Query("id") long id);
}

/*
 * Retrofit declarations for scheduler calls. They fetch schedules, colours, event types, app
 * settings and templates, and they read, create, save and delete entities addressed by module
 * name.
 */
package com.zaldator.m18mobile;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.Response;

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
    Observable<Response<ResponseBody>> getSchedule(
            @QueryMap Map<String, Object> params);

    /**
     * tranType is sent as an HTTP header, not as a query parameter.
     */
    @GET("jsf/rfws/cawSchMerpPhone/getAppSetting")
    Observable<Response<ResponseBody>> getAppSetting(
            @Header("tranType") String tranType);

    @GET("jsf/rfws/cawSchEvent/getEventType")
    Observable<Response<ResponseBody>> getEventType();

    @GET("jsf/rfws/cawSchEvent/getScheduleMulti")
    Observable<Response<ResponseBody>> getScheduleMulti(
            @QueryMap Map<String, Object> params);

    /**
     * The template id is also sent as a header.
     */
    @GET("jsf/rfws/cawSchMerpPhone/getTemplate")
    Observable<Response<ResponseBody>> getTemplate(
            @Header("templateId") long templateId);


    @GET("jsf/rfws/cawSchEvent/getScheduleColor")
    Observable<Response<ResponseBody>> getScheduleColor(
            @QueryMap Map<String, Object> params);

    @GET
    Observable<Response<ResponseBody>> getByUrl(@Url String url);


    /**
     * The module name fills the path segment. The percent-encoded param query is fixed, and id is
     * added as a further query parameter.
     */
    @GET("jsf/rfws/entity/read/{module}?param=%7B%22reset_multi_lang_field%22:true%7D")
    Observable<Response<ResponseBody>> readEntity(@Path("module") String module, @Query("id") long id);


    @POST("jsf/rfws/entity/create/{module}")
    Observable<Response<ResponseBody>> createEntity(@Path("module") String module);

    /**
     * The entity fields go in the request body, with the same fixed param query as readEntity.
     */
    @PUT("jsf/rfws/entity/save/{module}?param=%7B%22reset_multi_lang_field%22:true%7D")
    Observable<Response<ResponseBody>> saveEntity(@Path("module") String module, @Body Map<String, Object> body);

    /**
     * Deletes by id, which is passed as a query parameter.
     */
    @DELETE("jsf/rfws/entity/delete/{module}")
    Observable<Response<ResponseBody>> deleteEntity(@Path("module") String module, @Query("id") long id);
}

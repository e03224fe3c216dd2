package com.zaldator.m18mobile;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * All paths have no leading slash, so Retrofit resolves them against the base URL's path instead
 * of replacing it. Every method returns ApiObservable, so the client that builds this service
 * needs a call adapter that produces that type.
 */
public interface EsspApiService {
    @GET("jsf/rfws/leaveEssp/leavePhone/1.0/getMgtLeaveBalanceFields")
    ApiObservable<HttpResponse2<ApiResponseBody>> getMgtLeaveBalanceFields();

    @GET("jsf/rfws/attessp/attEsspPhone/1.0/isDisplayOTType")
    ApiObservable<HttpResponse2<ApiResponseBody>> isDisplayOTType();

    /**
     * Map entries are sent as HTTP request headers, not query parameters. Each value goes out as
     * its toString(), and Retrofit rejects a null key or value in a header map.
     */
    @GET("jsf/rfws/essp/esspPhone/1.0/isNonEmpUser")
    ApiObservable<HttpResponse2<ApiResponseBody>> isNonEmpUser(@HeaderMap Map<String, Object> params);

    /**
     * The header map and the query map are applied independently. Query values are URL-encoded;
     * header values are not.
     */
    @GET("jsf/rfws/bpm/wfs/tracking")
    ApiObservable<HttpResponse2<ApiResponseBody>> getWfsTracking(
            @HeaderMap Map<String, Object> header,
            @QueryMap Map<String, Object> param);

    /**
     * Same endpoint as filterTasksByHeader. This variant takes arbitrary headers plus query
     * parameters.
     */
    @GET("jsf/rfws/bpm/task/filter")
    ApiObservable<HttpResponse2<ApiResponseBody>> filterTasks(
            @HeaderMap Map<String, Object> header,
            @QueryMap Map<String, Object> param);

    @GET("jsf/rfws/leaveEssp/leavePhone/1.0/getEmpLeaveCancelEnquiry")
    ApiObservable<HttpResponse2<ApiResponseBody>> getEmpLeaveCancelEnquiry(
            @HeaderMap Map<String, Object> params);

    @GET("jsf/rfws/leaveEssp/leavePhone/1.0/getManLeaveBalance")
    ApiObservable<HttpResponse2<ApiResponseBody>> getManLeaveBalance(@HeaderMap Map<String, Object> params);

    @PUT("jsf/rfws/leaveEssp/leavePhone/1.0/callBackLeaveCancel")
    ApiObservable<HttpResponse2<ApiResponseBody>> callBackLeaveCancel(@Header("id") long id);

    @GET("jsf/rfws/recruitessp/recruitPhone/1.0/getAssessmentGrade")
    ApiObservable<HttpResponse2<ApiResponseBody>> getAssessmentGrade(@HeaderMap Map<String, Object> params);

    @GET("jsf/rfws/leaveEssp/leavePhone/1.0/getMgtLeaveAppDefDate")
    ApiObservable<HttpResponse2<ApiResponseBody>> getMgtLeaveAppDefDate();

    @GET("jsf/rfws/compleave/compLeaveEnt/getDefCompLeaveSetup")
    ApiObservable<HttpResponse2<ApiResponseBody>> getDefCompLeaveSetup();

    /**
     * Unlike most calls here, the id goes in the query string rather than a header.
     */
    @GET("jsf/rfws/leave/leaveApp/checkMultiProfileEntTypeId")
    ApiObservable<HttpResponse2<ApiResponseBody>> checkMultiProfileEntTypeId(
            @Query("leaveTypeId") long leaveTypeId
    );

    @PUT("jsf/rfws/leaveEssp/leavePhone/1.0/callBackLeaveApp")
    ApiObservable<HttpResponse2<ApiResponseBody>> callBackLeaveApp(@Header("id") long id);

    @GET("jsf/rfws/attessp/attEsspPhone/1.0/getEmpAttResult")
    ApiObservable<HttpResponse2<ApiResponseBody>> getEmpAttResult(
            @Query("dateFrom") String from,
            @Query("dateTo") String to,
            @Query("attRegulaIdStr") String attRegulaIdStr
    );

    @GET("jsf/rfws/leaveEssp/leavePhone/1.0/getLeaveEnquiry")
    ApiObservable<HttpResponse2<ApiResponseBody>> getLeaveEnquiry(@HeaderMap Map<String, Object> params);

    @GET("jsf/rfws/leaveEssp/leavePhone/1.0/getEmpLeaveEnt")
    ApiObservable<HttpResponse2<ApiResponseBody>> getEmpLeaveEnt(@HeaderMap Map<String, Object> params);

    @GET("jsf/rfws/hklawessp/hklawEsspPhone/1.0/getIR56BFinancialYearAsAt")
    ApiObservable<HttpResponse2<ApiResponseBody>> getIR56BFinancialYearAsAt();

    /**
     * The paramMap entries are added alongside attRegulaIdStr. If the map also holds that key, the
     * parameter is sent twice.
     */
    @GET("jsf/rfws/attessp/attEsspPhone/1.0/getManAttResult")
    ApiObservable<HttpResponse2<ApiResponseBody>> getManAttResult(
            @Header("empId") String empId,
            @QueryMap Map<String, String> paramMap,
            @Query("attRegulaIdStr") String attRegulaIdStr
    );

    @GET("jsf/rfws/attessp/attEsspPhone/1.0/getManAttResultDates")
    ApiObservable<HttpResponse2<ApiResponseBody>> getManAttResultDates(
            @Header("empId") String empId,
            @Query("dateFrom") String from,
            @Query("dateTo") String to,
            @Query("attRegulaIdStr") String attRegulaIdStr
    );

    @POST("jsf/rfws/leaveEssp/leavePhone/1.0/addLeaveAttachment")
    ApiObservable<HttpResponse2<ApiResponseBody>> addLeaveAttachment(
            @Header("id") long id,
            @Body Map<String, String> saveMap);

    @HTTP(method = "DELETE", path = "jsf/rfws/attessp/rosterPhone/1.0/delRoster", hasBody = true)
    ApiObservable<HttpResponse2<ApiResponseBody>> delRoster(@Body Map<String, Object> body);

    @GET("jsf/rfws/hklawessp/hklawEsspPhone/1.0/getEmpIR56BFormRecord")
    ApiObservable<HttpResponse2<ApiResponseBody>> getEmpIR56BFormRecord(@HeaderMap Map<String, Object> params);

    /**
     * The ints are sent as decimal text, so month 3 becomes the header value "3". No range check
     * happens here.
     */
    @GET("jsf/rfws/casualessp/casualPhone/1.0/getEmpCasSalary")
    ApiObservable<HttpResponse2<ApiResponseBody>> getEmpCasSalary(
            @Header("year") int year,
            @Header("month") int month);

    @GET("jsf/rfws/entity/read/leavetype")
    ApiObservable<HttpResponse2<ApiResponseBody>> readLeaveType(@Query("id") long id);

    @GET("jsf/rfws/leaveEssp/leavePhone/1.0/getMyLeaveBalanceDefDate")
    ApiObservable<HttpResponse2<ApiResponseBody>> getMyLeaveBalanceDefDate();

    @GET("jsf/rfws/essp/esspPhone/1.0/getEsspModuleFieldRight")
    ApiObservable<HttpResponse2<ApiResponseBody>> getEsspModuleFieldRight(@Header("menuCode") String menuCode);

    @POST("jsf/rfws/recruitessp/recruitPhone/1.0/saveInterview")
    ApiObservable<HttpResponse2<ApiResponseBody>> saveInterview(
            @HeaderMap Map<String, Object> params,
            @Body Map<String, String> saveMap
    );

    @GET("jsf/rfws/attessp/rosterPhone/1.0/getEmpRoster")
    ApiObservable<HttpResponse2<ApiResponseBody>> getEmpRoster(
            @Query("workGroupId") long workGroupId,
            @Query("workSiteId") long workSiteId,
            @Query("dateFrom") String dateFrom,
            @Query("dateTo") String dateTo,
            @Query("displayOptions") String displayOptions
    );

    @GET("jsf/rfws/hklawessp/hklawEsspPhone/1.0/getEmpIR56BFormPdf")
    ApiObservable<HttpResponse2<ApiResponseBody>> getEmpIR56BFormPdf(@HeaderMap Map<String, Object> params);

    /**
     * fileName is sent as a header, so OkHttp rejects a value containing non-ASCII characters
     * before the request is sent.
     */
    @GET("jsf/rfws/casualessp/casualPhone/1.0/getEmpCasPaySlipPdf")
    ApiObservable<HttpResponse2<ApiResponseBody>> getEmpCasPaySlipPdf(
            @Header("fileDataId") long fileDataId,
            @Header("fileName") String fileName
    );

    @POST("jsf/rfws/essp/esspPhone/1.0/saveEsspTran")
    ApiObservable<HttpResponse2<ApiResponseBody>> saveEsspTran(
            @HeaderMap Map<String, Object> params,
            @Body Map<String, String> body
    );

    /**
     * Same path as filterTasks. Here the filter is passed as a single "options" header string.
     */
    @GET("jsf/rfws/bpm/task/filter")
    ApiObservable<HttpResponse2<ApiResponseBody>> filterTasksByHeader(@Header("options") String options);

    /**
     * This is a different endpoint from getEmpLeaveInfo below: it sits under rosterPhone and takes
     * an id query parameter.
     */
    @GET("jsf/rfws/attessp/rosterPhone/1.0/getEmpLeaveInfo")
    ApiObservable<HttpResponse2<ApiResponseBody>> getRosterEmpLeaveInfo(@Query("id") long id);

    @GET("jsf/rfws/attessp/rosterPhone/1.0/getWorkGroupConfig")
    ApiObservable<HttpResponse2<ApiResponseBody>> getWorkGroupConfig(@Query("id") long id);

    @DELETE("jsf/rfws/essp/esspPhone/1.0/deleteEsspTran")
    ApiObservable<HttpResponse2<ApiResponseBody>> deleteEsspTran(@HeaderMap Map<String, Object> params);

    @GET("jsf/rfws/leaveEssp/leavePhone/1.0/getLeaveType")
    ApiObservable<HttpResponse2<ApiResponseBody>> getLeaveType();

    @GET("jsf/rfws/leaveEssp/leavePhone/1.0/getManLeaveEnquiry")
    ApiObservable<HttpResponse2<ApiResponseBody>> getManLeaveEnquiry(@HeaderMap Map<String, Object> params);

    @GET("jsf/rfws/leaveEssp/leavePhone/1.0/getHKMLSetup")
    ApiObservable<HttpResponse2<ApiResponseBody>> getHKMLSetup();

    @GET("jsf/rfws/payessp/payrollPhone/1.0/getPayDocOptions")
    ApiObservable<HttpResponse2<ApiResponseBody>> getPayDocOptions();

    @GET("jsf/rfws/recruitessp/recruitPhone/1.0/getInterview")
    ApiObservable<HttpResponse2<ApiResponseBody>> getInterview(@HeaderMap Map<String, Object> params);

    @GET("jsf/rfws/attessp/rosterPhone/1.0/getWorkgroupList")
    ApiObservable<HttpResponse2<ApiResponseBody>> getWorkgroupList();

    @GET("jsf/rfws/leaveEssp/leavePhone/1.0/getEmpDetailLeaveBalance")
    ApiObservable<HttpResponse2<ApiResponseBody>> getEmpDetailLeaveBalance(@HeaderMap Map<String, Object> params);

    @GET("jsf/rfws/leaveEssp/leavePhone/1.0/getEmpLeaveInfo")
    ApiObservable<HttpResponse2<ApiResponseBody>> getEmpLeaveInfo();

    @GET("jsf/rfws/recruitessp/recruitPhone/1.0/getInterviewList")
    ApiObservable<HttpResponse2<ApiResponseBody>> getInterviewList(@HeaderMap Map<String, Object> params);

    @GET("jsf/rfws/leaveEssp/leavePhone/1.0/getEmpLeaveEnquiry")
    ApiObservable<HttpResponse2<ApiResponseBody>> getEmpLeaveEnquiry(@HeaderMap Map<String, Object> params);

    @GET("jsf/rfws/leaveEssp/leavePhone/1.0/getEmpLeaveBalance")
    ApiObservable<HttpResponse2<ApiResponseBody>> getEmpLeaveBalance(@HeaderMap Map<String, Object> params);

    @GET("jsf/rfws/leaveEssp/leavePhone/1.0/getManLeaveCancelEnquiry")
    ApiObservable<HttpResponse2<ApiResponseBody>> getManLeaveCancelEnquiry(@HeaderMap Map<String, Object> params);

    @GET("jsf/rfws/recruitessp/recruitPhone/1.0/getInterviewSetup")
    ApiObservable<HttpResponse2<ApiResponseBody>> getInterviewSetup();

    /**
     * The header values here are typed as String, unlike the Object maps used by the other calls.
     */
    @GET("jsf/rfws/leaveEssp/leavePhone/1.0/getHolidayDates")
    ApiObservable<HttpResponse2<ApiResponseBody>> getHolidayDates(@HeaderMap Map<String, String> paramMap);

    @GET("jsf/rfws/recruitessp/recruitPhone/1.0/getMyInterviewDefDate")
    ApiObservable<HttpResponse2<ApiResponseBody>> getMyInterviewDefDate();

    @GET("jsf/rfws/payessp/payrollPhone/1.0/getEmpPaySlipPdf")
    ApiObservable<HttpResponse2<ApiResponseBody>> getEmpPaySlipPdf(@HeaderMap Map<String, Object> params);

    @GET("jsf/rfws/claimessp/claimPhone/1.0/getBeCur")
    ApiObservable<HttpResponse2<ApiResponseBody>> getBeCur();

    @GET("jsf/rfws/essp/esspPhone/1.0/getModuleSetting")
    ApiObservable<HttpResponse2<ApiResponseBody>> getModuleSetting(@HeaderMap Map<String, Object> params);

    @GET("jsf/rfws/claimessp/claimPhone/1.0/getPaymentDate")
    ApiObservable<HttpResponse2<ApiResponseBody>> getPaymentDate(@HeaderMap Map<String, Object> params);

    @POST("jsf/rfws/leaveEssp/leavePhone/1.0/checkLeaveApp")
    ApiObservable<HttpResponse2<ApiResponseBody>> checkLeaveApp(@HeaderMap Map<String,Object> params,@Body Map<String,String> body);

    @GET("jsf/rfws/leaveEssp/leavePhone/1.0/getMyLeaveBalanceFields")
    ApiObservable<HttpResponse2<ApiResponseBody>> getMyLeaveBalanceFields();

    @GET("jsf/rfws/payessp/payrollPhone/1.0/getEmpSalary")
    ApiObservable<HttpResponse2<ApiResponseBody>> getEmpSalary(@Header("year") int year, @Header("docOption") String docOption);

    /**
     * POST with no body: every argument, including the long ids, is sent as a header.
     */
    @POST("jsf/rfws/payessp/payrollPhone/1.0/downloadPaySlipActRec")
    ApiObservable<HttpResponse2<ApiResponseBody>> downloadPaySlipActRec(@Header("fileDataId") long fileDataId,
                                                                  @Header("payId") long payId,
                                                                  @Header("fileName") String fileName,
                                                                  @Header("empId") long empId,
                                                                  @Header("docOption") String docOption,
                                                                  @Header("actType") String actType,
                                                                  @Header("actTime") String actTime);

    @GET("jsf/rfws/hklawessp/hklawEsspPhone/1.0/isHKLawEmp")
    ApiObservable<HttpResponse2<ApiResponseBody>> isHKLawEmp();

    /**
     * This endpoint sits under rosterPhone, not leavePhone. The map is serialized as the request
     * body by the configured converter.
     */
    @POST("jsf/rfws/attessp/rosterPhone/1.0/addLeaveApp")
    ApiObservable<HttpResponse2<ApiResponseBody>> addLeaveApp(@Body Map<String, Object> body);

    @GET("jsf/rfws/leaveEssp/leavePhone/1.0/getDayRangeDetail")
    ApiObservable<HttpResponse2<ApiResponseBody>> getDayRangeDetail(@HeaderMap Map<String, Object> params);

    @GET("jsf/rfws/leaveEssp/leavePhone/1.0/getManLeaveDate")
    ApiObservable<HttpResponse2<ApiResponseBody>> getManLeaveDate(@HeaderMap Map<String, Object> params);

    @GET("jsf/rfws/attessp/rosterPhone/1.0/getWorkGroupShiftList")
    ApiObservable<HttpResponse2<ApiResponseBody>> getWorkGroupShiftList(@Query("id") long workgroupId);

    @POST("jsf/rfws/attessp/rosterPhone/1.0/addRoster")
    ApiObservable<HttpResponse2<ApiResponseBody>> addRoster(@Body Map<String, Object> body);

    @GET("jsf/rfws/leaveEssp/leavePhone/1.0/getMgtLeaveBalanceDefDate")
    ApiObservable<HttpResponse2<ApiResponseBody>> getMgtLeaveBalanceDefDate();
}

/*
 * Declares the remote service's HTTP endpoints as a Retrofit interface, where each method binds
 * one relative path to one HTTP verb and Retrofit builds the request from the annotations at
 * runtime. Inputs reach the server in three ways: as headers (@Header, @HeaderMap), as query
 * parameters (@Query, @QueryMap) or as a map body (@Body). The server fixes which way each
 * endpoint uses, so moving an argument to another annotation changes the request on the wire.
 * Every result is a Response around a raw ResponseBody, which leaves status checks, parsing and
 * closing the body to the caller.
 */
package com.zaldator.m18mobile;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.Response;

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
import retrofit2.http.Streaming;

/**
 * All paths have no leading slash, so Retrofit resolves them against the base URL's path instead
 * of replacing it. Every method returns Observable, so the client that builds this service
 * needs a call adapter that produces that type.
 */
public interface EsspApiService {
    /**
     * Takes no arguments, so the request carries only what the building client adds to every call.
     */
    @GET("jsf/rfws/leaveEssp/leavePhone/1.0/getMgtLeaveBalanceFields")
    Observable<Response<ResponseBody>> getMgtLeaveBalanceFields();

    @GET("jsf/rfws/attessp/attEsspPhone/1.0/isDisplayOTType")
    Observable<Response<ResponseBody>> isDisplayOTType();

    /**
     * Each map entry becomes one request header holding the value's string form. Retrofit throws
     * when the call is built if the map, a key or a value is null.
     */
    @GET("jsf/rfws/essp/esspPhone/1.0/isNonEmpUser")
    Observable<Response<ResponseBody>> isNonEmpUser(@HeaderMap Map<String, Object> params);

    /**
     * Splits inputs by role: header map entries become headers and param map entries become query
     * parameters, and both maps follow the same null rules.
     */
    @GET("jsf/rfws/bpm/wfs/tracking")
    Observable<Response<ResponseBody>> getWfsTracking(
            @HeaderMap Map<String, Object> header,
            @QueryMap Map<String, Object> param);

    /**
     * Shares its path with filterTasksByHeader. This variant spreads the filter over header and
     * query maps, while that one sends a single options header.
     */
    @GET("jsf/rfws/bpm/task/filter")
    Observable<Response<ResponseBody>> filterTasks(
            @HeaderMap Map<String, Object> header,
            @QueryMap Map<String, Object> param);

    @GET("jsf/rfws/leaveEssp/leavePhone/1.0/getEmpLeaveCancelEnquiry")
    Observable<Response<ResponseBody>> getEmpLeaveCancelEnquiry(
            @HeaderMap Map<String, Object> params);

    @GET("jsf/rfws/leaveEssp/leavePhone/1.0/getManLeaveBalance")
    Observable<Response<ResponseBody>> getManLeaveBalance(@HeaderMap Map<String, Object> params);

    @PUT("jsf/rfws/leaveEssp/leavePhone/1.0/callBackLeaveCancel")
    Observable<Response<ResponseBody>> callBackLeaveCancel(@Header("id") long id);

    @GET("jsf/rfws/recruitessp/recruitPhone/1.0/getAssessmentGrade")
    Observable<Response<ResponseBody>> getAssessmentGrade(@HeaderMap Map<String, Object> params);

    @GET("jsf/rfws/leaveEssp/leavePhone/1.0/getMgtLeaveAppDefDate")
    Observable<Response<ResponseBody>> getMgtLeaveAppDefDate();

    @GET("jsf/rfws/compleave/compLeaveEnt/getDefCompLeaveSetup")
    Observable<Response<ResponseBody>> getDefCompLeaveSetup();

    @GET("jsf/rfws/leave/leaveApp/checkMultiProfileEntTypeId")
    Observable<Response<ResponseBody>> checkMultiProfileEntTypeId(
            @Query("leaveTypeId") long leaveTypeId
    );

    @PUT("jsf/rfws/leaveEssp/leavePhone/1.0/callBackLeaveApp")
    Observable<Response<ResponseBody>> callBackLeaveApp(@Header("id") long id);

    @GET("jsf/rfws/attessp/attEsspPhone/1.0/getEmpAttResult")
    Observable<Response<ResponseBody>> getEmpAttResult(
            @Query("dateFrom") String from,
            @Query("dateTo") String to,
            @Query("attRegulaIdStr") String attRegulaIdStr
    );

    @GET("jsf/rfws/leaveEssp/leavePhone/1.0/getLeaveEnquiry")
    Observable<Response<ResponseBody>> getLeaveEnquiry(@HeaderMap Map<String, Object> params);

    @GET("jsf/rfws/leaveEssp/leavePhone/1.0/getEmpLeaveEnt")
    Observable<Response<ResponseBody>> getEmpLeaveEnt(@HeaderMap Map<String, Object> params);

    @GET("jsf/rfws/hklawessp/hklawEsspPhone/1.0/getIR56BFinancialYearAsAt")
    Observable<Response<ResponseBody>> getIR56BFinancialYearAsAt();

    /**
     * Both paramMap entries and attRegulaIdStr are appended, so if paramMap also holds an
     * attRegulaIdStr key, the parameter appears twice. A null empId drops that header.
     */
    @GET("jsf/rfws/attessp/attEsspPhone/1.0/getManAttResult")
    Observable<Response<ResponseBody>> getManAttResult(
            @Header("empId") String empId,
            @QueryMap Map<String, String> paramMap,
            @Query("attRegulaIdStr") String attRegulaIdStr
    );

    /**
     * Same per-employee header as getManAttResult, but the date range is passed as explicit query
     * parameters instead of a map.
     */
    @GET("jsf/rfws/attessp/attEsspPhone/1.0/getManAttResultDates")
    Observable<Response<ResponseBody>> getManAttResultDates(
            @Header("empId") String empId,
            @Query("dateFrom") String from,
            @Query("dateTo") String to,
            @Query("attRegulaIdStr") String attRegulaIdStr
    );

    /**
     * Sends the id as a header and saveMap as the body. The body is serialized by the converter
     * registered on the building client, and building the call fails if no converter accepts a
     * Map.
     */
    @POST("jsf/rfws/leaveEssp/leavePhone/1.0/addLeaveAttachment")
    Observable<Response<ResponseBody>> addLeaveAttachment(
            @Header("id") long id,
            @Body Map<String, String> saveMap);

    @HTTP(method = "DELETE", path = "jsf/rfws/attessp/rosterPhone/1.0/delRoster", hasBody = true)
    Observable<Response<ResponseBody>> delRoster(@Body Map<String, Object> body);

    @GET("jsf/rfws/hklawessp/hklawEsspPhone/1.0/getEmpIR56BFormRecord")
    Observable<Response<ResponseBody>> getEmpIR56BFormRecord(@HeaderMap Map<String, Object> params);

    /**
     * year and month are primitives sent as decimal headers with no range check here, so a month
     * of 0 or 13 reaches the server unchanged.
     */
    @GET("jsf/rfws/casualessp/casualPhone/1.0/getEmpCasSalary")
    Observable<Response<ResponseBody>> getEmpCasSalary(
            @Header("year") int year,
            @Header("month") int month);

    /**
     * Reads a single leave type entity by id from a generic entity path, not from the leavePhone
     * family.
     */
    @GET("jsf/rfws/entity/read/leavetype")
    Observable<Response<ResponseBody>> readLeaveType(@Query("id") long id);

    @GET("jsf/rfws/leaveEssp/leavePhone/1.0/getMyLeaveBalanceDefDate")
    Observable<Response<ResponseBody>> getMyLeaveBalanceDefDate();

    @GET("jsf/rfws/essp/esspPhone/1.0/getEsspModuleFieldRight")
    Observable<Response<ResponseBody>> getEsspModuleFieldRight(@Header("menuCode") String menuCode);

    /**
     * Mixes header map metadata with a body map, so each half follows its own rules: nulls in the
     * header map throw, and body content depends on the converter.
     */
    @POST("jsf/rfws/recruitessp/recruitPhone/1.0/saveInterview")
    Observable<Response<ResponseBody>> saveInterview(
            @HeaderMap Map<String, Object> params,
            @Body Map<String, String> saveMap
    );

    /**
     * The two long ids are always sent, even as 0, while any null among the three String
     * parameters is left out of the URL.
     */
    @GET("jsf/rfws/attessp/rosterPhone/1.0/getEmpRoster")
    Observable<Response<ResponseBody>> getEmpRoster(
            @Query("workGroupId") long workGroupId,
            @Query("workSiteId") long workSiteId,
            @Query("dateFrom") String dateFrom,
            @Query("dateTo") String dateTo,
            @Query("displayOptions") String displayOptions
    );

    @GET("jsf/rfws/hklawessp/hklawEsspPhone/1.0/getEmpIR56BFormPdf")
    Observable<Response<ResponseBody>> getEmpIR56BFormPdf(@HeaderMap Map<String, Object> params);

    @GET("jsf/rfws/casualessp/casualPhone/1.0/getEmpCasPaySlipPdf")
    Observable<Response<ResponseBody>> getEmpCasPaySlipPdf(
            @Header("fileDataId") long fileDataId,
            @Header("fileName") String fileName
    );

    /**
     * Save counterpart of deleteEsspTran: identifying data goes in the header map and the record
     * fields go in the body.
     */
    @POST("jsf/rfws/essp/esspPhone/1.0/saveEsspTran")
    Observable<Response<ResponseBody>> saveEsspTran(
            @HeaderMap Map<String, Object> params,
            @Body Map<String, String> body
    );

    /**
     * Puts the whole filter in one options header. A null options value sends no header at all.
     */
    @GET("jsf/rfws/bpm/task/filter")
    Observable<Response<ResponseBody>> filterTasksByHeader(@Header("options") String options);

    @GET("jsf/rfws/attessp/rosterPhone/1.0/getEmpLeaveInfo")
    Observable<Response<ResponseBody>> getRosterEmpLeaveInfo(@Query("id") long id);

    @GET("jsf/rfws/attessp/rosterPhone/1.0/getWorkGroupConfig")
    Observable<Response<ResponseBody>> getWorkGroupConfig(@Query("id") long id);

    @DELETE("jsf/rfws/essp/esspPhone/1.0/deleteEsspTran")
    Observable<Response<ResponseBody>> deleteEsspTran(@HeaderMap Map<String, Object> params);

    @GET("jsf/rfws/leaveEssp/leavePhone/1.0/getLeaveType")
    Observable<Response<ResponseBody>> getLeaveType();

    @GET("jsf/rfws/leaveEssp/leavePhone/1.0/getManLeaveEnquiry")
    Observable<Response<ResponseBody>> getManLeaveEnquiry(@HeaderMap Map<String, Object> params);

    @GET("jsf/rfws/leaveEssp/leavePhone/1.0/getHKMLSetup")
    Observable<Response<ResponseBody>> getHKMLSetup();

    @GET("jsf/rfws/payessp/payrollPhone/1.0/getPayDocOptions")
    Observable<Response<ResponseBody>> getPayDocOptions();

    @GET("jsf/rfws/recruitessp/recruitPhone/1.0/getInterview")
    Observable<Response<ResponseBody>> getInterview(@HeaderMap Map<String, Object> params);

    @GET("jsf/rfws/attessp/rosterPhone/1.0/getWorkgroupList")
    Observable<Response<ResponseBody>> getWorkgroupList();

    @GET("jsf/rfws/leaveEssp/leavePhone/1.0/getEmpDetailLeaveBalance")
    Observable<Response<ResponseBody>> getEmpDetailLeaveBalance(@HeaderMap Map<String, Object> params);

    @GET("jsf/rfws/leaveEssp/leavePhone/1.0/getEmpLeaveInfo")
    Observable<Response<ResponseBody>> getEmpLeaveInfo();

    @GET("jsf/rfws/recruitessp/recruitPhone/1.0/getInterviewList")
    Observable<Response<ResponseBody>> getInterviewList(@HeaderMap Map<String, Object> params);

    @GET("jsf/rfws/leaveEssp/leavePhone/1.0/getEmpLeaveEnquiry")
    Observable<Response<ResponseBody>> getEmpLeaveEnquiry(@HeaderMap Map<String, Object> params);

    @GET("jsf/rfws/leaveEssp/leavePhone/1.0/getEmpLeaveBalance")
    Observable<Response<ResponseBody>> getEmpLeaveBalance(@HeaderMap Map<String, Object> params);

    @GET("jsf/rfws/leaveEssp/leavePhone/1.0/getManLeaveCancelEnquiry")
    Observable<Response<ResponseBody>> getManLeaveCancelEnquiry(@HeaderMap Map<String, Object> params);

    @GET("jsf/rfws/recruitessp/recruitPhone/1.0/getInterviewSetup")
    Observable<Response<ResponseBody>> getInterviewSetup();

    /**
     * Unlike the other header maps here, its values are typed String, so only strings can be
     * passed.
     */
    @GET("jsf/rfws/leaveEssp/leavePhone/1.0/getHolidayDates")
    Observable<Response<ResponseBody>> getHolidayDates(@HeaderMap Map<String, String> paramMap);

    @GET("jsf/rfws/recruitessp/recruitPhone/1.0/getMyInterviewDefDate")
    Observable<Response<ResponseBody>> getMyInterviewDefDate();

    @GET("jsf/rfws/payessp/payrollPhone/1.0/getEmpPaySlipPdf")
    Observable<Response<ResponseBody>> getEmpPaySlipPdf(@HeaderMap Map<String, Object> params);

    @GET("jsf/rfws/claimessp/claimPhone/1.0/getBeCur")
    Observable<Response<ResponseBody>> getBeCur();

    @GET("jsf/rfws/essp/esspPhone/1.0/getModuleSetting")
    Observable<Response<ResponseBody>> getModuleSetting(@HeaderMap Map<String, Object> params);

    @GET("jsf/rfws/claimessp/claimPhone/1.0/getPaymentDate")
    Observable<Response<ResponseBody>> getPaymentDate(@HeaderMap Map<String, Object> params);

    /**
     * Validation call shaped like saveEsspTran: header map plus body map, sent by POST.
     */
    @POST("jsf/rfws/leaveEssp/leavePhone/1.0/checkLeaveApp")
    Observable<Response<ResponseBody>> checkLeaveApp(@HeaderMap Map<String,Object> params,@Body Map<String,String> body);

    @GET("jsf/rfws/leaveEssp/leavePhone/1.0/getMyLeaveBalanceFields")
    Observable<Response<ResponseBody>> getMyLeaveBalanceFields();

    /**
     * year is always sent, while a null docOption drops that header.
     */
    @GET("jsf/rfws/payessp/payrollPhone/1.0/getEmpSalary")
    Observable<Response<ResponseBody>> getEmpSalary(@Header("year") int year, @Header("docOption") String docOption);

    /**
     * A POST with seven headers and no body, so an empty body is sent. The three long ids are
     * always present, and a null fileName, docOption, actType or actTime drops that header.
     */
    @POST("jsf/rfws/payessp/payrollPhone/1.0/downloadPaySlipActRec")
    Observable<Response<ResponseBody>> downloadPaySlipActRec(@Header("fileDataId") long fileDataId,
                                                                  @Header("payId") long payId,
                                                                  @Header("fileName") String fileName,
                                                                  @Header("empId") long empId,
                                                                  @Header("docOption") String docOption,
                                                                  @Header("actType") String actType,
                                                                  @Header("actTime") String actTime);

    /**
     * The three below are called by ApiFacade but named nowhere else in the app; their paths follow
     * the neighbouring payroll and IR56B endpoints.
     */
    @Streaming
    @GET("jsf/rfws/payessp/payrollPhone/1.0/downloadFile")
    Observable<Response<ResponseBody>> downloadFile(@Header("fileDataId") long fileDataId, @Query("fileName") String fileName);

    @Streaming
    @GET("jsf/rfws/payessp/payrollPhone/1.0/downloadFileWithOption")
    Observable<Response<ResponseBody>> downloadFileWithOption(@HeaderMap Map<String, Object> params);

    @GET("jsf/rfws/hklawessp/hklawEsspPhone/1.0/getIR56BSetup")
    Observable<Response<ResponseBody>> getIR56BSetup();

    @GET("jsf/rfws/hklawessp/hklawEsspPhone/1.0/isHKLawEmp")
    Observable<Response<ResponseBody>> isHKLawEmp();

    /**
     * Shares its name with no leavePhone method; it posts a body map on the rosterPhone path.
     */
    @POST("jsf/rfws/attessp/rosterPhone/1.0/addLeaveApp")
    Observable<Response<ResponseBody>> addLeaveApp(@Body Map<String, Object> body);

    @GET("jsf/rfws/leaveEssp/leavePhone/1.0/getDayRangeDetail")
    Observable<Response<ResponseBody>> getDayRangeDetail(@HeaderMap Map<String, Object> params);

    @GET("jsf/rfws/leaveEssp/leavePhone/1.0/getManLeaveDate")
    Observable<Response<ResponseBody>> getManLeaveDate(@HeaderMap Map<String, Object> params);

    /**
     * The Java parameter is named workgroupId, but the query key sent is id.
     */
    @GET("jsf/rfws/attessp/rosterPhone/1.0/getWorkGroupShiftList")
    Observable<Response<ResponseBody>> getWorkGroupShiftList(@Query("id") long workgroupId);

    /**
     * Counterpart of delRoster on the same rosterPhone path family: both send the roster as a body
     * map, one by POST and the other by DELETE.
     */
    @POST("jsf/rfws/attessp/rosterPhone/1.0/addRoster")
    Observable<Response<ResponseBody>> addRoster(@Body Map<String, Object> body);

    @GET("jsf/rfws/leaveEssp/leavePhone/1.0/getMgtLeaveBalanceDefDate")
    Observable<Response<ResponseBody>> getMgtLeaveBalanceDefDate();
}

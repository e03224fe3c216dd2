/*
 * Retrofit declarations for sign-in and account calls. They cover app and module settings, QR-code
 * login, logout, user information, password change and reset mail, device registration, OAuth
 * tokens and ESSP flags, plus calls to any URL. Callers parse the bodies and check status codes
 * themselves.
 */
package com.zaldator.m18mobile;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.Response;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Paths are relative to the Retrofit base URL; every call returns the raw body wrapped in
 * Response.
 */
public interface LoginApi {

  @GET("jsf/rfws/mobileAppSetting/getAllAppInfo")
  Observable<Response<ResponseBody>> getAllAppInfo();

  /**
   * The QR-code calls here all send the scanned code as the code query parameter.
   */
  @GET("jsf/rfws/cawLogin/checkQRCode")
  Observable<Response<ResponseBody>> checkQrCode(@Query("code") String code);

  @PUT("jsf/rfws/cawLogin/qrCodeLogin/cancel")
  Observable<Response<ResponseBody>> cancelQrCodeLogin(@Query("code") String code);

  @PUT("jsf/rfws/cawLogin/qrCodeLogin/login")
  Observable<Response<ResponseBody>> loginByQrCode(@Query("code") String code);

  /**
   * The updateLogoutTime flag is fixed in the path, so every logout sends it.
   */
  @PUT("jsf/rfws/cawLogin/loginout?updateLogoutTime=true")
  Observable<Response<ResponseBody>> logout();

  /**
   * Each map entry becomes one query parameter.
   */
  @GET("jsf/rfws/User/getUserSimpleInfo")
  Observable<Response<ResponseBody>> getUserSimpleInfo(
      @QueryMap Map<String, Object> param);

  /** The one-time key that the POS web page is opened with, for the user with this uid. */
  @GET("jsf/rfws/User/getNnlKey")
  Observable<Response<ResponseBody>> getNnlKey(@Query("uid") long uid);

  @GET("jsf/rfws/User/getUserBriefInfo")
  Observable<Response<ResponseBody>> getUserBriefInfo();

  @GET("jsf/rfws/staffcard/staffCardPhone/1.0/getStaffCardUrl")
  Observable<Response<ResponseBody>> getStaffCardUrl();

  @GET("jsf/rfws/mobileAppSetting/wsGetMobileModuleSetting")
  Observable<Response<ResponseBody>> getMobileModuleSetting();

  @GET("jsf/rfws/mobileAppSetting/wsGetMobileAppSetting")
  Observable<Response<ResponseBody>> getMobileAppSetting();

  @GET("jsf/rfws/mobileAppSetting/wsGetPasswordRequiredSetup")
  Observable<Response<ResponseBody>> getPasswordRequiredSetup();

  @GET("jsf/rfws/globalconfig/isDomainLoginEnabled")
  Observable<Response<ResponseBody>> isDomainLoginEnabled();

  @GET("jsf/rfws/globalconfig/getLoginEncodeMethod")
  Observable<Response<ResponseBody>> getLoginEncodeMethod();

  /**
   * Unlike most calls here, the parameters go in the request body, encoded by the Retrofit
   * converter.
   */
  @PUT("jsf/rfws/cawLogin/changePassword")
  Observable<Response<ResponseBody>> changePassword(@Body Map<String, String> params);

  /**
   * Although this is a POST, no body is declared, and the parameters travel in the query string.
   */
  @POST("jsf/rfws/User/regDevice")
  Observable<Response<ResponseBody>> registerDevice(@QueryMap Map<String, String> params);

  @GET("jsf/rfws/User/getRegDeviceEnabled")
  Observable<Response<ResponseBody>> isRegDeviceEnabled();

  @GET("jsf/rfws/oauth/token")
  Observable<Response<ResponseBody>> getOAuthToken(
      @QueryMap Map<String, String> params);

  /**
   * Uses the same path as getOAuthToken; only the HTTP method differs.
   */
  @POST("jsf/rfws/oauth/token")
  Observable<Response<ResponseBody>> postOAuthToken(
      @QueryMap Map<String, String> params);

  @PUT("jsf/rfws/resetPwd/sendMail")
  Observable<Response<ResponseBody>> sendResetPasswordMail(
      @QueryMap Map<String, Object> params);

  @GET("jsf/rfws/essp/esspPhone/1.0/getFlags")
  Observable<Response<ResponseBody>> getEsspFlags();

  /**
   * The given URL replaces the relative path, and an absolute URL also overrides the base URL.
   */
  @PUT
  Observable<Response<ResponseBody>> putByUrl(@Url String url);

  @GET
  Observable<Response<ResponseBody>> getByUrl(@Url String url);

}

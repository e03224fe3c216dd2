package com.zaldator.m18mobile;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Paths are relative to the Retrofit base URL; every call returns the raw body wrapped in
 * HttpResponse2.
 */
public interface LoginApi {

  @GET("jsf/rfws/mobileAppSetting/getAllAppInfo")
  Observable<HttpResponse2<ResponseBody>> getAllAppInfo();

  /**
   * The QR code login flow passes the same code as a query parameter to check, confirm and cancel.
   */
  @GET("jsf/rfws/cawLogin/checkQRCode")
  Observable<HttpResponse2<ResponseBody>> checkQrCode(@Query("code") String code);

  @PUT("jsf/rfws/cawLogin/qrCodeLogin/cancel")
  Observable<HttpResponse2<ResponseBody>> cancelQrCodeLogin(@Query("code") String code);

  @PUT("jsf/rfws/cawLogin/qrCodeLogin/login")
  Observable<HttpResponse2<ResponseBody>> loginByQrCode(@Query("code") String code);

  /**
   * The logout time flag is fixed in the path, so every logout sends it.
   */
  @PUT("jsf/rfws/cawLogin/loginout?updateLogoutTime=true")
  Observable<HttpResponse2<ResponseBody>> logout();

  @GET("jsf/rfws/User/getUserSimpleInfo")
  Observable<HttpResponse2<ResponseBody>> getUserSimpleInfo(
      @QueryMap Map<String, Object> param);

  @GET("jsf/rfws/User/getUserBriefInfo")
  Observable<HttpResponse2<ResponseBody>> getUserBriefInfo();

  @GET("jsf/rfws/staffcard/staffCardPhone/1.0/getStaffCardUrl")
  Observable<HttpResponse2<ResponseBody>> getStaffCardUrl();

  @GET("jsf/rfws/mobileAppSetting/wsGetMobileModuleSetting")
  Observable<HttpResponse2<ResponseBody>> getMobileModuleSetting();

  @GET("jsf/rfws/mobileAppSetting/wsGetMobileAppSetting")
  Observable<HttpResponse2<ResponseBody>> getMobileAppSetting();

  @GET("jsf/rfws/mobileAppSetting/wsGetPasswordRequiredSetup")
  Observable<HttpResponse2<ResponseBody>> getPasswordRequiredSetup();

  @GET("jsf/rfws/globalconfig/isDomainLoginEnabled")
  Observable<HttpResponse2<ResponseBody>> isDomainLoginEnabled();

  @GET("jsf/rfws/globalconfig/getLoginEncodeMethod")
  Observable<HttpResponse2<ResponseBody>> getLoginEncodeMethod();

  @PUT("jsf/rfws/cawLogin/changePassword")
  Observable<HttpResponse2<ResponseBody>> changePassword(@Body Map<String, String> params);

  /**
   * Device registration sends its params as query parameters, not as a body.
   */
  @POST("jsf/rfws/User/regDevice")
  Observable<HttpResponse2<ResponseBody>> registerDevice(@QueryMap Map<String, String> params);

  @GET("jsf/rfws/User/getRegDeviceEnabled")
  Observable<HttpResponse2<ResponseBody>> isRegDeviceEnabled();

  /**
   * The token request exists as GET and POST, and both send params in the query string.
   */
  @GET("jsf/rfws/oauth/token")
  Observable<HttpResponse2<ResponseBody>> getOAuthToken(
      @QueryMap Map<String, String> params);

  @POST("jsf/rfws/oauth/token")
  Observable<HttpResponse2<ResponseBody>> postOAuthToken(
      @QueryMap Map<String, String> params);

  @PUT("jsf/rfws/resetPwd/sendMail")
  Observable<HttpResponse2<ResponseBody>> sendResetPasswordMail(
      @QueryMap Map<String, Object> params);

  @GET("jsf/rfws/essp/esspPhone/1.0/getFlags")
  Observable<HttpResponse2<ResponseBody>> getEsspFlags();

  @PUT
  Observable<HttpResponse2<ResponseBody>> putByUrl(@Url String url);

  @GET
  Observable<HttpResponse2<ResponseBody>> getByUrl(@Url String url);

}

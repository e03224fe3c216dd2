/*
 * Retrofit declaration of the ERP endpoints under jsf/rfws used by the mobile modules. Each method
 * maps to one HTTP call and emits the raw Response, so a non-2xx status arrives as a value rather
 * than an error, and callers check the status and parse the body themselves. Query maps marked
 * encoded=true are appended without further escaping, while plain @Query and @Path values are
 * escaped by Retrofit. Methods marked @Streaming leave the body unbuffered so large files can be
 * written out as they arrive.
 */
package com.zaldator.m18mobile;

import com.alibaba.fastjson.JSONArray;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;

/**
 * ERP web services behind BarCodeService. The parameter maps carry values that BarCodeService has
 * already URL-encoded where needed, so they are sent as encoded.
 */
public interface ApiService {

    @GET("jsf/rfws/erp/wms/unscannedItems")
    Observable<Response<ResponseBody>> queryUnscannedItems(@QueryMap(encoded = true) Map<String, Object> params);

    @GET("jsf/rfws/erp/tran/details")
    Observable<Response<ResponseBody>> queryTransactionDetails(@QueryMap(encoded = true) Map<String, Object> params);

    @GET("jsf/rfws/erp/wms/locationItems")
    Observable<Response<ResponseBody>> searchLocationItems(@QueryMap(encoded = true) Map<String, Object> params);

    @GET("jsf/rfws/erp/lsp/records")
    Observable<Response<ResponseBody>> queryLspRecords(@QueryMap(encoded = true) Map<String, Object> params);

    @GET("jsf/rfws/erp/tran/record")
    Observable<Response<ResponseBody>> queryRecordById(@QueryMap(encoded = true) Map<String, Object> params);

    @GET("jsf/rfws/erp/tran/recordDetail/{id}")
    Observable<Response<ResponseBody>> queryRecordDetail(@Path("id") long id);

    /**
     * The id goes into the path and the rest of the filter into the query, so the same id can be
     * asked with different parameters.
     */
    @GET("jsf/rfws/erp/pro/stock/{id}")
    Observable<Response<ResponseBody>> queryStockAsAt(@Path("id") long id, @QueryMap(encoded = true) Map<String, Object> params);

    @GET("jsf/rfws/erp/tran/rateLookup")
    Observable<Response<ResponseBody>> queryRateLookup(@QueryMap(encoded = true) Map<String, Object> params);

    @GET("jsf/rfws/erp/tran/buildLine")
    Observable<Response<ResponseBody>> buildTransactionLine(@QueryMap(encoded = true) Map<String, Object> params);

    /**
     * This and createCustomerContacts share one path and differ only in HTTP method, PUT here and
     * POST there.
     */
    @PUT("jsf/rfws/erp/cus/contact/{id}")
    Observable<Response<ResponseBody>> updateCustomerContacts(@Path("id") long id, @QueryMap(encoded = true) Map<String, Object> params);

    @POST("jsf/rfws/erp/cus/contact/{id}")
    Observable<Response<ResponseBody>> createCustomerContacts(@Path("id") long id, @QueryMap(encoded = true) Map<String, Object> params);

    @Streaming
    @GET("jsf/rfws/erp/doc/download/{id}")
    Observable<Response<ResponseBody>> downloadDocument(@Path("id") long id);

    @Streaming
    @GET("jsf/rfws/erp/doc/downloadNamed/{id}")
    Observable<Response<ResponseBody>> downloadNamedDocument(@Path("id") long id, @Query("name") String name);

    @GET("jsf/rfws/erp/entity/load")
    Observable<Response<ResponseBody>> queryEntityData(@QueryMap(encoded = true) Map<String, Object> params);

    @GET("jsf/rfws/erp/tran/fieldLookup")
    Observable<Response<ResponseBody>> queryFieldLookup(@QueryMap(encoded = true) Map<String, Object> params);

    /**
     * Both values are plain queries; the id list travels as one string in whatever separated form
     * the caller builds, and a null value drops that parameter from the URL.
     */
    @GET("jsf/rfws/erp/tran/pairDetail")
    Observable<Response<ResponseBody>> queryPairDetail(@Query("idList") String idList, @Query("tranType") String enquiryCode);

    /**
     * The JSON array is serialized as the request body by the converter registered on the Retrofit
     * instance, while the id list stays in the query.
     */
    @POST("jsf/rfws/erp/tran/batchDetail")
    Observable<Response<ResponseBody>> queryBatchDetail(@Query("idList") String idList, @Body JSONArray array);

    @GET("jsf/rfws/erp/po/moduleSetting")
    Observable<Response<ResponseBody>> queryPoTransactions(@QueryMap(encoded = true) Map<String, Object> params);

    @GET("jsf/rfws/erp/moduleSetting")
    Observable<Response<ResponseBody>> queryTransactionsByType(@QueryMap(encoded = true) Map<String, Object> params);

    /**
     * Takes no parameters, so the request carries only what the client itself adds.
     */
    @GET("jsf/rfws/erp/tran/dataArray")
    Observable<Response<ResponseBody>> queryDataArray();

    @GET("jsf/rfws/erp/tran/recordJson/{id}")
    Observable<Response<ResponseBody>> queryRecordWithJson(@Path("id") long linkId);

    /**
     * The session token travels as a header; Retrofit omits the header when the value is null.
     */
    @GET("jsf/rfws/posScanner/disconnect")
    Observable<Response<ResponseBody>> disconnect(@Header("sessionToken") String sessionToken);

    /**
     * beId is primitive and is always sent, even as 0, while a null tranType or filter is left out
     * of the URL.
     */
    @GET("jsf/rfws/erp/tran/paymentRecord")
    Observable<Response<ResponseBody>> queryPaymentRecord(@Query("tranType") String enquiryCode, @Query("filter") String filter, @Query("beId") long beId);

    @GET("jsf/rfws/erp/menu")
    Observable<Response<ResponseBody>> queryMenu(@QueryMap(encoded = true) Map<String, Object> params);

    @GET("jsf/rfws/erp/ven/transactions")
    Observable<Response<ResponseBody>> queryVendorTransactions(@QueryMap(encoded = true) Map<String, Object> params);

    @GET("jsf/rfws/erp/cus/transactions")
    Observable<Response<ResponseBody>> queryCustomerTransactions(@QueryMap(encoded = true) Map<String, Object> params);

    @GET("jsf/rfws/erp/ven/planned")
    Observable<Response<ResponseBody>> queryVendorPlanned(@QueryMap(encoded = true) Map<String, Object> params);

    @GET("jsf/rfws/erp/cus/invoices")
    Observable<Response<ResponseBody>> queryCustomerHistory(@QueryMap(encoded = true) Map<String, Object> params);

    @GET("jsf/rfws/erp/ven/invoices")
    Observable<Response<ResponseBody>> queryVendorDetail(@QueryMap(encoded = true) Map<String, Object> params);

    @GET("jsf/rfws/erp/cus/summary/{id}")
    Observable<Response<ResponseBody>> queryBeSummary(@Path("id") long clientId, @QueryMap(encoded = true) Map<String, Object> params);

    @GET("jsf/rfws/erp/cus/planned")
    Observable<Response<ResponseBody>> queryClosedTransactions(@QueryMap(encoded = true) Map<String, Object> params);

    /**
     * All three are primitives and always sent; the orgId argument is sent under the query name
     * virDeptId.
     */
    @GET("jsf/rfws/erp/tran/status")
    Observable<Response<ResponseBody>> queryTransactionStatus(@Query("beId") long beId, @Query("virDeptId") long orgId, @Query("id") long id);

    @GET("jsf/rfws/erp/cus/search")
    Observable<Response<ResponseBody>> searchCustomers(@QueryMap(encoded = true) Map<String, Object> params);

    @GET("jsf/rfws/erp/ven/search")
    Observable<Response<ResponseBody>> searchVendors(@QueryMap(encoded = true) Map<String, Object> params);

    @GET("jsf/rfws/erp/ven/summary/{id}")
    Observable<Response<ResponseBody>> queryBeDetails(@Path("id") long beId, @QueryMap(encoded = true) Map<String, Object> params);

    @GET("jsf/rfws/erp/pro/search")
    Observable<Response<ResponseBody>> queryPaginatedList(@QueryMap(encoded = true) Map<String, Object> params);

    @Streaming
    @GET("jsf/rfws/erp/attach/stream/{id}")
    Observable<Response<ResponseBody>> fetchAttachmentStream(@Path("id") long fileId);

    /**
     * Streams the file like fetchAttachmentStream but also passes the transaction type as an
     * escaped query value.
     */
    @Streaming
    @GET("jsf/rfws/erp/attach/file/{id}")
    Observable<Response<ResponseBody>> fetchAttachmentFile(@Path("id") long fileId, @Query("tranType") String enquiryCode);

    @GET("jsf/rfws/erp/entity/message")
    Observable<Response<ResponseBody>> queryModuleMessage(@QueryMap(encoded = true) Map<String, Object> params);

    @GET("jsf/rfws/erp/tran/templateDetail")
    Observable<Response<ResponseBody>> queryTemplateDetail(@QueryMap(encoded = true) Map<String, Object> params);

    @POST("jsf/rfws/erp/lsp/save")
    Observable<Response<ResponseBody>> saveTransaction(@QueryMap(encoded = true) Map<String, Object> params);

    /**
     * Multipart request: each entry of the part map becomes a part named by its key, while the
     * encoded map still goes into the URL.
     */
    @Multipart
    @POST("jsf/rfws/erp/tran/save")
    Observable<Response<ResponseBody>> saveTransactionMultipart(@QueryMap(encoded = true) Map<String, Object> params, @PartMap Map<String, String> parts);

    /**
     * Same path as saveTransactionMultipart but with no body, so all data goes through the query
     * map.
     */
    @POST("jsf/rfws/erp/tran/save")
    Observable<Response<ResponseBody>> saveTransactionForm(@QueryMap(encoded = true) Map<String, Object> params);
}

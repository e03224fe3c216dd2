/*
 * Wraps the barcode and transaction endpoints of ApiService as RxJava Observables that build
 * request maps, call the server and turn each reply into a fastjson object, a map, a string or the
 * raw Response. Most query chains pass the raw Response through LongRequestClient.checkLongRequest
 * before the matching parse method, while a few go straight to parsing. Record, entity and
 * template reads decrypt the body with CryptoUtils, using the current server from AppConfig, and
 * then a set of normalizers turn the nested jsonMain, jsonFooter, jsonCharge and jsonRemark values
 * into JSON strings. Template saves encrypt those four strings the same way before sending.
 * Requests use the service built in init, or a fresh service with a longer timeout for the heavier
 * list queries.
 */
package com.zaldator.m18mobile;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.zaldator.m18networks.networkSetting.model.RxApiException;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.Response;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Static front for the barcode API calls. Each query builds a parameter map, sends it through the
 * singleton's ApiService and hands the result to a matching parse method. The parse methods map a
 * body only when response.code() is 200; any other value goes to ApiErrorParser.throwApiError.
 */
public class BarCodeService extends BaseService {
    /**
     * Built in init from the current server, the same way as defaultService.
     */
    public ApiService service;
    /**
     * Backs getDefaultService and so most queries here; in this class it is assigned only in init,
     * so it points at the server that was current when init ran.
     */
    public ApiService defaultService;
    /**
     * Holds the lazily created singleton returned by getInstance.
     */
    public static BarCodeService instance;

    /**
     * Parses the body with Feature.OrderedField, so the JSONObject keeps its keys in the order
     * they appear in the body. If throwApiError returns instead of throwing, the caller gets null.
     */
    public static JSONObject parseUnscannedItemsResponse(Response<ResponseBody> response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response), Feature.OrderedField);
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    /**
     * Same status check and ordered parse as parseUnscannedItemsResponse; used by
     * queryTransactionDetails.
     */
    public static JSONObject parseTransactionDetailsResponse(Response<ResponseBody> response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response), Feature.OrderedField);
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    /**
     * Ordered parse of the location item search result returned to searchLocationItems.
     */
    public static JSONObject parseLocationItemsResponse(Response<ResponseBody> response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response), Feature.OrderedField);
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    /**
     * Ordered parse used by queryLspRecords.
     */
    public static JSONObject parseLspRecordsResponse(Response<ResponseBody> response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response), Feature.OrderedField);
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    /**
     * Ordered parse used by queryRecordById.
     */
    public static JSONObject parseRecordByIdResponse(Response<ResponseBody> response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response), Feature.OrderedField);
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    /**
     * Parses without Feature.OrderedField, so the result's key order is not tied to the body; used
     * by queryRecordDetail, whose chain skips checkLongRequest.
     */
    public static JSONObject parseRecordDetailResponse(Response<ResponseBody> response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response));
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    /**
     * Ordered parse used by queryStockAsAt.
     */
    public static JSONObject parseStockAsAtResponse(Response<ResponseBody> response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response), Feature.OrderedField);
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    /**
     * Ordered parse used by queryRateLookup.
     */
    public static JSONObject parseRateLookupResponse(Response<ResponseBody> response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response), Feature.OrderedField);
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    /**
     * Decrypts the body with CryptoUtils, passing the current server from AppConfig, then parses
     * it and re-parses its "data" object into a Map<String, Object>. Nested objects and arrays
     * come back as JSONObject and JSONArray values, which normalizeAllJson casts on. A body
     * without a "data" object fails with a NullPointerException at toString. On a non-200 status
     * an empty HashMap is returned if throwApiError returns.
     */
    public static Map parseRecordResponse(Response<ResponseBody> response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            JSONObject data = JSON.parseObject(CryptoUtils.decrypt(HttpUtils.getResponseBody(response), AppConfig.getInstance().getCurrentServer()));
            return JSON.parseObject(data.getJSONObject("data").toString(), new TypeReference<Map<String, Object>>() {
            });
        } else {
            ApiErrorParser.throwApiError(response);
            return new HashMap();
        }
    }

    /**
     * Ordered parse used by createCustomerContacts.
     */
    public static JSONObject parseCreateContactsResponse(Response<ResponseBody> response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response), Feature.OrderedField);
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    /**
     * Ordered parse used by updateCustomerContacts.
     */
    public static JSONObject parseUpdateContactsResponse(Response<ResponseBody> response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response), Feature.OrderedField);
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    /**
     * Ordered parse used by buildTransactionLine.
     */
    public static JSONObject parseTransactionLineResponse(Response<ResponseBody> response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response), Feature.OrderedField);
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    /**
     * Returns the "filename" response header, or null when that header is absent; the body is not
     * read here.
     */
    public static String parseDocumentFilename(Response<ResponseBody> response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return response.headers().get("filename");
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    /**
     * Same header lookup as parseDocumentFilename, for the named-document branch of
     * downloadDocument.
     */
    public static String parseDocumentFilenameAlt(Response<ResponseBody> response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return response.headers().get("filename");
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    /**
     * Same decrypt-then-unwrap steps as parseRecordResponse; the map it returns feeds the four
     * ForEntity normalizers chained in queryEntityData.
     */
    public static Map parseEntityResponse(Response<ResponseBody> response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            JSONObject data = JSON.parseObject(CryptoUtils.decrypt(HttpUtils.getResponseBody(response), AppConfig.getInstance().getCurrentServer()));
            return JSON.parseObject(data.getJSONObject("data").toString(), new TypeReference<Map<String, Object>>() {
            });
        } else {
            ApiErrorParser.throwApiError(response);
            return new HashMap();
        }
    }

    /**
     * Unwraps "data" into a map like parseRecordResponse, but the body is read as plain JSON with
     * no decryption step.
     */
    public static Map parseFieldResponse(Response<ResponseBody> response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            JSONObject data = JSON.parseObject(HttpUtils.getResponseBody(response));
            return JSON.parseObject(data.getJSONObject("data").toString(), new TypeReference<Map<String, Object>>() {
            });
        } else {
            ApiErrorParser.throwApiError(response);
            return new HashMap();
        }
    }

    /**
     * Unordered parse used by queryPairDetail.
     */
    public static JSONObject parsePairDetailResponse(Response<ResponseBody> response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response));
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    /**
     * Unordered parse used by queryBatchDetail.
     */
    public static JSONObject parseBatchDetailResponse(Response<ResponseBody> response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response));
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    /**
     * Ordered parse for the "po" branch of queryTransactionsByType.
     */
    public static JSONObject parseTransactionsByTypeResponse(Response<ResponseBody> response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response), Feature.OrderedField);
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    /**
     * Ordered parse for every other branch of queryTransactionsByType.
     */
    public static JSONObject parseTransactionsByTypeAltResponse(Response<ResponseBody> response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response), Feature.OrderedField);
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    /**
     * Returns only the "data" array of the body, or null when the body has no such key.
     */
    public static JSONArray parseDataArrayResponse(Response<ResponseBody> response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            JSONObject data = JSON.parseObject(HttpUtils.getResponseBody(response));
            return data.getJSONArray("data");
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    /**
     * Decrypted like parseRecordResponse; the map feeds serializeMainJson and the other template
     * normalizers in queryTemplateDetail.
     */
    public static Map parseTemplateResponse(Response<ResponseBody> response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            JSONObject data = JSON.parseObject(CryptoUtils.decrypt(HttpUtils.getResponseBody(response), AppConfig.getInstance().getCurrentServer()));
            return JSON.parseObject(data.getJSONObject("data").toString(), new TypeReference<Map<String, Object>>() {
            });
        } else {
            ApiErrorParser.throwApiError(response);
            return new HashMap();
        }
    }

    /**
     * A 200 status alone is not success here: a body with "success" false becomes an
     * RxApiException with status 400 and the body's "message" text. A body missing "success"
     * yields a null Boolean, whose unboxing in the condition throws a NullPointerException.
     */
    public static JSONObject parseSaveResponse(Response<ResponseBody> response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            JSONObject data = JSON.parseObject(HttpUtils.getResponseBody(response));
            if (!data.getBoolean("success")) {
                throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST, (String) data.get("message"));
            } else return data;
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    /**
     * Ordered parse for the form-encoded branch of saveTransactionWithTemplate; no "success" check
     * is made here.
     */
    public static JSONObject parseSaveTemplateResponse(Response<ResponseBody> response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response), Feature.OrderedField);
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    /**
     * Ordered parse for the multipart branch of saveTransactionWithTemplate.
     */
    public static JSONObject parseSaveWithTemplateResponse(Response<ResponseBody> response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response), Feature.OrderedField);
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    /**
     * Ordered parse used by queryPaginatedList.
     */
    public static JSONObject parsePaginatedListResponse(Response<ResponseBody> response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response), Feature.OrderedField);
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    /**
     * Ordered parse used by queryCustomerHistory.
     */
    public static JSONObject parseCustomerHistoryResponse(Response<ResponseBody> response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response), Feature.OrderedField);
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    /**
     * Ordered parse used by searchVendors.
     */
    public static JSONObject parseVendorListResponse(Response<ResponseBody> response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response), Feature.OrderedField);
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    /**
     * Ordered parse used by searchCustomers.
     */
    public static JSONObject parseCustomerListResponse(Response<ResponseBody> response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response), Feature.OrderedField);
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    /**
     * Ordered parse used by queryCustomerTransactions.
     */
    public static JSONObject parseCustomerTransactionsResponse(Response<ResponseBody> response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response), Feature.OrderedField);
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    /**
     * Ordered parse used by queryBeDetails.
     */
    public static JSONObject parseBeDetailResponse(Response<ResponseBody> response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response), Feature.OrderedField);
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    /**
     * Ordered parse used by queryVendorDetail.
     */
    public static JSONObject parseVendorDetailResponse(Response<ResponseBody> response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response), Feature.OrderedField);
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    /**
     * Ordered parse used by queryVendorTransactions.
     */
    public static JSONObject parseVendorTransactionsResponse(Response<ResponseBody> response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response), Feature.OrderedField);
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    /**
     * Ordered parse used by queryBeSummary.
     */
    public static JSONObject parseBeSummaryResponse(Response<ResponseBody> response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response), Feature.OrderedField);
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    /**
     * Unordered parse used by queryTransactionStatus, whose chain skips checkLongRequest.
     */
    public static JSONObject parseTransactionStatusResponse(Response<ResponseBody> response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response));
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    /**
     * Every non-200 value is passed to throwApiError here, as in the other parse methods.
     */
    public static JSONObject parseVendorPlannedResponse(Response<ResponseBody> response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response), Feature.OrderedField);
        } else {
            ApiErrorParser.throwApiError(response);
        }
        // Reached only when throwApiError returns without throwing; null is then emitted.
        return null;
    }

    /**
     * Ordered parse used by queryClosedTransactions.
     */
    public static JSONObject parseClosedTransactionsResponse(Response<ResponseBody> response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response), Feature.OrderedField);
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    /**
     * Unordered parse used by disconnectDevice.
     */
    public static JSONObject parseDisconnectResponse(Response<ResponseBody> response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response));
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    /**
     * Unordered parse used by queryPaymentRecord.
     */
    public static JSONObject parsePaymentRecordResponse(Response<ResponseBody> response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response));
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    /**
     * Reads "code" as text and parses it to an int, so a non-numeric code throws
     * NumberFormatException. Code 0 returns data.message, code 1 throws RxApiException 400 with
     * data.message, and any other code takes the text from message.errorDesc. Example:
     * {"code":"2","message":{"errorDesc":"Locked"}} gives RxApiException(400, "Locked").
     */
    public static String parseModuleMessageResponse(Response<ResponseBody> response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            JSONObject data = JSON.parseObject(HttpUtils.getResponseBody(response));
            int code = Integer.parseInt(data.getString("code"));
            if (code == 0) {
                return data.getJSONObject("data").getString("message");
            } else if (code == 1) {
                throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST, data.getJSONObject("data").getString("message"));
            } else
                throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST, data.getJSONObject("message").getString("errorDesc"));
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    /**
     * Hands the 200 Response back unchanged, so the caller reads the body stream itself and must
     * close it.
     */
    public static Response<ResponseBody> parseAttachmentFileResponse(Response<ResponseBody> response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return response;
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    /**
     * Same pass-through as parseAttachmentFileResponse, for the stream branch of fetchAttachment.
     */
    public static Response<ResponseBody> parseAttachmentStreamResponse(Response<ResponseBody> response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return response;
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    /**
     * Ordered parse used by queryMenu.
     */
    public static JSONObject parseMenuResponse(Response<ResponseBody> response) throws Exception {
        if (response.code() == HttpURLConnection.HTTP_OK) {
            return JSON.parseObject(HttpUtils.getResponseBody(response), Feature.OrderedField);
        } else {
            ApiErrorParser.throwApiError(response);
            return null;
        }
    }

    /**
     * Joins beIdList into a comma-separated beIds value; a null or empty list leaves the key out.
     * notAll is inverted into notYetScannedOnly, so passing false asks only for items not yet
     * scanned.
     */
    public static Observable<JSONObject> queryUnscannedItems(List<Long> beIdList, long locationId, boolean notAll) {
        Map<String, Object> params = new HashMap<>();
        if (!ListUtils.isNullOrEmpty(beIdList)) {
            StringBuilder beStr = new StringBuilder();
            for (Long beId : beIdList) {
                beStr.append(beId);
                beStr.append(",");
            }
            // Drops the trailing comma: ids [3, 7] build "3,7," and the substring keeps "3,7".
            params.put("beIds", beStr.substring(0, beStr.length() - 1));
        }
        params.put("locId", locationId);
        params.put("notYetScannedOnly", !notAll);
        return getInstance().getDefaultService().queryUnscannedItems(params)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(result -> parseUnscannedItemsResponse(result));
    }

    /**
     * A linkId of -1 means no beId; any other value, 0 included, is sent as text.
     */
    public static Observable<JSONObject> queryTransactionDetails(String enquiryCode, long linkId) {
        Map<String, Object> params = new HashMap<>();
        if (linkId != -1) {
            params.put("beId", String.valueOf(linkId));
        }
        params.put("tranType", enquiryCode);
        return getInstance().getDefaultService().queryTransactionDetails(params)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(result -> parseTransactionDetailsResponse(result));
    }

    /**
     * Only a positive beId is sent. A pageNumber of -1 leaves out paging; otherwise the page size
     * is fixed at 10 here, not the 20 used through buildPagingParams.
     */
    public static Observable<JSONObject> searchLocationItems(String query, long beId, long locationId, String enquiryCode, int pageNumber) {
        Map<String, Object> params = new HashMap<>();
        if (beId > 0) {
            params.put("beId", String.valueOf(beId));
        }
        if (pageNumber != -1)
            params.put("paging", "page_num=" + pageNumber + "&per_page=" + 10);
        params.put("locId", String.valueOf(locationId));
        Map<String, Object> paramsMap = new HashMap<>();
        if (enquiryCode != null && !enquiryCode.isEmpty()) {
            paramsMap.put("tranType", enquiryCode);
        }
        // The extra filters travel as URL-encoded JSON; with no enquiryCode the map is empty and
        // "{}" is encoded.
        params.put("param", HttpUtils.encodeUrl(JSON.toJSONString(paramsMap)));
        params.put("keyword", HttpUtils.encodeUrl(query != null && query.isEmpty() ? "" : query));
        return getInstance().getDefaultService().searchLocationItems(params)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(result -> parseLocationItemsResponse(result));
    }

    /**
     * Only positive ids are sent; 0 or a negative value leaves that filter out.
     */
    public static Observable<JSONObject> queryLspRecords(long beId, long rowId) {
        Map<String, Object> params = new HashMap<>();
        if (beId > 0) {
            params.put("beId", beId);
        }
        if (rowId > 0) {
            params.put("lspId", rowId);
        }
        return getInstance().getDefaultService().queryLspRecords(params)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(result -> parseLspRecordsResponse(result));
    }

    /**
     * beId is sent only when positive, while id is always sent, even 0.
     */
    public static Observable<JSONObject> queryRecordById(long beId, long id) {
        Map<String, Object> params = new HashMap<>();
        if (beId > 0) {
            params.put("beId", beId);
        }
        params.put("id", id);
        return getInstance().getDefaultService().queryRecordById(params)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(result -> parseRecordByIdResponse(result));
    }

    /**
     * No parameter map and no checkLongRequest step; the id goes straight to the service.
     */
    public static Observable<JSONObject> queryRecordDetail(long id) {
        return getInstance().getDefaultService().queryRecordDetail(id)
                .map(result -> parseRecordDetailResponse(result));
    }

    /**
     * beList is sent as JSON array text, e.g. ids [4, 9] become "[4,9]"; the id goes as a separate
     * service argument.
     */
    public static Observable<JSONObject> queryStockAsAt(long id, String asAt, List<Long> beIdList) {
        Map<String, Object> params = new HashMap<>();
        if (!ListUtils.isNullOrEmpty(beIdList)) {
            params.put("beList", JSON.toJSONString(beIdList));
        }
        params.put("asAt", asAt);
        return getInstance().getDefaultService().queryStockAsAt(id, params)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(result -> parseStockAsAtResponse(result));
    }

    /**
     * A beId of -1 is left out and keyword is sent only when non-empty; the numeric values go in
     * boxed, not turned into text as in buildTransactionLine.
     */
    public static Observable<JSONObject> queryRateLookup(String query, long beId, long orgId, long clientId, long currencyId, double rate, String enquiryCode, String ids) {
        Map<String, Object> params = new HashMap<>();
        if (beId != -1)
            params.put("beId", beId);
        if (query != null && !query.isEmpty())
            params.put("keyword", query);
        params.put("tranType", enquiryCode);
        params.put("virDeptId", orgId);
        params.put("cliId", clientId);
        params.put("curId", currencyId);
        params.put("rate", rate);
        params.put("idList", ids);
        return getInstance().getDefaultService().queryRateLookup(params)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(result -> parseRateLookupResponse(result));
    }

    /**
     * Most numbers are sent as text through String.valueOf, so qty 2 becomes "2.0" and unitId 15
     * becomes "15", while loadPro, unitChanged and flowTypeId keep their boxed types.
     */
    public static Observable<JSONObject> buildTransactionLine(String enquiryCode, long beId, long cliId, long orgId,
                                                       long currencyId, double rate, long proId, double qty,
                                                       long unitId, double qty1, long unit1Id, double qty2,
                                                       long unit2Id, double vatP, double discPer,
                                                       String tDate, String weightUnit, String measUnit,
                                                       String currencyPrice, String price, boolean change,
                                                       boolean unitPriceChanged, String cliProType, long proCliId) {
        Map<String, Object> params = new HashMap<>();
        // -1 marks a missing beId and leaves the key out.
        if (beId != -1)
            params.put("beId", String.valueOf(beId));
        params.put("loadPro", change);
        params.put("unitChanged", unitPriceChanged);
        params.put("sourceType", cliProType);
        params.put("flowTypeId", proCliId);
        params.put("cliId", String.valueOf(cliId));
        params.put("curId", String.valueOf(currencyId));
        params.put("rate", String.valueOf(rate));
        // A proId of 0 means no product and leaves the key out.
        if (proId != 0)
            params.put("proId", String.valueOf(proId));
        params.put("qty", String.valueOf(qty));
        params.put("unitId", String.valueOf(unitId));
        params.put("qty1", String.valueOf(qty1));
        params.put("unit1Id", String.valueOf(unit1Id));
        params.put("qty2", String.valueOf(qty2));
        params.put("unit2Id", String.valueOf(unit2Id));
        params.put("vatPer", String.valueOf(vatP));
        params.put("disc", String.valueOf(discPer));
        params.put("tranType", enquiryCode);
        params.put("virDeptId", String.valueOf(orgId));
        params.put("tDate", tDate);
        params.put("upOrigin", currencyPrice);
        params.put("descOrigin", price);
        // The unit names are added only when non-empty.
        if (weightUnit != null && !weightUnit.isEmpty())
            params.put("weightUnit", weightUnit);
        if (measUnit != null && !measUnit.isEmpty())
            params.put("measUnit", measUnit);

        return getInstance().getDefaultService().buildTransactionLine(params)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(result -> parseTransactionLineResponse(result));
    }

    /**
     * Builds one contact and sends it as a one-element JSON array: the brackets are added as text
     * around the object before URL encoding, e.g. {"code":"C1","tel":"123"} becomes
     * [{"code":"C1","tel":"123"}]. fastjson leaves null values out by default, so a null phone
     * drops "tel" from the JSON.
     */
    public static Observable<JSONObject> updateCustomerContacts(long beId, long id,
                                                         String code, String name, String position,
                                                         String phone, String fax, String email) {
        Map<String, String> contact = new HashMap<>();
        contact.put("code", code);
        contact.put("man", name);
        contact.put("position", position);
        contact.put("tel", phone);
        contact.put("fax", fax);
        contact.put("email", email);
        Map<String, Object> params = new HashMap<>();
        params.put("beId", beId);
        params.put("jsonContact", HttpUtils.encodeUrl("[" + JSON.toJSONString(contact) + "]"));
        // The contact owner's id goes as a separate service argument, beId in the map.
        return getInstance().getDefaultService().updateCustomerContacts(id, params)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(result -> parseUpdateContactsResponse(result));
    }

    /**
     * buffer picks downloadDocument by id alone, or downloadNamedDocument with the name; both emit
     * the "filename" header and neither passes checkLongRequest.
     */
    public static Observable<String> downloadDocument(long id, boolean buffer, String name) {
        if (buffer) {
            return getInstance().getDefaultService().downloadDocument(id)
                    .map(result -> parseDocumentFilename(result));
        } else {
            return getInstance().getDefaultService().downloadNamedDocument(id, name)
                    .map(result -> parseDocumentFilenameAlt(result));
        }

    }

    /**
     * The decrypted entity map goes through four normalizers in turn. Each casts its key to
     * JSONObject or JSONArray and replaces it with a string, so a map must pass through them only
     * once; a second pass would meet the String and throw ClassCastException.
     */
    public static Observable<Map<String, Object>> queryEntityData(long id, long beId, String moduleName) {
        Map<String, Object> params = new HashMap<>();
        // beId and entityId are sent as text with no -1 check, so -1 is sent as "-1".
        params.put("beId", String.valueOf(beId));
        params.put("entityId", String.valueOf(id));
        params.put("moduleName", moduleName);
        return getInstance().getDefaultService().queryEntityData(params)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(result -> parseEntityResponse(result))
                .map(result -> serializeMainJsonForEntity(result))
                .map(result -> normalizeFooterJsonForEntity(result))
                .map(result -> serializeChargeJsonForEntity(result))
                .map(result -> flattenRemarkJsonForEntity(result));
    }

    /**
     * A beId of -1 is left out; the reply is plain JSON, unwrapped to its "data" map.
     */
    public static Observable<Map<String, Object>> queryFieldLookup(String enquiryCode, long beId, String fieldName, String keyword) {
        Map<String, Object> params = new HashMap<>();
        if (beId != -1)
            params.put("beId", String.valueOf(beId));
        params.put("tranType", enquiryCode);
        params.put("fieldName", fieldName);
        // The keyword (the form's values as JSON) is sent URL-encoded as "param", as the other JSON query values.
        params.put("param", HttpUtils.encodeUrl(keyword));
        return getInstance().getDefaultService().queryFieldLookup(params)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(result -> parseFieldResponse(result));
    }

    /**
     * Ids and the enquiry code go straight to the service, with no checkLongRequest step.
     */
    public static Observable<JSONObject> queryPairDetail(String
                                                          idList, String enquiryCode) {
        return getInstance().getDefaultService().queryPairDetail(idList, enquiryCode)
                .map(result -> parsePairDetailResponse(result));
    }

    /**
     * The JSONArray is passed to the service as given.
     */
    public static Observable<JSONObject> queryBatchDetail(String
                                                           idList, JSONArray array) {
        return getInstance().getDefaultService().queryBatchDetail(idList, array)
                .map(result -> parseBatchDetailResponse(result));
    }

    /**
     * enquiryCode must not be null, since equals is called on it. "po" goes to queryPoTransactions
     * on the default service; any other code uses a service built per call with timeout 30.
     */
    public static Observable<JSONObject> queryTransactionsByType(List<Long> beIdList, String enquiryCode) {
        Map<String, Object> params = new HashMap<>();
        if (!ListUtils.isNullOrEmpty(beIdList)) {
            params.put("beList", JSON.toJSONString(beIdList));
        }
        params.put("tranType", enquiryCode);
        if (enquiryCode.equals("po")) {
            return getInstance().getDefaultService().queryPoTransactions(params)
                    .flatMap(LongRequestClient::checkLongRequest)
                    .map(result -> parseTransactionsByTypeResponse(result));
        } else {
            return getInstance().getServiceWithTimeout(30).queryTransactionsByType(params)
                    .flatMap(LongRequestClient::checkLongRequest)
                    .map(result -> parseTransactionsByTypeAltResponse(result));
        }
    }

    /**
     * Takes no parameters and returns only the body's "data" array.
     */
    public static Observable<JSONArray> queryDataArray() {
        return getInstance().getDefaultService().queryDataArray()
                .map(result -> parseDataArrayResponse(result));
    }

    /**
     * Normalizes with normalizeAllJson in one step instead of four chained mappers; unlike those,
     * it writes jsonMain, jsonFooter and jsonRemark as "" even when the key is absent.
     */
    public static Observable<Map<String, Object>> queryRecordWithJson(
            long linkId) {
        return getInstance().getDefaultService().queryRecordWithJson(linkId)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(response -> parseRecordResponse(response))
                .map(result -> normalizeAllJson(result));
    }

    /**
     * The session token is passed straight to the service, with no checkLongRequest step.
     */
    public static Observable<JSONObject> disconnectDevice(String sessionToken) {
        return getInstance().getDefaultService().disconnect(sessionToken)
                .map(result -> parseDisconnectResponse(result));
    }

    /**
     * Same contact payload as updateCustomerContacts, sent to the createCustomerContacts endpoint
     * instead.
     */
    public static Observable<JSONObject> createCustomerContacts(long beId, long id,
                                                         String code, String name, String position,
                                                         String phone, String fax, String email) {
        Map<String, String> contact = new HashMap<>();
        contact.put("code", code);
        contact.put("man", name);
        contact.put("position", position);
        contact.put("tel", phone);
        contact.put("fax", fax);
        contact.put("email", email);
        Map<String, Object> params = new HashMap<>();
        params.put("beId", beId);
        params.put("jsonContact", HttpUtils.encodeUrl("[" + JSON.toJSONString(contact) + "]"));
        return getInstance().getDefaultService().createCustomerContacts(id, params)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(result -> parseCreateContactsResponse(result));
    }

    /**
     * The service takes enquiryCode before filter, the reverse of this method's parameter order.
     */
    public static Observable<JSONObject> queryPaymentRecord(String
                                                             filter, String enquiryCode, long beId) {
        return getInstance().getDefaultService().queryPaymentRecord(enquiryCode, filter, beId)
                .map(result -> parsePaymentRecordResponse(result));
    }

    /**
     * beId is sent only when positive, and hideInactive is always false.
     */
    public static Observable<JSONObject> queryMenu(long beId, String menuCode) {
        Map<String, Object> params = new HashMap<>();
        if (beId > 0)
            params.put("beId", beId);
        params.put("menuCode", menuCode);
        params.put("hideInactive", false);
        return getInstance().getDefaultService().queryMenu(params)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(response -> parseMenuResponse(response));
    }

    /**
     * A nonzero fixedTerm is sent as venId and searchTerm is then ignored; otherwise searchTerm
     * becomes an encoded venFilter when non-empty. tranType is always "all", and the call uses a
     * service built with timeout 60.
     */
    public static Observable<JSONObject> queryVendorTransactions(List<Long> beIdList, List<Long> vendorIdList,
                                                          String searchTerm, String productName, int fixedTerm,
                                                          String sDate, String eDate, String sorting, int pageNumber, boolean last) {
        Map<String, Object> params = new HashMap<>();
        if (!ListUtils.isNullOrEmpty(beIdList)) {
            params.put("beList", JSON.toJSONString(beIdList));
        }
        if (!ListUtils.isNullOrEmpty(vendorIdList)) {
            params.put("venList", JSON.toJSONString(vendorIdList));
        }

        if (fixedTerm != 0) {
            params.put("venId", String.valueOf(fixedTerm));
        } else {
            if (searchTerm != null && !searchTerm.isEmpty()) {
                params.put("venFilter", HttpUtils.encodeUrl(searchTerm));
            }
        }
        if (productName != null && !productName.isEmpty()) {
            params.put("proFilter", HttpUtils.encodeUrl(productName));
        }
        params.put("tranType", "all");
        params.put("sDate", sDate);
        params.put("eDate", eDate);
        // For example, pageNumber 3 gives "page_num=3&per_page=20".
        String paginationStr = buildPagingParams(pageNumber, 20);
        params.put("paging", paginationStr);
        if (sorting != null && !sorting.isEmpty()) {
            params.put("sorting", sorting);
        }
        return getInstance().getServiceWithTimeout(60).queryVendorTransactions(params)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(result -> parseVendorTransactionsResponse(result));
    }

    /**
     * Performs no range check: pageNumber 0 with size 20 gives "page_num=0&per_page=20".
     */
    public static String buildPagingParams(int pageNumber, int pageSize) {
        return "page_num=" + pageNumber + "&per_page=" + pageSize;
    }

    /**
     * Unlike queryVendorTransactions, a nonzero fixedTerm only suppresses cusFilter and is not
     * sent itself; the call uses the default service.
     */
    public static Observable<JSONObject> queryCustomerTransactions(List<Long> beIdList, List<Long> customerIdList, String searchTerm, int fixedTerm,
                                                            String productName, String sDate, String eDate, String sorting, int pageNumber, boolean last) {
        Map<String, Object> params = new HashMap<>();
        if (!ListUtils.isNullOrEmpty(beIdList)) {
            params.put("beList", JSON.toJSONString(beIdList));
        }
        if (!ListUtils.isNullOrEmpty(customerIdList)) {
            params.put("cusList", JSON.toJSONString(customerIdList));
        }

        if (fixedTerm == 0) {
            if (searchTerm != null && !searchTerm.isEmpty()) {
                params.put("cusFilter", HttpUtils.encodeUrl(searchTerm));
            }
        }
        if (productName != null && !productName.isEmpty()) {
            params.put("proFilter", HttpUtils.encodeUrl(productName));
        }
        params.put("tranType", "all");
        params.put("sDate", sDate);
        params.put("eDate", eDate);
        String paginationStr = buildPagingParams(pageNumber, 20);
        params.put("paging", paginationStr);
        if (sorting != null && !sorting.isEmpty()) {
            params.put("sorting", sorting);
        }
        return getInstance().getDefaultService().queryCustomerTransactions(params)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(result -> parseCustomerTransactionsResponse(result));
    }

    /**
     * venFilter and proFilter are always added, encoded even when empty, while sorting is added
     * only when non-empty; closingState goes as given under closeStatus.
     */
    public static Observable<JSONObject> queryVendorPlanned(List<Long> beIdList, List<Long> vendorIdList, String vendorName, String productName, String sDate, String eDate, String sEtd, String eEtd, String closingState, String sort, int pageNumber, boolean search) {
        Map<String, Object> params = new HashMap<>();
        if (!ListUtils.isNullOrEmpty(beIdList)) {
            params.put("beList", JSON.toJSONString(beIdList));
        }
        if (!ListUtils.isNullOrEmpty(vendorIdList)) {
            params.put("venList", JSON.toJSONString(vendorIdList));
        }

        params.put("sDate", sDate);
        params.put("eDate", eDate);
        params.put("sEta", sEtd);
        params.put("eEta", eEtd);
        String paginationStr = buildPagingParams(pageNumber, 20);
        params.put("paging", paginationStr);
        params.put("closeStatus", closingState);
        params.put("venFilter", HttpUtils.encodeUrl(vendorName));
        params.put("proFilter", HttpUtils.encodeUrl(productName));
        if (sort != null && !sort.isEmpty()) {
            params.put("sorting", sort);
        }
        // Timeout 120.
        return getInstance().getServiceWithTimeout(120).queryVendorPlanned(params)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(result -> parseVendorPlannedResponse(result));
    }

    /**
     * Results are always sorted by tDate, newest first; fullSettled true is added only when all is
     * false, and the call uses a service built with timeout 60.
     */
    public static Observable<JSONObject> queryCustomerHistory(List<Long> beIdList, long customerId,
                                                       String sDate, String eDate, int pageNumber, boolean all) {
        Map<String, Object> params = new HashMap<>();
        if (!ListUtils.isNullOrEmpty(beIdList)) {
            params.put("beList", JSON.toJSONString(beIdList));
        }
        params.put("cusId", String.valueOf(customerId));
        params.put("tDateFrom", sDate);
        params.put("tDateTo", eDate);

        // A fixed sort expression in the same key=value&... form as the paging string.
        params.put("sorting", "sortby=tDate&order=desc");

        String paginationStr = buildPagingParams(pageNumber, 20);
        params.put("paging", paginationStr);
        if (!all)
            params.put("fullSettled", true);
        return getInstance().getServiceWithTimeout(60).queryCustomerHistory(params)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(result -> parseCustomerHistoryResponse(result));
    }

    /**
     * Same filters as queryCustomerHistory, but keyed by venId, with no fixed sorting and on the
     * default service.
     */
    public static Observable<JSONObject> queryVendorDetail(List<Long> beIdList, long vendorId,
                                                    String sDate, String eDate, int pageNumber, boolean all) {
        Map<String, Object> params = new HashMap<>();
        if (!ListUtils.isNullOrEmpty(beIdList)) {
            params.put("beList", JSON.toJSONString(beIdList));
        }
        params.put("venId", String.valueOf(vendorId));
        params.put("tDateFrom", sDate);
        params.put("tDateTo", eDate);

        String paginationStr = buildPagingParams(pageNumber, 20);
        params.put("paging", paginationStr);
        if (!all)
            params.put("fullSettled", true);
        return getInstance().getDefaultService().queryVendorDetail(params)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(result -> parseVendorDetailResponse(result));
    }

    /**
     * clientId goes as a separate service argument; only beList sits in the map, and only when
     * non-empty.
     */
    public static Observable<JSONObject> queryBeSummary(List<Long> beIdList, long clientId) {
        Map<String, Object> params = new HashMap<>();
        if (!ListUtils.isNullOrEmpty(beIdList)) {
            params.put("beList", JSON.toJSONString(beIdList));
        }
        return getInstance().getDefaultService().queryBeSummary(clientId, params)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(result -> parseBeSummaryResponse(result));
    }

    /**
     * closeStatus is sent as text, e.g. 1 becomes "1"; cusFilter and proFilter are always encoded
     * and added, and the call uses a service built with timeout 120.
     */
    public static Observable<JSONObject> queryClosedTransactions(List<Long> beIdList, List<Long> customerIdList, String searchTerm, String productName, String sDate, String eDate, String sEtd, String eEtd, int closeStatus, String sorting, int pageNumber, boolean all) {
        Map<String, Object> params = new HashMap<>();
        if (!ListUtils.isNullOrEmpty(beIdList)) {
            params.put("beList", JSON.toJSONString(beIdList));
        }
        if (!ListUtils.isNullOrEmpty(customerIdList)) {
            params.put("cusList", JSON.toJSONString(customerIdList));
        }
        params.put("sDate", sDate);
        params.put("eDate", eDate);
        params.put("sEtd", sEtd);
        params.put("eEtd", eEtd);

        String paginationStr = buildPagingParams(pageNumber, 20);
        params.put("paging", paginationStr);
        params.put("closeStatus", String.valueOf(closeStatus));
        params.put("cusFilter", HttpUtils.encodeUrl(searchTerm));
        params.put("proFilter", HttpUtils.encodeUrl(productName));

        if (sorting != null && !sorting.isEmpty()) {
            params.put("sorting", sorting);
        }

        return getInstance().getServiceWithTimeout(120).queryClosedTransactions(params)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(result -> parseClosedTransactionsResponse(result));
    }

    /**
     * The three ids go straight to the service, with no checkLongRequest step.
     */
    public static Observable<JSONObject> queryTransactionStatus(long beId, long orgId, long id) {
        return getInstance().getDefaultService().queryTransactionStatus(beId, orgId, id)
                .map(result -> parseTransactionStatusResponse(result));
    }

    /**
     * Sends a page of 20 customers; keyword is added, URL-encoded, only when non-empty, and
     * sorting only when non-empty.
     */
    public static Observable<JSONObject> searchCustomers(List<Long> beIdList, String query, String sort, int pageNumber, boolean isInit) {
        Map<String, Object> params = new HashMap<>();
        if (!ListUtils.isNullOrEmpty(beIdList)) {
            params.put("beList", JSON.toJSONString(beIdList));
        }
        String paginationStr = buildPagingParams(pageNumber, 20);
        params.put("paging", paginationStr);

        if (query != null && !query.isEmpty()) {
            params.put("keyword", HttpUtils.encodeUrl(query));
        }
        if (sort != null && !sort.isEmpty()) {
            params.put("sorting", sort);
        }
        return getInstance().getDefaultService().searchCustomers(params)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(result -> parseCustomerListResponse(result));
    }

    /**
     * Same request shape as searchCustomers, against the vendor search endpoint.
     */
    public static Observable<JSONObject> searchVendors(List<Long> beIdList, String query, String sort, int pageNumber, boolean isInit) {
        Map<String, Object> params = new HashMap<>();
        if (!ListUtils.isNullOrEmpty(beIdList)) {
            params.put("beList", JSON.toJSONString(beIdList));
        }
        String paginationStr = buildPagingParams(pageNumber, 20);
        params.put("paging", paginationStr);

        if (query != null && !query.isEmpty()) {
            params.put("keyword", HttpUtils.encodeUrl(query));
        }
        if (sort != null && !sort.isEmpty()) {
            params.put("sorting", sort);
        }
        return getInstance().getDefaultService().searchVendors(params)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(result -> parseVendorListResponse(result));
    }

    /**
     * beId goes as a separate service argument; beList is added only when non-empty.
     */
    public static Observable<JSONObject> queryBeDetails(List<Long> beIdList, long beId) {
        Map<String, Object> params = new HashMap<>();
        if (!ListUtils.isNullOrEmpty(beIdList)) {
            params.put("beList", JSON.toJSONString(beIdList));
        }
        return getInstance().getDefaultService().queryBeDetails(beId, params)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(result -> parseBeDetailResponse(result));
    }

    /**
     * The enquiryCode is sent, URL-encoded, as keyword, and sorting is put in even when sort is
     * null or empty.
     */
    public static Observable<JSONObject> queryPaginatedList(List<Long> beIdList, String enquiryCode, String asAt, String sort, int pageNumber, boolean all) {
        Map<String, Object> params = new HashMap<>();
        params.put("keyword", HttpUtils.encodeUrl(enquiryCode));
        params.put("asAt", asAt);
        String paginationStr = buildPagingParams(pageNumber, 20);
        params.put("paging", paginationStr);
        params.put("sorting", sort);
        if (!ListUtils.isNullOrEmpty(beIdList)) {
            params.put("beList", JSON.toJSONString(beIdList));
        }
        return getInstance().getDefaultService().queryPaginatedList(params)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(result -> parsePaginatedListResponse(result));
    }

    /**
     * The first attachment is fetched from the stream endpoint by fileId alone; others come from
     * the file endpoint with enquiryCode.
     */
    public static Observable<Response<ResponseBody>> fetchAttachment(long fileId, boolean isFirstAttachment, String enquiryCode) {
        if (isFirstAttachment) {
            return getInstance().getDefaultService().fetchAttachmentStream(fileId)
                    .flatMap(LongRequestClient::checkLongRequest)
                    .map(result -> parseAttachmentStreamResponse(result));
        } else {
            return getInstance().getDefaultService().fetchAttachmentFile(fileId, enquiryCode)
                    .flatMap(LongRequestClient::checkLongRequest)
                    .map(result -> parseAttachmentFileResponse(result));
        }
    }

    /**
     * Emits the message string extracted by parseModuleMessageResponse, or its RxApiException when
     * code is not 0.
     */
    public static Observable<String> queryModuleMessage(String moduleName, long id) {
        Map<String, Object> params = new HashMap<>();
        params.put("moduleName", moduleName);
        params.put("entityId", id);
        return getInstance().getDefaultService().queryModuleMessage(params)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(result -> parseModuleMessageResponse(result));
    }

    @Override
    public void init() {
        AppConfig impl = AppConfig.getInstance();
        service = impl.createService(impl.getCurrentServer(), ApiService.class);
        defaultService = impl.createService(impl.getCurrentServer(), ApiService.class);
    }

    /**
     * In this class defaultService is assigned only in init, so init must have run before any
     * query calls this.
     */
    public ApiService getDefaultService() {
        return defaultService;
    }

    /**
     * Builds a new service on every call, reading the current server each time, with the given
     * timeout instead of the default one.
     */
    public ApiService getServiceWithTimeout(int timeout) {
        AppConfig impl = AppConfig.getInstance();
        return impl.createServiceWithTimeout(impl.getCurrentServer(), ApiService.class, timeout);
    }

    /**
     * Being synchronized, concurrent first calls still create one instance; getInstance does not
     * call init itself.
     */
    public static synchronized BarCodeService getInstance() {
        // If instance is not created, then create it
        if (instance == null) {
            instance = new BarCodeService();
        }
        return instance;
    }

    /**
     * Same remark flattening as flattenRemarkJson, used in queryEntityData. A map without
     * "jsonRemark" is returned untouched.
     */
    public static Map flattenRemarkJsonForEntity(Map mapData) throws Exception {
        if (mapData.containsKey("jsonRemark")) {
            // The cast needs a JSONObject; a value that is already a String throws
            // ClassCastException.
            JSONObject remarkObj = (JSONObject) mapData.get("jsonRemark");
            if (remarkObj != null) {
                // Keys under "other" are lifted to the top level and overwrite same-named keys
                // there.
                if (remarkObj.containsKey("other")) {
                    JSONObject otherData = remarkObj.getJSONObject("other");
                    remarkObj.remove("other");
                    remarkObj.putAll(otherData);
                }
                Set<String> keySet = remarkObj.keySet();

                // Walks a copy of the keys, because the loop removes and adds keys; the dotted
                // keys it adds are not revisited.
                for (String key : keySet.toArray(new String[0])) {
                    Object value = remarkObj.get(key);
                    if (value instanceof JSONObject) {
                        remarkObj.remove(key);
                        JSONObject obj = (JSONObject) value;
                        for (String objKey : obj.keySet()) {
                            // For example, "dept":{"id":5,"code":"D"} becomes "dept":5 and
                            // "dept.code":"D"; only one level is flattened.
                            if (objKey.equals("id"))
                                remarkObj.put(key, obj.get(objKey));
                            else
                                remarkObj.put(key + "." + objKey, obj.get(objKey));
                        }
                    }
                }
                // The remark is stored back as a JSON string in place of the object.
                mapData.put("jsonRemark", remarkObj.toJSONString());
            } else {
                // A null remark becomes an empty string, so callers always find text under this
                // key.
                mapData.put("jsonRemark", "");
            }
        }
        return mapData;
    }

    /**
     * Turns the charge array into JSON text; a null value becomes "" and a map without the key is
     * left as is.
     */
    public static Map serializeChargeJsonForEntity(Map mapData) throws Exception {
        if (mapData.containsKey("jsonCharge")) {
            JSONArray charObj = (JSONArray) mapData.get("jsonCharge");
            if (charObj != null) {
                mapData.put("jsonCharge", charObj.toJSONString());
            } else {
                mapData.put("jsonCharge", "");
            }
        }
        return mapData;
    }

    /**
     * Footer normalizer used in queryEntityData; each row must be a JSON object, since
     * getJSONObject is called on it.
     */
    public static Map normalizeFooterJsonForEntity(Map mapData) throws Exception {
        if (mapData.containsKey("jsonFooter")) {
            JSONArray foot = (JSONArray) mapData.get("jsonFooter");
            if (foot != null) {
                for (int i = 0; i < foot.size(); i++) {
                    JSONObject value = foot.getJSONObject(i);
                    // Each row's "other" fields are merged into the row itself, overwriting
                    // same-named fields.
                    if (value.containsKey("other")) {
                        JSONObject otherData = value.getJSONObject("other");
                        value.remove("other");
                        value.putAll(otherData);
                    }
                    // keyValue is a separate copy of the row taken after the merge, e.g.
                    // {"a":1,"other":{"b":2}} becomes {"a":1,"b":2,"keyValue":{"a":1,"b":2}}.
                    value.put("keyValue", JSON.parseObject(value.toJSONString(), new TypeReference<HashMap<String, Object>>() {
                    }));
                    // Writes the same row object back at its index.
                    foot.set(i, value);
                }
                // The whole footer array is stored as one JSON string.
                mapData.put("jsonFooter", foot.toJSONString());
            } else {
                mapData.put("jsonFooter", "");
            }
        }
        return mapData;
    }

    /**
     * Turns the main object into JSON text; a null value becomes "" and a map without the key is
     * left as is.
     */
    public static Map serializeMainJsonForEntity(Map mapData) throws Exception {
        if (mapData.containsKey("jsonMain")) {
            JSONObject mainObj = (JSONObject) mapData.get("jsonMain");
            if (mainObj != null) {
                mapData.put("jsonMain", mainObj.toJSONString());
            } else {
                mapData.put("jsonMain", "");
            }
        }
        return mapData;
    }

    /**
     * Applies the main, footer, charge and remark steps in one pass, with the same rules as the
     * separate normalizers. jsonMain, jsonFooter and jsonRemark are always written, as "" when
     * missing, while jsonCharge is touched only when its key exists.
     */
    public static Map normalizeAllJson(Map result) throws Exception {
        // Normalize Main
        JSONObject mainObj = (JSONObject) result.get("jsonMain");
        // An absent key reads as null, so it is written as "" too.
        if (mainObj != null) {
            result.put("jsonMain", mainObj.toJSONString());
        } else {
            result.put("jsonMain", "");
        }

        // Normalize Footer
        JSONArray foot = (JSONArray) result.get("jsonFooter");
        // Same per-row merge and keyValue copy as normalizeFooterJson.
        if (foot != null) {
            for (int i = 0; i < foot.size(); i++) {
                JSONObject value = foot.getJSONObject(i);
                if (value.containsKey("other")) {
                    JSONObject otherData = value.getJSONObject("other");
                    value.remove("other");
                    value.putAll(otherData);
                }
                value.put("keyValue", JSON.parseObject(value.toJSONString(), new TypeReference<HashMap<String, Object>>() {
                }));
                foot.set(i, value);
            }
            result.put("jsonFooter", foot.toJSONString());
        } else {
            result.put("jsonFooter", "");
        }

        // Normalize Charge
        if (result.containsKey("jsonCharge")) {
            JSONArray charObj = (JSONArray) result.get("jsonCharge");
            if (charObj != null) {
                result.put("jsonCharge", charObj.toJSONString());
            } else {
                result.put("jsonCharge", "");
            }
        }

        // Normalize Remark
        JSONObject remarkObj = (JSONObject) result.get("jsonRemark");
        // Same "other" merge and one-level flattening as flattenRemarkJson.
        if (remarkObj != null) {
            if (remarkObj.containsKey("other")) {
                JSONObject otherData = remarkObj.getJSONObject("other");
                remarkObj.remove("other");
                remarkObj.putAll(otherData);
            }
            Set<String> keySet = remarkObj.keySet();

            for (String key : keySet.toArray(new String[0])) {
                Object value = remarkObj.get(key);
                if (value instanceof JSONObject) {
                    remarkObj.remove(key);
                    JSONObject obj = (JSONObject) value;
                    for (String objKey : obj.keySet()) {
                        if (objKey.equals("id"))
                            remarkObj.put(key, obj.get(objKey));
                        else
                            remarkObj.put(key + "." + objKey, obj.get(objKey));
                    }
                }
            }
            result.put("jsonRemark", remarkObj.toJSONString());
        } else {
            result.put("jsonRemark", "");
        }
        return result;
    }

    /**
     * A beId of -1 and a templateId of 0 are left out; the decrypted template map then passes the
     * four template normalizers, once each.
     */
    public static Observable<Map<String, Object>> queryTemplateDetail(long templateId, long beId) {
        Map<String, Object> params = new HashMap<>();
        if (beId != -1) {
            params.put("beId", String.valueOf(beId));
        }
        if (templateId != 0) {
            params.put("templateId", String.valueOf(templateId));
        }
        return getInstance().getDefaultService().queryTemplateDetail(params)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(result -> parseTemplateResponse(result))
                .map(result -> serializeMainJson(result))
                .map(result -> normalizeFooterJson(result))
                .map(result -> serializeChargeJson(result))
                .map(result -> flattenRemarkJson(result));
    }

    /**
     * Flattens the remark object into one level and stores it as text. For example,
     * {"other":{"a":1},"dept":{"id":5,"code":"D"}} becomes {"a":1,"dept":5,"dept.code":"D"}. A map
     * without "jsonRemark" is returned untouched, and a null value becomes "".
     */
    public static Map flattenRemarkJson(Map mapData) throws Exception {
        if (mapData.containsKey("jsonRemark")) {
            JSONObject remarkObj = (JSONObject) mapData.get("jsonRemark");
            if (remarkObj != null) {
                if (remarkObj.containsKey("other")) {
                    JSONObject otherData = remarkObj.getJSONObject("other");
                    remarkObj.remove("other");
                    remarkObj.putAll(otherData);
                }
                Set<String> keySet = remarkObj.keySet();

                // Iterates a snapshot array because keys are removed and added in the loop;
                // changing the live key set while walking it would throw
                // ConcurrentModificationException.
                for (String key : keySet.toArray(new String[0])) {
                    Object value = remarkObj.get(key);
                    if (value instanceof JSONObject) {
                        remarkObj.remove(key);
                        JSONObject obj = (JSONObject) value;
                        for (String objKey : obj.keySet()) {
                            // The nested "id" takes over the parent key itself; every other nested
                            // key becomes "parent.child".
                            if (objKey.equals("id"))
                                remarkObj.put(key, obj.get(objKey));
                            else
                                remarkObj.put(key + "." + objKey, obj.get(objKey));
                        }
                    }
                }
                mapData.put("jsonRemark", remarkObj.toJSONString());
            } else {
                mapData.put("jsonRemark", "");
            }
        }
        return mapData;
    }

    /**
     * Serializes the charge array to text; must run only once, as a second call would cast a
     * String.
     */
    public static Map serializeChargeJson(Map mapData) throws Exception {
        if (mapData.containsKey("jsonCharge")) {
            JSONArray charObj = (JSONArray) mapData.get("jsonCharge");
            if (charObj != null) {
                mapData.put("jsonCharge", charObj.toJSONString());
            } else {
                mapData.put("jsonCharge", "");
            }
        }
        return mapData;
    }

    /**
     * Merges "other" into each footer row and adds a keyValue copy of it, then stores the array as
     * text; must run only once per map.
     */
    public static Map normalizeFooterJson(Map mapData) throws Exception {
        if (mapData.containsKey("jsonFooter")) {
            JSONArray foot = (JSONArray) mapData.get("jsonFooter");
            if (foot != null) {
                for (int i = 0; i < foot.size(); i++) {
                    JSONObject value = foot.getJSONObject(i);
                    if (value.containsKey("other")) {
                        JSONObject otherData = value.getJSONObject("other");
                        value.remove("other");
                        value.putAll(otherData);
                    }
                    value.put("keyValue", JSON.parseObject(value.toJSONString(), new TypeReference<HashMap<String, Object>>() {
                    }));
                    foot.set(i, value);
                }
                mapData.put("jsonFooter", foot.toJSONString());
            } else {
                mapData.put("jsonFooter", "");
            }
        }
        return mapData;
    }

    /**
     * Serializes the main object to text; must run only once per map.
     */
    public static Map serializeMainJson(Map mapData) throws Exception {
        if (mapData.containsKey("jsonMain")) {
            JSONObject mainObj = (JSONObject) mapData.get("jsonMain");
            if (mainObj != null) {
                mapData.put("jsonMain", mainObj.toJSONString());
            } else {
                mapData.put("jsonMain", "");
            }
        }
        return mapData;
    }

    /**
     * beId, action, id and lspId are always sent, as boxed values.
     */
    public static Observable<JSONObject> saveTransaction(long beId, String action, long transactionId, long orderBeId, String items, String parcels) {
        Map<String, Object> params = new HashMap<>();
        params.put("beId", beId);
        params.put("action", action);
        params.put("id", transactionId);
        params.put("lspId", orderBeId);
        // Any action other than "clear", null included, adds both URL-encoded payloads; "clear"
        // sends only the four identifiers.
        if (!"clear".equals(action)) {
            params.put("parcels", HttpUtils.encodeUrl(items));
            params.put("products", HttpUtils.encodeUrl(parcels));
        }
        return getInstance().getDefaultService().saveTransaction(params)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(result -> parseSaveResponse(result));
    }

    /**
     * Both branches encrypt each of the four JSON strings with CryptoUtils against the current
     * server; enc only picks the transport, multipart fields through saveTransactionMultipart or
     * URL-encoded form values through saveTransactionForm. beId and templateId are left out when
     * -1, unlike the 0 that queryTemplateDetail treats as no template.
     */
    public static Observable<JSONObject> saveTransactionWithTemplate(String enquiryCode, long beId, long templateId, String mainJson, String footJson, String chargeJson, String remarkJson, boolean enc) {
        if (enc) {
            Map<String, String> jsonStrData;
            Map<String, Object> params = new HashMap<>();
            Map<String, String> multiParams = new HashMap<>();

            jsonStrData = new HashMap<>();

            jsonStrData.put("jsonMain", mainJson);
            jsonStrData.put("jsonFooter", footJson);
            jsonStrData.put("jsonCharge", chargeJson);
            jsonStrData.put("jsonRemark", remarkJson);

            if (beId != -1) {
                params.put("beId", String.valueOf(beId));
            }
            if (templateId != -1) {
                params.put("templateId", String.valueOf(templateId));
            }
            params.put("tranType", enquiryCode);
            // The encrypted JSON parts are sent as multipart fields, anything else as encoded query values
            for (Map.Entry<String, String> jsonStr : jsonStrData.entrySet()) {
                // Each part is encrypted separately, so each field holds its own ciphertext.
                String enc_val = CryptoUtils.encrypt(jsonStr.getValue(), AppConfig.getInstance().getCurrentServer());
                if (!(jsonStr.getKey().equals("jsonMain") || jsonStr.getKey().equals("jsonFooter") || jsonStr.getKey().equals("jsonCharge") || jsonStr.getKey().equals("jsonRemark")))
                    params.put(jsonStr.getKey(), HttpUtils.encodeUrl(enc_val));
                else
                    multiParams.put(jsonStr.getKey(), enc_val);
            }

            // The plain identifiers travel in params and the encrypted JSON parts in multiParams.
            return getInstance().getDefaultService().saveTransactionMultipart(params, multiParams)
                    .flatMap(LongRequestClient::checkLongRequest)
                    .map(result -> parseSaveWithTemplateResponse(result));
        } else {
            Map<String, Object> params = new HashMap<>();
            Map<String, String> jsonStrData = new HashMap<>();

            jsonStrData.put("jsonMain", mainJson);
            jsonStrData.put("jsonFooter", footJson);
            jsonStrData.put("jsonCharge", chargeJson);
            jsonStrData.put("jsonRemark", remarkJson);
            if (beId != -1) {
                params.put("beId", String.valueOf(beId));
            }
            if (templateId != -1) {
                params.put("templateId", String.valueOf(templateId));
            }
            params.put("tranType", enquiryCode);

            for (Map.Entry<String, String> jsonStr : jsonStrData.entrySet()) {
                String enc_val = CryptoUtils.encrypt(jsonStr.getValue(), AppConfig.getInstance().getCurrentServer());
                // Here every encrypted part is URL-encoded and sent alongside beId, templateId and
                // tranType.
                params.put(jsonStr.getKey(), HttpUtils.encodeUrl(enc_val));
            }

            return getInstance().getDefaultService().saveTransactionForm(params)
                    .flatMap(LongRequestClient::checkLongRequest)
                    .map(result -> parseSaveTemplateResponse(result));
        }
    }
}

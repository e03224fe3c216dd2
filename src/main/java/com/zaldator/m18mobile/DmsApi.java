/*
 * Declares the Retrofit GET endpoints for searching and downloading DMS documents and obtains the
 * service from AppConfig for each call. fetchDocuments hands the raw response to HttpRequest to
 * parse into a JSONObject. download keeps the raw response but sends any code other than 200 to
 * the error parser.
 */
package com.zaldator.m18mobile;

import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;
import java.net.HttpURLConnection;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The document management (DMS) server calls: search the documents, download one.
 */
public final class DmsApi {
    private DmsApi() {
    }

    /**
     * Retrofit turns each method into a GET on the base URL plus the annotated path, with every
     * argument sent as a query parameter.
     */
    interface Service {
        @GET("jsf/rfws/dms/search")
        Observable<Response<ResponseBody>> search(@Query("keywords") String keywords, @Query("sortBy") String sortBy,
                                                  @Query("offset") int offset, @Query("order") String order,
                                                  @Query("withTags") boolean withTags);

        @GET("jsf/rfws/dms/download")
        Observable<Response<ResponseBody>> download(@Query("id") String id, @Query("password") String password);
    }

    /**
     * Asked for on every call, using the config's base URL at that moment.
     */
    private static Service service() {
        AppConfig config = AppConfig.getInstance();
        return config.createService(config.getBaseUrl(), Service.class);
    }

    /** One page (20 from offset) of the documents matching the keywords: {result: [...]}. */
    public static Observable<JSONObject> fetchDocuments(String keywords, String sortBy, int offset, String order, boolean withTags) {
        return service().search(keywords, sortBy, offset, order, withTags).map(response -> HttpRequest.parseObjectResponse(response));
    }

    /** The document's file; a document with a password needs the right one. */
    public static Observable<Response<ResponseBody>> download(String id, String password) {
        return service().download(id, password).map(response -> {
            // Only 200 passes unchanged. Every other code, including other 2xx codes, goes to
            // ApiErrorParser.throwApiError before the response would be returned.
            if (response.code() != HttpURLConnection.HTTP_OK) {
                ApiErrorParser.throwApiError(response);
            }
            return response;
        });
    }
}

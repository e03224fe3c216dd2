package com.zaldator.m18mobile;

import com.alibaba.fastjson.JSONObject;

import io.reactivex.Observable;

/**
 * Generic look-up search of the ERP server: GET jsf/rfws/search/search with stSearch and menuCode
 * set to the look-up name and the caller's query string (quickSearchStr, conds, startRow ...)
 * appended as it is.
 */
public final class ApiClient {
  private ApiClient() {
  }

  /** Emits the search result (values, formatFieldDesc ...) with the server's key order kept. */
  public static Observable<JSONObject> lookup(String lookupName, String options) {
    String url = AppConfig.getInstance().getBaseUrl() + "jsf/rfws/search/search?stSearch=" + lookupName
        + "&menuCode=" + lookupName;
    if (options != null && !options.isEmpty()) {
      url += options.startsWith("&") ? options : "&" + options;
    }
    return M18ApiClient.getInstance().getAuthApi()
        .searchByUrl(url)
        .flatMap(LongRequestClient::checkLongRequest)
        .map(M18ApiClient::parseSearchConfig);
  }
}

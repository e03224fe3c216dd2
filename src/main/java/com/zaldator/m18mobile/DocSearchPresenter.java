/*
 * Drives a document search screen. loadDocs fetches the current user's profile and turns its
 * "data" array into AppSettingFooter filter fields, which it stores in the AppSettingFooterModel
 * that getSearchModel reads from the view. searchDocs reads those same footers back to build the
 * request parameters, then passes the parsed DocRadar list to the view. checkDocModule fetches the
 * document module right and reports to the view whether access is allowed. Each request is bound
 * to the view's lifecycle transformer and composed with Schedulers2.ioToMain, and searchDocs
 * depends on footers that loadDocs has already stored.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.model.ModuleRight;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18common.R;
import com.zaldator.m18common.model.DocRadar;
import com.zaldator.m18networks.networkSetting.model.RxApiException;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class DocSearchPresenter implements DocRadarPresenter {
    /**
     * The view is the only state the presenter holds; the filter footers are reached through it on
     * every call.
     */
    public final DocRadarView view;

    public DocSearchPresenter(DocRadarView view) {
        this.view = view;
    }

    @Override
    public void restoreState(Bundle savedState) {

    }

    @SuppressLint("CheckResult")
    @Override
    public void loadDocs() {
        HttpRequest.fetchCurrentUserProfile()
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.ioToMain())
                .subscribe(this::parseFooters,
                        new ErrorConsumer() {
                            @Override
                            public void onError(Throwable throwable) {
                            }
                        });

    }

    /**
     * Each element of "data" becomes one footer. If "data" is missing, an empty list still
     * replaces the model's footers through setFooters.
     */
    private void parseFooters(JSONObject jsonObject) throws Exception {
        List<AppSettingFooter> footers = new ArrayList<>();
        if (jsonObject.containsKey("data")) {
            JSONArray array = jsonObject.getJSONArray("data");
            for (int i = 0; i < array.size(); i++) {
                JSONObject object = array.getJSONObject(i);

                boolean isNumberRange = false;
                BigDecimal min = null;
                BigDecimal max = null;
                // min and max are read as BigDecimal and taken off the object before bean binding,
                // then applied by setter; e.g. {"min":1,"max":10} gives min 1 and max 10, while a
                // lone "min" leaves max null.
                if (object.containsKey("min") || object.containsKey("max")) {
                    isNumberRange = true;
                    min = object.getBigDecimal("min");
                    max = object.getBigDecimal("max");
                    object.remove("min");
                    object.remove("max");
                }
                AppSettingFooter footer = JSON.parseObject(object.toJSONString(), AppSettingFooter.class);
                if (isNumberRange) {
                    footer.setMin(min);
                    footer.setMax(max);
                }
                // The field value goes in as is and as its String.valueOf text twice, so a null
                // value becomes the text "null".
                getSearchModel().setFooterValue(footer, footer.getFieldValue(),
                        String.valueOf(footer.getFieldValue()), String.valueOf(footer.getFieldValue()));

                footers.add(footer);
            }
        }
        // The footers must be stored before this loop, because findFooterByField looks up advOrder
        // in the model.
        getSearchModel().setFooters(footers);
        for (AppSettingFooter footer : footers) {
            if (footer.getFieldName().equals("advSort")) {
                AppSettingFooter advOrderFooter = getSearchModel().findFooterByField("advOrder");

                // When the sort description is "rel", advOrder's field right is set to 2; if no
                // advOrder footer exists, nothing changes.
                if (footer.getdDesc().equals("rel") && advOrderFooter != null) {
                    advOrderFooter.setFieldRight(2);
                }
            }
            if (footer.getFieldName().equals("keyWord")) {
                footer.setTextHint(view.getString(R.string.m18base_char_text_doc_hint));
                footer.setFieldInfo(view.getString(R.string.m18common_doc_tip1));
            }
            if (footer.getFieldName().equals("threshold")) {
                footer.setFieldInfo(view.getString(R.string.m18common_doc_tip2));
            }
            if (footer.getFieldName().equals("tranType")) {
                footer.setFieldInfo(view.getString(R.string.m18common_doc_tip3));
            }
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void searchDocs(String keyword) {
        // If encoding fails, the raw keyword is sent. E.g. "a b+c" encodes to "a+b%2Bc", then to
        // "a%20b%2Bc": a literal plus is already %2B, so only the pluses that stand for spaces are
        // replaced.
        String kwordRequest = keyword;
        // URL-encode, using %20 for spaces
        try {
            kwordRequest = URLEncoder.encode(keyword, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // These defaults are sent for any field that has no footer: empty strings, and a threshold
        // of 2.
        String date_from = "", date_to = "";
        double threshold = 2f;
        String advSort = "", advOrder = "";
        String kword = "", searchRange = "", docType = "", tranType = "";

        for (AppSettingFooter footer : getSearchModel().getFooters()) {
            if (footer.getFieldName().equals("searchRange")) {
                // List fields are sent in brackets: a value of 5 becomes "[5]", while "[1,2]"
                // passes unchanged.
                searchRange = String.valueOf(footer.getFieldValue()).startsWith("[") ? String.valueOf(footer.getFieldValue()) : "[" + footer.getFieldValue() + "]";
            } else if (footer.getFieldName().equals("docType")) {
                docType = String.valueOf(footer.getFieldValue()).startsWith("[") ? String.valueOf(footer.getFieldValue()) : "[" + footer.getFieldValue() + "]";
            } else if (footer.getFieldName().equals("tranType")) {
                tranType = String.valueOf(footer.getFieldValue()).startsWith("[") ? String.valueOf(footer.getFieldValue()) : "[" + footer.getFieldValue() + "]";
            } else if (footer.getFieldName().equals("keyWord")) {
                try {
                    // For the keyword footer, its description is encoded rather than its value,
                    // using the same %20 rule.
                    kword = URLEncoder.encode(footer.getdDesc(), "UTF-8").replace("+", "%20");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else if (footer.getFieldName().equals("dateFrom")) {
                date_from = footer.getdDesc();
            } else if (footer.getFieldName().equals("dateTo")) {
                date_to = footer.getdDesc();
            } else if (footer.getFieldName().equals("threshold")) {
                // The footer value must be a Double, otherwise the cast throws.
                threshold = (Double) footer.getValue();
            } else if (footer.getFieldName().equals("advSort")) {
                advSort = footer.getdDesc();
            } else if (footer.getFieldName().equals("advOrder")) {
                advOrder = footer.getdDesc();
            }
        }

        // Loading shows on subscribe. hideLoading is called on the result, on an error and again
        // in doFinally, and showDocRadarList gets the response.
        HttpRequest.submitRecordForm(kwordRequest, kword, searchRange, docType, tranType, date_from, date_to, threshold, advSort, advOrder)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.ioToMain())
                .doOnSubscribe(disposable -> showLoading(disposable))
                .doOnNext(jsonObject -> onSearchSuccess(jsonObject))
                .doOnError(throwable -> onSearchError(throwable))
                .doFinally(view::hideLoading)
                .subscribe(jsonObject -> showDocRadarList(jsonObject),
                        new ErrorConsumer() {
                            @Override
                            public void onError(Throwable throwable) {
                            }
                        });
    }

    /**
     * The model is looked up in the view's activity config on each call, so the presenter never
     * keeps its own copy.
     */
    public final AppSettingFooterModel getSearchModel() {
        return view.getActivityConfig(AppSettingFooterModel.class);
    }

    @SuppressLint("CheckResult")
    @Override
    public void checkDocModule() {
        // map runs checkModuleAccess before the schedulers are applied. An exception it throws
        // reaches the error consumer, which reports false with the exception's message.
        HttpRequest.fetchModuleData(HttpRequest.ModuleRightKind.M18ModuleDoc)
                .map(moduleRight -> checkModuleAccess(moduleRight))
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.ioToMain())
                .subscribe(aBoolean -> onAccessChecked(aBoolean),
                        new ErrorConsumer() {
                            @Override
                            public void onError(Throwable throwable) {
                                view.onModuleRightChecked(false, throwable.getMessage());
                            }
                        });
    }

    private Boolean checkModuleAccess(JSONObject jsonObject) throws Exception {
        ModuleRight moduleRigth = JSON.parseObject(jsonObject.toJSONString(), ModuleRight.class) ;
        // A right without visit permission becomes an RxApiException with HTTP 400 and the
        // localized no-access text.
        if (!moduleRigth.isVisit()){
            throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST, view.getString(R.string.m18base_error_no_access_right));
        }
        return true;
    }

    private void onAccessChecked(Boolean aBoolean) throws Exception {
        // Reaching this point means checkModuleAccess passed, so the boolean is ignored and access
        // is reported as true.
        view.onModuleRightChecked(true, "");
    }

    private void showDocRadarList(JSONObject jsonObject) throws Exception {
        List<DocRadar> docRadars = new ArrayList<>();
        // A response without "data" shows an empty list.
        if (jsonObject.containsKey("data")) {
            JSONArray array = jsonObject.getJSONArray("data");
            docRadars = JSON.parseArray(array.toJSONString(), DocRadar.class);
        }
        view.showDocs(docRadars);
    }

    private void onSearchError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    private void onSearchSuccess(JSONObject jsonObject) throws Exception {
        view.hideLoading();
    }

    private void showLoading(Disposable disposable) throws Exception {
        // The subscription's Disposable is handed to the view together with the loading text.
        view.showLoadingText(view.getString(R.string.loading), disposable);
    }
}

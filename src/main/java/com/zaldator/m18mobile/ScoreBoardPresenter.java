/*
 * Loads the scoreboard's key fields for a form, turns them into ScoreBoardSetting objects kept in
 * the activity's shared settings model, and then requests a summary URL that the view opens.
 * loadSettings clears the model and fetches the fields; parseKeyFields fills the model and chains
 * into uploadSettings(false). A refresh reuses the settings already stored and shows no loading
 * indicator. The non-refresh path is bound to the view's lifecycle and shows loading while the
 * request runs.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18common.R;
import com.zaldator.m18common.model.ScoreBoardSetting;
import com.zaldator.m18networks.networkSetting.model.RxSchedulerTransformer;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

public class ScoreBoardPresenter implements ScoreBoardDetailPresenter {
    public final ScoreBoardDetailView view;
    public String title;
    public long formId;

    public int retryCount = 0;

    public ScoreBoardPresenter(ScoreBoardDetailView view, String title, long formId) {
        this.view = view;
        this.formId = formId;
        this.title = title;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public String getTitle() {
        return title;
    }

    @SuppressLint("CheckResult")
    @Override
    public void uploadSettings(boolean isRefresh) {
        if(isRefresh){
            if(getSettingModel().isComplete()){
                final JSONArray array = new JSONArray();
                for(ScoreBoardSetting temp: getSettingModel().getSettings()){
                    final JSONObject jsonObject = new JSONObject();
                    jsonObject.put("dsName", temp.getDsName());
                    jsonObject.put("name", temp.getName());
                    jsonObject.put("value", temp.getId());
                    array.add(jsonObject);
                }
                HttpRequest.fetchRecordSummary(formId, array.toJSONString())
                        .compose(RxSchedulerTransformer.schedulerNewThreadToMain())
                        .subscribe(json -> openUrl(json), new ErrorConsumer() {
                            @Override
                            public void onError(Throwable throwable) {
                            }
                        });
            } else {
                view.showToastText(view.getString(R.string.m18common_scoreboard_setting_tip));
            }
        } else {
            if(getSettingModel().isComplete()){
                final JSONArray array = new JSONArray();
                for(ScoreBoardSetting temp: getSettingModel().getSettings()){
                    final JSONObject jsonObject = new JSONObject();
                    jsonObject.put("dsName", temp.getDsName());
                    jsonObject.put("name", temp.getName());
                    jsonObject.put("value", temp.getId());
                    array.add(jsonObject);
                }
                HttpRequest.fetchRecordSummary(formId, array.toJSONString())
                        .compose(view.getLifecycleBinder().createTransformer())
                        .compose(Schedulers2.applySchedulers())
                        .doOnSubscribe(disposable -> showLoading(disposable))
                        .doOnNext(json -> hideLoading(json))
                        .doOnError(throwable -> handleError(throwable))
                        .doFinally(() -> view.hideLoading())
                        .subscribe(json -> openUrlOnLoad(json), new ErrorConsumer() {
                            @Override
                            public void onError(Throwable throwable) {
                            }
                        });
            }else{
                view.onSettingsIncomplete();
            }
        }

        // This runs after either branch, whatever the outcome of the completeness check, so an
        // empty list reports both incomplete and empty.
        if(getSettingModel().getSettings().isEmpty()){
            view.onSettingsEmpty();
        }
    }

    /**
     * The settings live in the view's activity config, so loadSettings, parseKeyFields and
     * uploadSettings all work on one shared model.
     */
    public ScoreBoardSettingModel getSettingModel() {
        return view.getActivityConfig(ScoreBoardSettingModel.class);
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadSettings() {
        // Existing settings are cleared before the fetch, so they are already empty while it runs.
        getSettingModel().getSettings().clear();

        HttpRequest.fetchItemDetail(formId)
                .compose(RxSchedulerTransformer.schedulerNewThreadToMain())
                .subscribe(json -> parseKeyFields(json), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                    }
                });
    }


    /**
     * Builds one setting per keyFields entry and replaces the model's list with the result; if
     * keyFields is missing, the list becomes empty.
     */
    private void parseKeyFields(JSONObject json) throws Exception {
        final List<ScoreBoardSetting> scoreBoardSettings = new ArrayList<>();
        if(json.containsKey("keyFields")){
            final JSONArray keyFields = json.getJSONArray("keyFields");
            if(keyFields != null && !keyFields.isEmpty()){
                for(int i=0; i<keyFields.size(); i++){
                    JSONObject temp = keyFields.getJSONObject(i);

                    ScoreBoardSetting scoreBoardSetting = JSON.parseObject(temp.toJSONString(), ScoreBoardSetting.class);
                    if(temp.containsKey("qebiSetup")){
                        JSONObject data = temp.getJSONObject("qebiSetup");
                        // The qebiSetup and ebiFormat descriptions are built from the desc and
                        // code fields by FormatUtils.appendParenthesized.
                        String desc = FormatUtils.appendParenthesized( data.getString("desc"), data.getString("code"));
                        scoreBoardSetting.setQebiDesc(desc);
                    }
                    if(temp.containsKey("ebiFormat")){
                        JSONObject data = temp.getJSONObject("ebiFormat");
                        String desc = FormatUtils.appendParenthesized( data.getString("desc"), data.getString("code"));
                        scoreBoardSetting.setEbiDesc(desc);
                    }
                    // The default value supplies the display text and the id, and that id is later
                    // sent as "value" in the upload payload.
                    if(temp.containsKey("defaultValue")){
                        JSONObject data = temp.getJSONObject("defaultValue");
                        scoreBoardSetting.setValue(data.getString("desc"));
                        scoreBoardSetting.setId(data.getLong("id"));
                    }
                    // Joins the data source name and the field name with three underscores; "ds"
                    // and "qty" give "ds___qty".
                    String fileName = scoreBoardSetting.getDsName() + "___" + scoreBoardSetting.getName();
                    scoreBoardSetting.setFileName(fileName);
                    scoreBoardSettings.add(scoreBoardSetting);
                }
            }
        }

        getSettingModel().setSettings(scoreBoardSettings);
        // Loading ends by fetching the summary, so the first load runs the non-refresh path with a
        // loading indicator.
        uploadSettings(false);
    }

    private void openUrl(JSONObject json) throws Exception {
        if(json.containsKey("url")){
            // The server URL is joined with the returned relative URL minus its first character,
            // and a language parameter is appended with "&". A returned "/report?id=1" therefore
            // becomes the server URL followed by "report?id=1&lang=" and the current language.
            String url =  AppConfig.getInstance().getServerUrl() + json.getString("url").substring(1) + "&lang=" + ApiErrorParser.currentLanguage();
            view.loadUrl(url);
        }
    }

    private void openUrlOnLoad(JSONObject json) throws Exception {
        if(json.containsKey("url")){
            String url =  AppConfig.getInstance().getServerUrl() + json.getString("url").substring(1) + "&lang=" + ApiErrorParser.currentLanguage();
            view.loadUrl(url);
        }
    }


    private void showLoading(Disposable disposable) throws Exception {
        // The disposable is passed to the view along with the loading text.
        view.showLoadingText(view.getString(R.string.m18base_loading), disposable);
    }

    private void hideLoading(JSONObject json) throws Exception {
        view.hideLoading();
    }

    private void handleError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

}

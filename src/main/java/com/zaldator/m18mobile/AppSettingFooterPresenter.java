/*
 * Presenter for the footer rows of an assistant settings screen; it turns row actions into work
 * and reports results back through the AssistantSettingView. Lookups go to the view as a
 * SettingQuery, and attachments are downloaded, saved to a local file and offered in a file
 * dialog. An uploaded file's returned text becomes the assistant icon code, and picked values are
 * written into the row and, for some fields, into the ChatDataStore that getSettings fetches from
 * the view. Each change ends with view.refreshItem, and request failures are shown with
 * showSnackBarText.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18base.model.searchbean.single.LookupResult;
import com.zaldator.m18networks.networkSetting.model.RxApiException;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.FragmentActivity;

import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Response;

public class AppSettingFooterPresenter implements SettingsView {

    /**
     * The only collaborator: all UI output goes through it, and so do the context, string
     * resources and the ChatDataStore.
     */
    public AssistantSettingView view;

    public AppSettingFooterPresenter(AssistantSettingView view) {
        this.view = view;
    }

    @Override
    public void setFooter(AppSettingFooter item) {
        // Copies the row's label, field name and lookup type into a query and leaves it to the
        // view to act on it.
        SettingQuery settingQuery = new SettingQuery(item.getFieldLabel(),
                item.getFieldName(), item.getLookupType());
        view.handleRequest(settingQuery);
    }

    @SuppressLint("CheckResult")
    @Override
    public void showMessage(String attachmentId) {
        // Fetches the attachment by code and saves it through saveDownloadedFile; the loading text
        // is shown on subscribe and hidden on the response, on error and again in doFinally.
        HttpRequest.fetchRawByCode(attachmentId)
                .compose(Schedulers2.io())
                .compose(Schedulers2.main())
                .doOnSubscribe(disposable -> showDownloadProgress(disposable))
                .doOnNext(response -> onDownloadComplete(response))
                .doOnError(e -> onDownloadError(e))
                .doFinally(view::hideLoading)
                .subscribe(httpResponseBody ->
                        saveDownloadedFile(attachmentId,httpResponseBody)
                        , new ErrorConsumer() {
                            @Override
                            public void accept(Throwable t) {
                                view.showSnackBarText(t.getMessage());
                            }
                        });
    }


    private void showDownloadProgress(Disposable disposable) throws Exception {
        // The disposable is handed to the view together with the downloading text.
        view.showLoadingText(view.getString(com.zaldator.m18common.R.string.m18base_downloading), disposable);
    }

    private void onDownloadComplete(Response<ResponseBody> response) throws Exception {
        view.hideLoading();
    }

    private void onDownloadError(Throwable throwable) throws Exception {
        view.hideLoading();
    }
    /**
     * Naming example: a Content-Disposition that yields "docs/report.pdf" with attachmentId "42"
     * gives mFileName "report.pdf" and savedFileName "42.pdf". A dotless name such as "readme" is
     * kept as it is, without the id.
     */
    private void saveDownloadedFile(String attachmentId, Response<ResponseBody> res) throws Exception {
        //<editor-fold desc="find filename">
        String contentDisposition = res.headers().get("Content-Disposition");
        if(contentDisposition!=null)
            contentDisposition = URLDecoder.decode(contentDisposition, "UTF-8");
        // Timestamp default, used when the response has no Content-Disposition header.
        String mFileName = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
        if(contentDisposition!=null) {
            mFileName = baseName(HttpUtils.dispositionFileName(contentDisposition));
        }
        //</editor-fold>
        // saved under the attachment id, keeping the extension; the dialog shows the original name
        String savedFileName = mFileName;
        if (mFileName.contains(".")) {
            savedFileName = attachmentId + mFileName.substring(mFileName.lastIndexOf("."));
        }
        // Strips again everything up to the last / or \, since the assembled name now also
        // contains attachmentId.
        savedFileName = baseName(savedFileName);
        // An empty, "." or ".." name falls back to the current timestamp.
        if (savedFileName.isEmpty() || savedFileName.equals(".") || savedFileName.equals("..")) {
            savedFileName = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
        }
        ResponseBody m18ResponseBody = res.body();
        // Thrown inside the success consumer, so RxJava passes it to the ErrorConsumer, which
        // shows "ResponseBody is null" in a snackbar.
        if(m18ResponseBody == null)
            throw new RxApiException(java.net.HttpURLConnection.HTTP_BAD_REQUEST,"ResponseBody is null");
        //download to local folder
        String destPath = FileSaver.save(view.getContext(), m18ResponseBody.byteStream(), savedFileName).getPath();
        // The view's context must be a FragmentActivity, or this cast throws.
        FileOpenUtil.showFileHandleDialog((FragmentActivity) view.getContext(), new File(destPath));
    }

    /**
     * Keeps the text after the last / or \. For example, "a\\b/c.txt" gives "c.txt", and a name
     * with no separator gives cut -1, so the whole name is kept.
     */
    private static String baseName(String name) {
        int cut = Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\'));
        return name.substring(cut + 1);
    }

    @SuppressLint("CheckResult")
    @Override
    public void uploadFile(byte[] fileData, String fileName, AppSettingFooter item) {
        //send upload request
        HttpRequest.uploadFileText(fileData, fileName)
                .compose(Schedulers2.main())
                .compose(Schedulers2.io())
                .subscribe(attachmentText -> {
                    // The upload result text is used as the new icon code.
                    applyIconCode(item, attachmentText);
                }, new ErrorConsumer() {
                    @Override
                    public void accept(Throwable t) {
                        view.showSnackBarText(t.getMessage());
                    }
                });
    }

    private void applyIconCode(AppSettingFooter item, String attachmentText) throws Exception {
          // Writes into the shared ChatDataStore, then mirrors the text in the row's description
          // so the refreshed row shows it.
          getSettings().getAssistant().setIconCode(attachmentText);
          item.setdDesc(attachmentText);
          view.refreshItem(item);
    }

    @Override
    public void showFooterWithValue(AppSettingFooter item, Object valueCode, CharSequence lookupValueDesc) {
        // Item types 9 and 8 hold numbers: valueCode "12" is stored as 12.0, and a non-numeric
        // code throws NumberFormatException. A null lookupValueDesc becomes the text "null".
        if(item.getItemType()==9||item.getItemType()==8) {
            item.setdDesc(String.valueOf(lookupValueDesc));
            item.setValue(Double.parseDouble(String.valueOf(valueCode)));
        }else{
            item.setdDesc(String.valueOf(lookupValueDesc));
            item.setValue(valueCode);
        }

        // Only the "model" and "showDerivedPrompt" rows are also copied into the assistant; for
        // the second, valueCode must be a Boolean or the cast throws.
        if(item.getFieldName().equals("model")){
            getSettings().getAssistant().setModel(String.valueOf(valueCode));
        }
        if (item.getFieldName().equals("showDerivedPrompt")){
            getSettings().getAssistant().setShowDerivedPrompt((Boolean)valueCode);
        }
        view.refreshItem(item);
    }

    public void onCreate(Bundle out) {

    }

    public final ChatDataStore getSettings(){
        // Looked up again on every call, so callers always get the store the view currently holds.
        return view.getActivityConfig(ChatDataStore.class);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onItemDeleted(long id) {
         // Runs the "aigateway" lookup with an empty keyword and passes the results to
         // notifyAiProvider; lookup errors are ignored.
         new SettingQuery(view.getString(com.zaldator.m18common.R.string.m18common_aisquare_setting_service),"aiProviderId","aigateway").search("",0)
                 .compose(Schedulers2.io())
                 .subscribe(lookupResults -> notifyAiProvider(id,lookupResults), new ErrorConsumer() {
                     @Override
                     public void accept(Throwable t) {
                     }
                 });
    }

    /**
     * Posts a LookupEvent2 for the first result whose stId equals id, then stops; if nothing
     * matches, nothing is posted.
     */
    public static void notifyAiProvider(long id,List<LookupResult> lookupResults) throws Exception {
        for (LookupResult result: lookupResults){
            if(result.getStId() == id){
                EventBus.getDefault().post(new LookupEvent2(0L, "aiProviderId", result));
                break;
            }
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onFileSaved(long id,String newModel) {
        // Rebuilds the options of the "model" row from newModel and keeps its selection only if
        // the assistant's current model is still offered.
        AppSettingFooter footer = getSettings().getFooterByName("model");
        // An id of 0 clears the options, the description and the value.
        if(id==0){
             footer.setOptions(new ArrayList<>());
             footer.setdDesc("");
             footer.setValue("");
         }else{
             if(!newModel.isEmpty()){
                 boolean isValue = false;
                 // "m1,m2" gives the two options m1 and m2. split drops trailing empty pieces, so
                 // "m1," gives the single option m1.
                 if(newModel.contains(",")){
                     String[] models = newModel.split(",");
                     ArrayList<AppSettingFooter.Option> options = new ArrayList<>();
                     for(String model:models){
                         AppSettingFooter.Option option = new AppSettingFooter.Option();
                         option.setLabel(model);
                         option.setValue(model);
                         options.add(option);
                     }
                     footer.setOptions(options);
                     // The assistant's model stays selected only if it equals one of the option
                     // values; otherwise the description and value are cleared below.
                     for(String value: footer.getOptionValues()){
                         if(value.equals(getSettings().getAssistant().getModel())){
                             footer.setdDesc(getSettings().getAssistant().getModel());
                             footer.setValue(getSettings().getAssistant().getModel());
                             isValue = true;
                             break;
                         }
                         isValue = false;
                     }
                     if(!isValue){
                         footer.setdDesc("");
                         footer.setValue("");
                     }
                 }else{
                     // A value without a comma becomes a single option, matched against the
                     // current model in the same way.
                     ArrayList<AppSettingFooter.Option> options = new ArrayList<>();
                     AppSettingFooter.Option option = new AppSettingFooter.Option();
                     option.setLabel(newModel);
                     option.setValue(newModel);
                     options.add(option);

                     footer.setOptions(options);
                     for(String value: footer.getOptionValues()){
                         if(value.equals(getSettings().getAssistant().getModel())){
                             footer.setdDesc(getSettings().getAssistant().getModel());
                             footer.setValue(getSettings().getAssistant().getModel());
                             isValue = true;
                             break;
                         }
                         isValue = false;
                     }
                     if(!isValue){
                         footer.setdDesc("");
                         footer.setValue("");
                     }
                 }
             }else{
                 // An empty newModel clears the row just as id 0 does.
                 footer.setOptions(new ArrayList<>());
                 footer.setdDesc("");
                 footer.setValue("");
             }
         }

        // Every branch ends here, so the view always redraws the model row.
        view.refreshItem(footer);

    }

}

/*
 * Edits the rows of one detail table of a task: it builds the rows from the task's stored detail
 * data and the field settings, then applies user edits, lookups, uploads, signatures and
 * attachments to both the field objects and the task's detail data. Each change to a field is
 * written to the field object, mirrored into the task through updateDetailData, and followed by a
 * view refresh of the affected row. Row ids are assigned 0, 1, 2… in list order by getDetails, so
 * several methods fetch a row by position with detailEdits.get(id). selectedId is shared state:
 * setFooterVisible, setFooterEnabled and saveAttachment set it, and findFooter, setFooterText and
 * setListener read it, so the row must be chosen before those calls. File values are stored as
 * "location____name" strings, which setStatus splits to open a local file, while values without
 * the separator are fetched from the server.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torrivia.scopestorage.core.bean.Content;
import com.zaldator.m18base.model.ImageCriteria;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18base.model.searchbean.single.LookupResult;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.bean.ProductPhoto;
import com.zaldator.m18erptrdg.bean.TMS.TMSDetailEdit;
import com.zaldator.m18erptrdg.bean.TMS.TMSTask;
import com.zaldator.m18networks.networkSetting.model.RxApiException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements the view callbacks for one detail table, named by key, of one task, and keeps the
 * table's rows in memory between calls.
 */
public class TaskEditCallback implements TmsTaskView {

    /**
     * Rows of the table, filled by getDetails; each row's id equals its position in this list,
     * which is what detailEdits.get(id) relies on.
     */
    public final List<TMSDetailEdit> detailEdits = new ArrayList<>();
    public final List<Long> ids = new ArrayList<>();
    /**
     * Product id from the most recent product selection or from loading rows with a product;
     * setFooterEnabled uses it as the hId condition for unit lookups, and 0 means none yet.
     */
    public long headId = 0;
    public final FooterView view;
    public final String key;
    public final TMSTask task;
    /**
     * Row the user is currently working on; set before a lookup, attachment or remove request so
     * the answering callback can find the right row.
     */
    public int selectedId = 0;
    /**
     * Becomes true once isEditable finds a product field, and nothing here sets it back to false.
     */
    public boolean hasProduct = false;
    /**
     * Column names that belong to a shipping address; clearing a salesShipCode field also clears
     * each of these in the same row.
     */
    public final String [] shipAddressFields = new String[]{"shipAd1", "shipAd2", "shipAd3","shipAd4", "recipient", "telCountry", "telArea", "tel", "fax", "city", "country", "zipcode", "province", "gpsLong", "gpsLat"};

    /**
     * key selects this table both in the settings maps (field list and display name) and in the
     * task's detail data JSON.
     */
    public TaskEditCallback(FooterView view, TMSTask task, String key) {
        this.view = view;
        this.key = key;
        this.task = task;

    }

    @Override
    public void onSaveComplete() {
        // After a save the view drops its current selection; rows in detailEdits are left as they
        // are.
        view.clearSelection();
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
    }

    @Override
    public AppSettingFooter findFooter(String fieldName) {
        // Searches only the row in selectedId, so the caller must have set that row first; returns
        // null when the field is absent.
        return findFooterInRow(fieldName, selectedId);
    }

    /**
     * Returns the first field with this name in row id, or null if none matches.
     */
    private AppSettingFooter findFooterInRow(String fieldName, int id) {
        // Rows are matched by id rather than by position, and the first field with an equal name
        // wins.
        for(TMSDetailEdit detail : detailEdits)
        {
            if(detail.getId() == id)
            {
                for(AppSettingFooter footer : detail.getList())
                {
                    if(footer.getFieldName().equals(fieldName))
                    {
                        return footer;
                    }
                }

            }
        }
        return null;
    }

    @SuppressLint("CheckResult")
    @Override
    public void setTaskId(long id) {
        // Downloads the task's attachment; the loading text shows on subscribe and is hidden on
        // the first item, on error and on completion, so it never stays up after a failure.
        TransactionApi.fetchAttachment(id,
                view.getContext().getPackageName().contains("m18") ,AppUtils.buildFileToken(id)).compose(view.getLifecycleBinder().createTransformer()).compose(Schedulers2.applySchedulers()).doOnSubscribe(it -> view.showLoadingText(
                view.getString(R.string.m18base_downloading),
                it
        )).doOnNext(it -> view.hideLoading()).doOnError(e -> view.hideLoading()).doFinally(() -> view.hideLoading())
                .subscribe(it -> {
                    // The filename header is URL-decoded and cut to its last path part, so
                    // "docs/report.pdf" becomes "report.pdf"; a missing header gives "".
                    String filename = it.headers().get("filename") == null ? "" : lastPathSegment(URLDecoder.decode(it.headers().get("filename"), "UTF-8"));
                    // When the name has an extension, the saved file is named by the id plus that
                    // extension. For example, id 42 and "report.pdf" give "42.pdf".
                    // The timestamp fallback comes before the saved name is built, so an empty
                    // name is never used for the saved file.
                    if (TextUtils.isEmpty(filename))
                        filename = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
                    String fileExt = filename.contains(".") ? id + filename.substring(filename.lastIndexOf(".")) : filename;

                    ResponseBody body = it.body();
                    // A response without a body becomes an error and reaches the error consumer
                    // below instead of saving an empty file.
                    if (body == null) throw new RxApiException(400, "ResponseBody is null");
                    // The saved file is handed to the view, which shows a dialog for it.
                    File savedFile = FileSaver.save(view.getContext(), body.byteStream(), fileExt);

                    view.showFileDialog(savedFile);
                }, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.showSnackBarText(throwable.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void setStatus(String filelocation) {
        if(filelocation.contains("____"))
        {
            String[] separated = filelocation.split("____");
            try {
                // Tries the location as a content Uri first, and falls back to a plain file path
                // if that fails. If both fail, the error is shown to the user.
                InputStream inputStream = view.getContext().getContentResolver().openInputStream(Uri.parse(separated[0]));
                File  savedFile = FileSaver.save(view.getContext(),inputStream,  separated[1]);
                view.showFileDialog(savedFile);
            } catch (IOException e) {
                e.printStackTrace();
                try {
                    // Second attempt treats the same location as a path on disk, which is the form
                    // setFooterImage stores for a signature.
                    InputStream inputStream2 = new FileInputStream(separated[0]);
                    File savedFile = FileSaver.save(view.getContext(),inputStream2,  separated[1]);
                    view.showFileDialog(savedFile);
                } catch (IOException e2) {
                    e2.printStackTrace();
                    view.showSnackBarText(e2.getMessage());
                }
            }
        }
        else {
            // Without the separator the value is a server code, and the file is downloaded by that
            // code with the same loading handling as setTaskId.
            HttpRequest.fetchRawByCode(filelocation).compose(Schedulers2.applySchedulers()).compose(view.getLifecycleBinder().createTransformer()).doOnSubscribe(it -> view.showLoadingText(
                    view.getString(R.string.m18base_downloading),
                    it
            )).doOnNext(it -> view.hideLoading()).doOnError(e -> view.hideLoading()).doFinally(() -> view.hideLoading()).subscribe(it -> {
                // The Content-Disposition header is URL-decoded before the name is taken from it;
                // with no header the current timestamp stays the file name.
                String serverFilename = it.headers().get("Content-Disposition") == null ? null : URLDecoder.decode(it.headers().get("Content-Disposition"), "UTF-8");
                String filename = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
                if (serverFilename != null) {
                    // file name is quoted in the header value; without a quote the text after '=' is used
                    filename = lastPathSegment(HttpUtils.dispositionFileName(serverFilename));
                }
                // With a dot in the name the saved file is the code plus the extension, so code
                // "F12" and "photo.jpg" give "F12.jpg"; without a dot the name is used as it is.
                String fileExt = filename.contains(".") ? filelocation + filename.substring(filename.lastIndexOf(".")) : filename;

                ResponseBody body = it.body();
                if (body == null) throw new RxApiException(400, "ResponseBody is null");
                File savedFile = FileSaver.save(view.getContext(), body.byteStream(), fileExt);
                view.showFileDialog(savedFile);

            }, new ErrorConsumer() {
                @Override
                public void onError(Throwable throwable) {
                    view.showSnackBarText(throwable.getMessage());
                }
            });
        }

    }

    @SuppressLint("CheckResult")
    @Override
    public void uploadAttachment(String fieldName, Content content, String filename, int id) {
        // Uploads only when content.getName() is under 200 characters. Otherwise the too-long file name
        // message is shown.
        if(content.getName().length()< 200){
            // A non-empty filename is read as a file path. Otherwise the bytes come from
            // content.getUri().
            byte[] bytes = filename != null && !filename.isEmpty() ? FileOpenUtil.readFileBytes(filename)
                    : FileOpenUtil.readBytesFromUri(view.getContext(), content.getUri());
            // The server returns an id for the uploaded bytes, and applyUploadedValue stores it in
            // the field; the lambda's id2 is that returned id, while id is still the row.
            HttpRequest.uploadFileId(bytes, content.getName()).compose(view.getLifecycleBinder().createTransformer()).compose(Schedulers2.applySchedulers())
                    .doOnSubscribe(it -> view.showLoadingText( view.getString(R.string.m18base_uploading), it)).doOnNext(id2 -> view.hideLoading()).doOnError(e -> view.hideLoading()).doFinally(() -> view.hideLoading())
                    .subscribe(id2 -> applyUploadedValue(fieldName, id, id2 ), new ErrorConsumer() {
                                @Override
                                public void onError(Throwable throwable) {
                                    view.showSnackBarText(throwable.getMessage());
                                }
                            }
                    );
        }
        else
        {
            view.showSnackBarText(view.getString(R.string.m18base_file_name_too_long));
        }


    }

    @Override
    public void setFooterValue(AppSettingFooter footer, Object value, CharSequence desc, int id) {
        for(TMSDetailEdit detail : detailEdits)
        {
            if(detail.getId() == id)
            {
                for(AppSettingFooter footer1 : detail.getList())
                {
                    if(footer1.getFieldName().equals(footer.getFieldName()))
                    {
                        // A sourceType choice sets the lookup type of the first sourceId field in
                        // the same row to the chosen text, so the next sourceId lookup searches
                        // that source.
                        if(footer1.getFieldName().contains("sourceType"))
                        {
                            for(AppSettingFooter footer2 : detail.getList())
                            {
                                if(footer2.getFieldName().contains("sourceId")){
                                    footer2.setLookupType(String.valueOf(desc));
                                    break;
                                }
                            }
                        }
                        TaskStorage.fillFooter(footer1, value, String.valueOf(desc), String.valueOf(desc));
                        // A dotted name such as "maindn.cusId" is written as table "maindn",
                        // column "cusId"; a plain name is passed as both table and column.
                        if(footer.getFieldName().contains(".")){
                            task.updateDetailData(footer.getFieldName().split("\\.")[0],footer.getFieldName().split("\\.")[1],detail.getId(),value);

                        }else{
                            task.updateDetailData(footer.getFieldName(),footer.getFieldName(),detail.getId(),value);
                        }
                        // Only the first field with a matching name is changed in the row.
                        break;
                    }
                }
                // The row is redrawn whenever its id matched, even if no field name matched.
                view.showDetail(detail);
            }
        }

    }

    @Override
    public TMSTask getTask() {
        return this.task;
    }

    @Override
    public void setFooterVisible(AppSettingFooter footer, int id) {
        // Remembers the row before asking the view to remove the field, so later callbacks use
        // this row.
        selectedId = id;
        view.onRemove(footer);
    }

    @Override
    public boolean isEditable() {
        // Parses the configured field list for this table on each call; a field whose column,
        // after any table prefix, is "proId" marks the table as having a product.
        List<AppSettingFooter> footers = JSON.parseArray(getSettings().getDetailFooterMap().get(key), AppSettingFooter.class);
        if (footers != null && !footers.isEmpty()) {
            for (AppSettingFooter footer : footers) {
                String fName = footer.getFieldName();
                if (fName.contains("."))
                    fName = fName.split("\\.")[1];
                if (fName.equals("proId")) {
                    hasProduct = true;
                    return true;
                }
            }
        }
        // With no product field the result is whatever hasProduct already holds, which stays true
        // after any earlier hit.
        return hasProduct;
    }

    @Override
    public void setFooterColumn(AppSettingFooter footer, int id) {

        // Clears the field's value and texts and writes "" into the task's detail data for this
        // row.
        TaskStorage.fillFooter(footer, null, "", "");
        if(footer.getFieldName().contains(".")){
            task.updateDetailData(footer.getFieldName().split("\\.")[0],footer.getFieldName().split("\\.")[1],id,"");

        }else{
            task.updateDetailData(footer.getFieldName(),footer.getFieldName(),id,"");
        }
        // Clearing a salesShipCode field also empties every ship address column of the same row,
        // so no address from the old code is left behind.
        if(footer.getLookupType().equals("salesShipCode"))
        {
            for(TMSDetailEdit detail : detailEdits)
            {
                if(detail.getId() == id)
                {
                    for(AppSettingFooter footer1 : detail.getList())
                    {
                        String fieldname1 = footer1.getFieldName();
                        // Only the column part of a dotted name is compared with
                        // shipAddressFields, so "maindn.city" matches "city".
                        if(footer1.getFieldName().contains("."))
                            fieldname1 = footer1.getFieldName().split("\\.")[1];
                        for(String field : shipAddressFields)
                        {
                             if(fieldname1.equals(field)) {

                                 TaskStorage.fillFooter(footer1, null, "", "");
                                 if(footer1.getFieldName().contains(".")){
                                     task.updateDetailData(footer1.getFieldName().split("\\.")[0],footer1.getFieldName().split("\\.")[1],id,"");

                                 }else{
                                     task.updateDetailData(footer1.getFieldName(),footer1.getFieldName(),id,"");
                                 }
                                 // Stops at the first address name that matches; the outer loop
                                 // goes on with the row's next field.
                                 break;
                             }
                        }
                    }
                    view.showDetail(detail);
                }
            }
        }

    }

    @SuppressLint("CheckResult")
    @Override
    public void saveAttachment(String fileid, String fname, long taskId, Uri savedUri, int id) {
        // Records the row first so findFooter in attachUploadedImage looks in this row.
        selectedId = id;
        // Checks connectivity, loads the image limits from the server or from local storage,
        // checks the image, and on an empty check result stores the attachment; any failure is
        // shown as a snack bar message.
        NetworkUtils.isOnline().flatMap(aBoolean -> loadImage(fname, taskId, aBoolean)).subscribe(filepath -> attachUploadedImage(fileid, savedUri, fname, id, filepath), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.showSnackBarText(throwable.getMessage());
                    }
                }
        );
    }


    @Override
    public void setFooterImage(AppSettingFooter footer, Bitmap bitmap, int id) {

        // The signature file name carries the current time, giving "signature_<time>.png" so each
        // capture gets its own file.
        String filename = "signature"+ "_" + DateUtils2.formatNowDefault() + ".png";

        String filepath = TaskStorage.saveSignature(view.getContext(), getSettings().getCurrentSetting().getId(),task.getId(), footer.getFieldName(), filename, bitmap);
        // An empty path from saveSignature leaves the field unchanged; the row is still redrawn
        // below.
        if (!filepath.isEmpty()) {

            // Stores "path____name", the form setStatus splits to reopen the file from disk.
            footer.setdDesc(filepath+"____"+filename);
            if(footer.getFieldName().contains(".")){
                task.updateDetailData(footer.getFieldName().split("\\.")[0],footer.getFieldName().split("\\.")[1],id,filepath+"____"+filename);

            }else{
                task.updateDetailData(footer.getFieldName(),footer.getFieldName(),id,filepath+"____"+filename);
            }
        }
        // Fetches the row by position, relying on row ids matching list positions.
        view.showDetail(detailEdits.get(id));



    }

    @Override
    public void setFooterText(AppSettingFooter footer, String text, String imageurl) {
        for(TMSDetailEdit detail : detailEdits)
        {
            if(detail.getId() == selectedId)
            {
                for(AppSettingFooter footer1 : detail.getList())
                {
                    if(footer1.getFieldName().equals(footer.getFieldName()))
                    {
                        footer1.setValue(text);
                        footer1.setDDesc(text);
                        if(footer1.getFieldName().contains(".")){
                            task.updateDetailData(footer1.getFieldName().split("\\.")[0],footer1.getFieldName().split("\\.")[1],detail.getId(),text);

                        }else{
                            task.updateDetailData(footer1.getFieldName(),footer1.getFieldName(),detail.getId(),text);
                        }
                        break;
                    }
                }
                view.showDetail(detail);
            }
        }

    }


    @SuppressLint("CheckResult")
    @Override
    public void setListener(LookupEvent2 event) {
        // Applies a lookup result to the field whose name equals the event keyword in the selected
        // row.
        for(TMSDetailEdit detail : detailEdits)
        {
            if(detail.getId() == selectedId)
            {
                for(AppSettingFooter footer : detail.getList()){
                    if(footer.getFieldName().equals(event.getKeyword()))
                    {
                        // Choosing a trdgpro product remembers its id for unit lookups, starts a
                        // stock query that attaches product photos to the row, and resets the unit
                        // fields because units of the old product no longer apply.
                        if (footer.getLookupType().equals("trdgpro")) {
                            headId = event.getResult().getStId();
                            String dateNow = DateUtils2.formatNow("yyyy-MM-dd");
                            // Errors from the photo query are dropped, so a failed query leaves
                            // the row's photos unchanged without a message.
                            BarCodeService.queryStockAsAt(event.getResult().getStId(), dateNow, new ArrayList<>()).subscribe(it -> applyProPhotos(detail, it), new ErrorConsumer() {
                                @Override
                                public void onError(Throwable throwable) {

                                }
                            });

                            for (AppSettingFooter footer1 : detail.getList()) {

                                // A dualUnitId field also contains "unitId", so it passes the next
                                // check too and is cleared twice with the same values.
                                if (footer1.getFieldName().contains("dualUnitId")) {
                                    footer1.setValue(0);
                                    footer1.setdDesc("");
                                    if (footer1.getFieldName().contains(".")) {
                                        task.updateDetailData(footer1.getFieldName().split("\\.")[0], footer1.getFieldName().split("\\.")[1], detail.getId(), 0);
                                        // The description lives in a companion column named with a
                                        // "_st_desc" suffix, so "unitId" has "unitId_st_desc".
                                        task.updateDetailData(footer1.getFieldName().split("\\.")[0], footer1.getFieldName().split("\\.")[1] + "_st_desc", detail.getId(), "");

                                    } else {
                                        task.updateDetailData(footer1.getFieldName(), footer1.getFieldName(), detail.getId(), 0);
                                        task.updateDetailData(footer1.getFieldName(), footer1.getFieldName() + "_st_desc", detail.getId(), "");
                                    }
                                }
                                if (footer1.getFieldName().contains("unitId")) {
                                    footer1.setValue(0);
                                    footer1.setdDesc("");
                                    if (footer1.getFieldName().contains(".")) {
                                        task.updateDetailData(footer1.getFieldName().split("\\.")[0], footer1.getFieldName().split("\\.")[1], detail.getId(), 0);
                                        task.updateDetailData(footer1.getFieldName().split("\\.")[0], footer1.getFieldName().split("\\.")[1] + "_st_desc", detail.getId(), "");

                                    } else {
                                        task.updateDetailData(footer1.getFieldName(), footer1.getFieldName(), detail.getId(), 0);
                                        task.updateDetailData(footer1.getFieldName(), footer1.getFieldName() + "_st_desc", detail.getId(), "");
                                    }
                                }
                            }

                            view.showDetail(detail);
                        }
                        else if(!footer.getFieldName().contains("sourceId") && footer.getLookupType().equals("salesShipCode")) {

                            // A salesShipCode lookup on a field other than sourceId also copies
                            // the result's key values into the row's matching fields, such as the
                            // ship address.
                            applyLookupResult(detail, event.getResult(), selectedId);
                        }
                        // In every case the chosen id and description are stored on the field and
                        // in the task, with the description in the "_st_desc" column.
                        footer.setValue(event.getResult().getStId());
                        footer.setDDesc(event.getResult().getStDesc());
                        if(footer.getFieldName().contains(".")){
                            task.updateDetailData(footer.getFieldName().split("\\.")[0],footer.getFieldName().split("\\.")[1],detail.getId(),event.getResult().getStId());
                            task.updateDetailData(footer.getFieldName().split("\\.")[0],footer.getFieldName().split("\\.")[1]+"_st_desc",detail.getId(),event.getResult().getStDesc());

                        }else{
                            task.updateDetailData(footer.getFieldName(),footer.getFieldName(),detail.getId(),event.getResult().getStId());
                            task.updateDetailData(footer.getFieldName(),footer.getFieldName()+"_st_desc",detail.getId(),event.getResult().getStDesc());
                        }
                        // Only the first field with the keyword's name is updated.
                        break;
                    }

                }
                view.showDetail(detail);
            }
        }


    }

    @Override
    public void setFooterEnabled(AppSettingFooter footer, int id) {
        // Records the row and builds a lookup request from the field's label, name, type and
        // format.
        selectedId = id;
        MenuItem query = new MenuItem(footer.getFieldLabel(), footer.getFieldName(), footer.getLookupType(), footer.getLookupFormatId());
        if (footer.getConds() != null && !footer.getConds().isEmpty()) {
            // Only the first condition is used; its right field names where the filter value comes
            // from and its left field names what the lookup filters on.
            AppSettingFooter.conds cond = footer.getConds().get(0);
            StringBuilder builder = new StringBuilder();
            boolean found = false;
            // look for the condition value in the detail fields first, then in the header fields
            for (AppSettingFooter detailFooter : task.getDetailList()) {
                // The detail fields are searched first and the header fields only if no detail
                // field with that name has a non-empty value.
                if (detailFooter.getFieldName() != null && detailFooter.getFieldName().equals(cond.getRightField())
                        && !String.valueOf(detailFooter.getValue()).isEmpty()) {
                    builder.append(cond.getLeftField());
                    // The condition text has the form "left=equal=value", so left field "cusId"
                    // and value 15 give "cusId=equal=15".
                    builder.append("=equal=");
                    builder.append(detailFooter.getValue());
                    found = true;
                    break;
                }
            }
            if (!found) {
                for (AppSettingFooter headerFooter : task.getList()) {
                    if (headerFooter.getFieldName() != null && headerFooter.getFieldName().equals(cond.getRightField())
                            && !String.valueOf(headerFooter.getValue()).isEmpty()) {
                        builder.append(cond.getLeftField());
                        builder.append("=equal=");
                        builder.append(headerFooter.getValue());
                        found = true;
                        break;
                    }
                }
            }
            // As a last resort the task's own customer id is used, but only when the right field
            // is exactly "maindn.cusId" and that id is not 0.
            if (!found && task.getCusId() != 0 && cond.getRightField().equals("maindn.cusId")) {
                builder.append(cond.getLeftField());
                builder.append("=equal=");
                builder.append(task.getCusId());
            }
            // An empty builder means no value was found, and the request is sent without a
            // condition.
            if (!String.valueOf(builder).isEmpty()) {
                query.setCondition(String.valueOf(builder));
            }
        } else if (headId != 0L && (footer.getFieldName().contains("unitId") || footer.getFieldName().contains("dualUnitId"))) {
            query.setCondition("hId=equal=" + headId);
        }
        view.handleRequest(query);
    }

    @Override
    public String getName() {
        // The table's display name comes from the settings; without an entry the key itself is
        // shown.
        if (getSettings().getDetailNameMap().containsKey(key))
            return getSettings().getDetailNameMap().get(key);
        return key;
    }

    public final TaskListModel getSettings() {
        // Reads the task list settings from the hosting activity's config on each call.
        return view.getActivityConfig(TaskListModel.class);
    }

    private static String lastPathSegment(String name) {
        // Keeps the text after the last slash or backslash; with neither, lastIndexOf gives -1 and
        // the whole name stays, so "a/b\\c.txt" gives "c.txt".
        return name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
    }




    /**
     * Reads the product photos from the response and redraws the row; used while rows are first
     * loaded.
     */
    private void parseProPhotos(TMSDetailEdit detailEdit, JSONObject jsonObject) throws Exception
    {
        // The response is expected to hold a "data" object that may contain a "proPhoto" array.
        String dataJson = JSON.parseObject(jsonObject.toJSONString()).getJSONObject("data").toJSONString();
        JSONObject object = JSON.parseObject(dataJson);

        if(object.containsKey("proPhoto")) {
            String photosJson = object.getJSONArray("proPhoto").toJSONString();
            List<ProductPhoto> photos = JSON.parseArray(photosJson, ProductPhoto.class);
            detailEdit.setProPhotoList(photos);
        }
        view.showDetail(detailEdit);
    }

    /**
     * Same parsing as parseProPhotos, but it does not redraw the row and, being static, needs no
     * view; setListener redraws the row itself.
     */
    public static void applyProPhotos(TMSDetailEdit detailEdit, JSONObject jsonObject) throws Exception
    {
        JSONObject object = JSON.parseObject(jsonObject.toJSONString()).getJSONObject("data");

        // Without a "proPhoto" array the row keeps the photo list it had.
        if(object.containsKey("proPhoto")) {
            String photosJson = object.getJSONArray("proPhoto").toJSONString();
            List<ProductPhoto> photos = JSON.parseArray(photosJson, ProductPhoto.class);
            detailEdit.setProPhotoList(photos);
        }
    }

    @SuppressLint("CheckResult")
    public void loadLookupProducts(List<TMSDetailEdit> list) {
        for(TMSDetailEdit detail : list) {
            for (AppSettingFooter footer : detail.getList()) {
                if (footer.getDisplayAs().equals("lookup")) {
                    String lookupType = footer.getLookupType();
                    if (lookupType.equals("trdgpro")) {
                        String dateNow = DateUtils2.formatNow("yyyy-MM-dd");
                        // The stored value must parse as a long product id. A row without a value
                        // is skipped.
                        if (footer.getValue() == null || String.valueOf(footer.getValue()).isEmpty()) continue;
                        // headId ends up holding the product of the last such field seen, in row
                        // and field order.
                        headId = Long.parseLong(String.valueOf(footer.getValue()));
                        // Each query runs on its own; its result attaches photos to the row it was
                        // started for and redraws it, and failures are dropped.
                        BarCodeService.queryStockAsAt(
                                        Long.parseLong(String.valueOf(footer.getValue())),
                                        dateNow,
                                        new ArrayList<>()
                                )
                                .subscribe(it -> parseProPhotos(detail, it), new ErrorConsumer() {
                                    @Override
                                    public void onError(Throwable throwable) {

                                    }
                                });
                        continue;
                    }
                    footer.getFieldName().contains("sourceId");
                }
            }
        }


    }

    @Override
    public List<TMSDetailEdit> getDetails() {
        // Builds rows from the task's detail data stored under key: a JSON array gives one row per
        // element, anything else gives a single row with id 0.
        JSONObject object = task.getDetailDataJson();
        String json = null;

        if(object.containsKey(key)) {
            json = String.valueOf(object.get(key));
        }
        // A missing key leaves json null and goes to the single-row branch, where the fields keep
        // their configured defaults.
        if (json != null && json.startsWith("[")) {
            JSONArray array = JSON.parseArray(json);
            for(int i = 0; i < array.size(); i++)
            {
                TMSDetailEdit detailEdit = new TMSDetailEdit();
                // The row's id is its array index, the rule detailEdits.get(id) depends on
                // elsewhere.
                detailEdit.setId(i);
                // The field list is parsed again for each element, so every row gets its own field
                // objects and editing one row never changes another.
                List<AppSettingFooter> footers = JSON.parseArray(getSettings().getDetailFooterMap().get(key), AppSettingFooter.class);
                if (footers != null && !footers.isEmpty()) {
                    for (AppSettingFooter footer : footers) {
                        String name = footer.getFieldName();
                        if (name.contains(".")) {
                            String[] names = name.split("\\.");
                            // Only the column part of a dotted field name is matched against the
                            // element's keys.
                            name = names[1];
                        }
                        JSONObject object1 = array.getJSONObject(i);
                        // Inside this loop key names a JSON property of the element, not the table
                        // key of this object.
                        for(String key : object1.keySet())
                        {
                            if(name.equals(key)) {
                                if (footer.getDisplayAs().equals("lookup")) {
                                    // A lookup field is filled only when its value is non-empty
                                    // and a "_st_desc" companion exists, with that companion used
                                    // as the shown text.
                                    if(object1.containsKey(name) && !String.valueOf(object1.get(name)).isEmpty() && object1.containsKey(name+"_st_desc")) {
                                        footer.setValue(object1.get(name));
                                        name = name+"_st_desc";
                                        footer.setdDesc(String.valueOf(object1.get(name)));
                                    }


                                }
                                else if(footer.getDisplayAs().equals("date"))
                                {
                                    // Dates are cut to their first 10 characters, so a value in
                                    // the form "yyyy-MM-dd HH:mm:ss" becomes "yyyy-MM-dd"; a
                                    // lookup type of "ALL" keeps the full value.
                                    if(!footer.getLookupType().equals("ALL"))
                                    {
                                        if(String.valueOf(object1.get(name)).length() > 10)
                                        {
                                            footer.setValue(String.valueOf(object1.get(name)).substring(0,10));
                                            footer.setdDesc(String.valueOf(object1.get(name)).substring(0,10));
                                        }
                                        else {
                                            footer.setValue(object1.get(name));
                                            footer.setdDesc(String.valueOf(object1.get(name)));
                                        }
                                    }
                                    else {
                                        TaskStorage.fillFooter(footer, object1.get(key), String.valueOf(object1.get(key)), String.valueOf(object1.get(key)));
                                        // As in setFooterValue, a sourceType value becomes the
                                        // lookup type of the first sourceId field of the row.
                                        if (footer.getFieldName().contains("sourceType")) {
                                            for (AppSettingFooter footer1 : footers) {
                                                if (footer1.getFieldName().contains("sourceId")) {
                                                    footer1.setLookupType(String.valueOf(object1.get(key)));
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                                else {
                                    TaskStorage.fillFooter(footer, object1.get(key), String.valueOf(object1.get(key)), String.valueOf(object1.get(key)));
                                    if (footer.getFieldName().contains("sourceType")) {
                                        for (AppSettingFooter footer1 : footers) {
                                            if (footer1.getFieldName().contains("sourceId")) {
                                                footer1.setLookupType(String.valueOf(object1.get(key)));
                                                break;
                                            }
                                        }
                                    }

                                }

                            }
                        }

                    }
                    // The row gets the prepared field list only when the table has configured
                    // fields; otherwise it stays without a list.
                    detailEdit.setList(TaskStorage.prepareFooters(footers));
                }
                // Rows are appended to detailEdits, which is the list returned below.
                detailEdits.add(detailEdit);
            }



        }
        else {
            // Single-row branch: the field list is parsed once and the stored JSON object, or an
            // empty one, fills the row.
            List<AppSettingFooter> footers = JSON.parseArray(getSettings().getDetailFooterMap().get(key), AppSettingFooter.class);
            if (footers != null && !footers.isEmpty()) {
                TMSDetailEdit detailEdit = new TMSDetailEdit();
                detailEdit.setId(0);
                for (AppSettingFooter footer : footers) {
                    String name = footer.getFieldName();
                    if (name.contains(".")) {
                        String[] names = name.split("\\.");
                        name = names[1];
                    }
                    // The same JSON object is parsed again for each field, giving the same content
                    // each time.
                    JSONObject object1 = json == null ? new JSONObject() : JSON.parseObject(json);
                    for(String key : object1.keySet())
                    {
                        if(name.equals(key)) {

                            if (footer.getDisplayAs().equals("lookup")) {
                                if(object1.containsKey(name) && !String.valueOf(object1.get(name)).isEmpty() && object1.containsKey(name+"_st_desc")) {
                                    footer.setValue(object1.get(name));
                                    name = name+"_st_desc";
                                    footer.setdDesc(String.valueOf(object1.get(name)));
                                }
                            }
                            else if(footer.getDisplayAs().equals("date"))
                            {
                                if(!footer.getLookupType().equals("ALL"))
                                {
                                    if(String.valueOf(object1.get(name)).length() > 10)
                                    {
                                        footer.setValue(String.valueOf(object1.get(name)).substring(0,10));
                                        footer.setdDesc(String.valueOf(object1.get(name)).substring(0,10));
                                    }
                                    else {
                                        footer.setValue(object1.get(name));
                                        footer.setdDesc(String.valueOf(object1.get(name)));
                                    }
                                }
                                else {
                                    TaskStorage.fillFooter(footer, object1.get(key), String.valueOf(object1.get(key)), String.valueOf(object1.get(key)));
                                    if (footer.getFieldName().contains("sourceType")) {
                                        for (AppSettingFooter footer1 : footers) {
                                            if (footer1.getFieldName().contains("sourceId")) {
                                                footer1.setLookupType(String.valueOf(object1.get(key)));
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                            else {
                                TaskStorage.fillFooter(footer, object1.get(key), String.valueOf(object1.get(key)), String.valueOf(object1.get(key)));
                                if (footer.getFieldName().contains("sourceType")) {
                                    for (AppSettingFooter footer1 : footers) {
                                        if (footer1.getFieldName().contains("sourceId")) {
                                            footer1.setLookupType(String.valueOf(object1.get(key)));
                                            break;
                                        }
                                    }
                                }
                            }

                        }
                    }

                }
                detailEdit.setList(TaskStorage.prepareFooters(footers));
                // With no configured fields, no row is added, and the returned list holds no row
                // from this call.
                detailEdits.add(detailEdit);


            }
        }

        // Product photos are loaded after all rows exist, and each answer redraws its own row.
        loadLookupProducts(detailEdits);


        return detailEdits;
    }

    private String buildImage(String fileid, long taskId, JSONObject json) throws Exception {

        // Turns the settings JSON into image criteria; the nested imgMaxSizeSetup object is copied
        // in separately when present.
        ImageCriteria imageCriteria =  JSON.parseObject(json.toJSONString(), ImageCriteria.class);
        if(json.containsKey("imgMaxSizeSetup")) {
            imageCriteria.setImgMaxSizeSetup(json.getJSONObject("imgMaxSizeSetup"));
        }
        // The returned text decides the next step in attachUploadedImage: empty means the
        // attachment is stored, anything else is shown as a message.
        return ImageUtil.checkImage(view.getContext(), imageCriteria, fileid, taskId);
    }

    private ObservableSource<String> loadImage(String fileid, long taskId, Boolean aBoolean) throws Exception {

        // Online, the limits come from the server settings; offline, from the copy saved on the
        // device.
        if (aBoolean) {
            return HttpRequest.fetchOrderedSettings().compose(Schedulers2.applySchedulers()).map(it -> buildImage(fileid,taskId,it));
        }
        else
        {
            String json = FileOpenUtil.readPictureLimit(view.getContext());
            if(json !=null &&!json.isEmpty())
            {
                JSONObject jsonObject = JSON.parseObject(json);
                ImageCriteria imageCriteria =  JSON.parseObject(jsonObject.toJSONString(), ImageCriteria.class);
                if(jsonObject.containsKey("imgMaxSizeSetup")) {
                    imageCriteria.setImgMaxSizeSetup(jsonObject.getJSONObject("imgMaxSizeSetup"));
                }
                // Offline checks run at once, wrapped so both branches give the same stream type
                // to flatMap.
                return Observable.just(ImageUtil.checkImage(view.getContext(), imageCriteria, fileid, taskId));
            }
            else return Observable.just("");

        }
    }

    private void attachUploadedImage(String fileid,
                                     Uri savedUri,
                                     String fname,
                                     int id,
                                     String filepath) throws Exception {

        // An empty result from the image check means the attachment is stored; any other text is
        // shown as a message instead.
        if (filepath == null || filepath.isEmpty()) {
            AppSettingFooter footer = findFooter(fileid);
            // The value "savedUri____fname" is written to the field, to the task data map and to
            // the detail data, and setStatus later splits it to open the file.
            footer.setdDesc(savedUri+"____" + fname);
            task.getDataMap().put(footer.getFieldName(), savedUri + "____" + fname);
            if(footer.getFieldName().contains(".")){
                task.updateDetailData(footer.getFieldName().split("\\.")[0],footer.getFieldName().split("\\.")[1],id,savedUri + "____" + fname);

            }else{
                task.updateDetailData(footer.getFieldName(),footer.getFieldName(),id,savedUri + "____" + fname);
            }
           // The image map links that same stored value to its file name.
           task.getImgMap().put(savedUri + "____" + fname, fname);
            // Fetches the row by position, relying on row ids matching list positions.
            view.showDetail(detailEdits.get(id));
        } else {
            view.showSnackBarText(filepath);
        }
    }

    private void applyUploadedValue(String fileid,
                                    int id,
                                    Long imgId) throws Exception {
        // Looks the field up in the given row rather than in selectedId, because the upload may
        // finish after the user has moved to another row.
        AppSettingFooter footer = findFooterInRow(fileid, id);
        // The field now holds the server id of the uploaded file, and its shown text is cleared.
        footer.setValue(imgId);
        footer.setDDesc("");
        if(footer.getFieldName().contains(".")){
            task.updateDetailData(footer.getFieldName().split("\\.")[0],footer.getFieldName().split("\\.")[1],id,imgId);

        }else{
            task.updateDetailData(footer.getFieldName(),footer.getFieldName(),id,imgId);
        }
        view.showDetail(detailEdits.get(id));

    }

    /**
     * Copies the values of a lookup result into the row's fields whose column names match the
     * result's keys, and mirrors each into the task data.
     */
    public final void applyLookupResult(TMSDetailEdit detailEdit, LookupResult result, int id) {
        HashMap<String, Object> map = result.getKeyValueMap();
       for(AppSettingFooter footer : detailEdit.getList())
       {
           String footerName = footer.getFieldName();
           // The table prefix is dropped before comparing, so "maindn.city" takes the result's
           // "city" value.
           if(footerName.contains("."))
               footerName = footerName.split("\\.")[1];
            for(String key : map.keySet())
           {
                if(footerName.equals(key))
                {
                    // The raw value is stored and its text form is used for both descriptions.
                    TaskStorage.fillFooter(footer, map.get(key), String.valueOf(map.get(key)), String.valueOf(map.get(key)));
                    if(footer.getFieldName().contains(".")){
                        task.updateDetailData(footer.getFieldName().split("\\.")[0],footer.getFieldName().split("\\.")[1],id,map.get(key));

                    }else{
                        task.updateDetailData(footer.getFieldName(),footer.getFieldName(),id,map.get(key));
                    }
                    // Each field takes at most one value from the map, since keys are unique.
                    break;
                }
            }
       }
    }
}

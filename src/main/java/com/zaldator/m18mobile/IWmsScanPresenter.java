/*
 * Declares the calls for one WMS group: its scanned data list and row selection, its footer field
 * values, image and file uploads, lookups, and uploading the group either finally or as a draft.
 * Every member is abstract, so all state lives in the implementer. The screen reads status,
 * location, format, position and the barcode format back through getters.
 */
package com.zaldator.m18mobile;

import io.reactivex.Observable;
import org.greenrobot.eventbus.EventBus;
import okhttp3.ResponseBody;
import retrofit2.Response;
import io.reactivex.disposables.Disposable;
import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.torrivia.scopestorage.core.bean.Content;
import com.zaldator.m18base.model.ImageCriteria;
import com.zaldator.m18base.model.LookupSearch;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18base.model.searchbean.single.LookupResult;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.bean.wms.BarcodeFormat;
import com.zaldator.m18erptrdg.bean.wms.FormatField;
import com.zaldator.m18erptrdg.bean.wms.UniqueCodeInfo;
import com.zaldator.m18erptrdg.bean.wms.WmsBarCode;
import com.zaldator.m18erptrdg.bean.wms.WmsData;
import com.zaldator.m18erptrdg.bean.wms.WmsGroup;
import com.zaldator.m18erptrdg.bean.wms.WmsLookupResult;
import com.zaldator.m18erptrdg.bean.wms.WmsProLookupResult;
import com.zaldator.m18erptrdg.bean.wms.WmsUploadResult;
import com.zaldator.m18networks.networkSetting.model.RxApiException;
import com.zaldator.m18networks.networkSetting.model.RxSchedulerTransformer;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * What the WMS group screen (WmsGroupFragment) asks of its presenter (WmsScanPresenter).
 */
public interface IWmsScanPresenter extends BasePresenter {
    List<WmsData> getWmsDataList();

    boolean isGroupNew();

    AppSettingFooter getDataConfig();

    int getGroupIndex();

    /**
     * Takes the date as a string along with the selBe lookup result. uploadAsDraft takes only
     * selBe, with no date.
     */
    void uploadGroup(String tDate, LookupResult selBe);

    /**
     * The current and selected footers are set through two separate methods.
     */
    void setCurrentFooter(AppSettingFooter footer);

    void setSelectedFooter(AppSettingFooter footer);

    AppSettingFooter findFooterByName(String footerName);

    /**
     * uploadImage and uploadFile share one parameter list: the footer's name, the picked Content
     * and a crop image path.
     */
    void uploadImage(String footerName, Content content, String cropImagePath);

    void uploadFile(String footerName, Content content, String cropImagePath);

    List<AppSettingFooter> getFooterFields();

    /**
     * Keeps the stored value apart from the text shown for it.
     */
    void setFooterValue(AppSettingFooter footer, Object value, CharSequence desc);

    boolean canUpload();

    boolean isManualInput();

    void downloadFile(String path);

    /**
     * Takes the report to export by its long id.
     */
    void exportData(long reportId);

    void selectAll(boolean isCheck);

    boolean isAllSelected();

    void deleteSelected();

    /**
     * Takes a batch of scanned strings, while onInputScanned takes a single value.
     */
    void addBarcodes(List<String> barcodeScans);

    void onLookupEvent(LookupEvent2 event);

    void uploadAsDraft(LookupResult selBe);

    String getFormat();

    String getLocation();

    String getStatus();

    int getPosition();

    WmsGroup getWmsGroup();

    BarcodeFormat getBarcodeFormat();

    boolean isDataEmpty();

    CodeLookupRequest getUserLookupRequest();

    void clearBasicField(AppSettingFooter footer);

    String getGroupName();

    void addManualData();

    void onInputScanned(String value);

    void updateWmsData(WmsDataChangedEvent event);

    /**
     * Returns an Observable, so nothing happens until the caller subscribes. Only the footer is
     * required, since query and page may be null.
     */
    Observable<List<LookupSearch>> searchLookupOptions(@NonNull AppSettingFooter footer, @Nullable String query, @Nullable Integer page);

    /**
     * lookupSearch may be null.
     */
    void applyLookupSearch(AppSettingFooter footer, @Nullable LookupSearch lookupSearch);

    void openLookup(AppSettingFooter footer);

    boolean isSummaryEmpty();
}

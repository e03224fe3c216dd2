/*
 * Search source for the parcels of one company and period. Each search queries every record for
 * that pair again and filters the results locally. Choosing an item posts a ParcelEvent with this
 * loader's tag on the default EventBus. isFullPage returns false for every page.
 */
package com.zaldator.m18mobile;

import io.reactivex.Observable;
import org.greenrobot.eventbus.EventBus;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18erptrdg.bean.pickinglist.Parcel;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ParcelListSource extends BaseSearchLoader<Parcel> {

    public long companyId;
    public long periodId;


    public ParcelListSource(String key, long companyId, long periodId) {
        super(key);
        this.companyId = companyId;
        this.periodId = periodId;
    }

    @Override
    public Observable<List<Parcel>> search(String searchText, int page) {
        return BarCodeService.queryLspRecords(companyId, periodId)
                .map(data -> filterParcels(searchText, data));
    }

    public static List<Parcel> filterParcels(String searchText, JSONObject data) throws Exception {
        // Reading through a LinkedHashMap with OrderedField keeps the field order of the response
        // when the "data" array is parsed.
        final Map map = JSON.parseObject(data.toJSONString(),
                LinkedHashMap.class, Feature.OrderedField);
        final List<Parcel> parcelList = SearchBean.parseArray((com.alibaba.fastjson.JSONArray) map.get("data"), Parcel.class);
        for (Iterator<Parcel> iterator = parcelList.iterator(); iterator.hasNext(); ) {
            Parcel parcel = iterator.next();
            // Keeps every parcel when the search text is empty. Otherwise the match ignores case
            // and can hit code or description: "ab" keeps a parcel coded "XAB1" and drops one
            // where neither field contains AB.
            if (!TextUtils.isEmpty(searchText) &&
                    !parcel.getCode().toUpperCase().contains(searchText.toUpperCase()) &&
                    !parcel.getDesc().toUpperCase().contains(searchText.toUpperCase())) {
                iterator.remove();
            }
        }
        return parcelList;
    }

    @Override
    public void onItemSelected(Parcel data) {
        EventBus.getDefault().post(new ParcelEvent(tag, data));
    }

    @Override
    public boolean isFullPage(int page) {
        return false;
    }
}

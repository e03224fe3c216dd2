package com.zaldator.m18mobile;

import com.zaldator.m18base.model.LookupSearch;
import com.zaldator.m18erptrdg.bean.wms.WmsProLookupResult;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * The product lookup of a WMS field ("pro.barCode" and product ids): a WmsLookupSource whose rows
 * are read as WmsProLookupResult, so the chosen row carries its bar code.
 */
public class ProLookupRequest extends WmsLookupSource {

    public ProLookupRequest(String type, String moduleCode, String url, long formatId) {
        super(type, moduleCode, url, formatId);
        resultClass = WmsProLookupResult.class;
    }

    public void setRequestCode(long requestCode) {
        setRequestId((int) requestCode);
    }

    public int getRequestCode() {
        return getRequestId();
    }

    /** Limits the products to those of the source transaction (their ids); an empty list limits nothing. */
    public void setSourceIds(List<Long> sourceIds) {
        if (sourceIds != null && !sourceIds.isEmpty()) {
            StringBuilder ids = new StringBuilder();
            for (Long id : sourceIds) {
                if (ids.length() > 0) {
                    ids.append(",");
                }
                ids.append(id);
            }
            setCondition("id=in=" + ids);
        }
    }

    public void setTitle(String title) {
        this.tag = title;
    }

    /** One page of products matching the code; page 0 sends no row range. */
    public Observable<List<WmsProLookupResult>> queryPage(String code, int page) {
        return buildQuery(code, page).compose(Schedulers2.ioToMain()).map(results -> {
            List<WmsProLookupResult> products = new ArrayList<>();
            for (Object result : results) {
                products.add((WmsProLookupResult) result);
            }
            return products;
        });
    }

    /** The same page, each product shown by its description. */
    public Observable<List<LookupSearch>> query(String code, Integer page) {
        return queryPage(code, page == null ? 0 : page).map(results -> {
            List<LookupSearch> searches = new ArrayList<>();
            for (WmsProLookupResult result : results) {
                searches.add(new LookupSearch(result.getStDesc(), result));
            }
            return searches;
        });
    }
}

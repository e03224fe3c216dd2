package com.zaldator.m18erptrdg.fragment;

import android.content.Intent;
import android.os.Bundle;

import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18mobile.AppSettingStore;
import com.zaldator.m18base.activity.ImgKeyPictureActivity;
import com.zaldator.m18mobile.PurchaseOrderPresenterContract;
import com.zaldator.m18mobile.SalesQuotationPresenter;
import com.zaldator.m18base.activity.SignatureActivity;

/**
 * getRemarkPresenter returns null until setRemarksPresenter is called.
 */
public class SQRemarksFragment extends TranRemarksFragment implements PurchaseOrderPresenterContract {

    public SalesQuotationPresenter remarksPresenter;

    public void setRemarksPresenter(SalesQuotationPresenter remarksPresenter) {
        this.remarksPresenter = remarksPresenter;
    }

    @Override
    public AppSettingStore getRemarkPresenter() {
        return remarksPresenter;
    }

    @Override
    public void openSignature(AppSettingFooter footer) {
        // SignatureActivity receives the footer's field name under the key "fieldName".
        Intent intent = new Intent(getContext(), SignatureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("fieldName", footer.getFieldName());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void openImageKeyPicture(String imgKey) {
        // ImgKeyPictureActivity receives the image key under the key "imgKey".
        Intent intent = new Intent(context, ImgKeyPictureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("imgKey", imgKey);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}

/*
 * Provides a transaction-remarks fragment that also serves as a SalesOrderView, sending user
 * choices to a SettingHandler presenter. Whether a lookup loads or fails, the same confirm or
 * cancel dialog about changing the flow type is shown. Confirming hands the event to the
 * presenter's b after a success and to its a after a failure. The other callbacks open
 * ImgKeyPictureActivity with an image key, or SignatureActivity with a footer's field name.
 * presenter must be set through setPresenter before a dialog is confirmed or the remarks presenter
 * is requested, since it is null until then.
 */
package com.zaldator.m18mobile;

import android.content.Intent;
import android.os.Bundle;

import com.zaldator.m18base.activity.ImgKeyPictureActivity;
import com.zaldator.m18base.activity.SignatureActivity;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18erptrdg.fragment.TranRemarksFragment;

public class FlowTypeFragment extends TranRemarksFragment implements SalesOrderView {

    public SettingHandler presenter;

    @Override
    public AppSettingStore getRemarkPresenter() {
        return presenter;
    }

    /**
     * The message text is the same as in onLoadFailure; only the presenter method run on confirm
     * differs.
     */
    @Override
    public void onLoadSuccess(LookupEvent2 event) {
        new DialogBuilder()
                .messageRes(com.zaldator.m18erptrdg.R.string.m18erptrdg_dialog_change_flow_type)
                .positiveResWithCallback(com.zaldator.m18erptrdg.R.string.m18base_btn_confirm, dialog ->
                        onFlowTypeChangeB(event, dialog))
                .negativeRes(com.zaldator.m18erptrdg.R.string.m18base_btn_cancel)
                .build(context).show();
    }

    @Override
    public void onLoadFailure(LookupEvent2 event) {
        new DialogBuilder()
                .messageRes(com.zaldator.m18erptrdg.R.string.m18erptrdg_dialog_change_flow_type)
                .positiveResWithCallback(com.zaldator.m18erptrdg.R.string.m18base_btn_confirm, dialog ->
                        onFlowTypeChangeA(event, dialog))
                .negativeRes(com.zaldator.m18erptrdg.R.string.m18base_btn_cancel)
                .build(context).show();
    }

    private void onFlowTypeChangeA(LookupEvent2 event, ConfirmDialog dialog) {
        presenter.a(event);
    }

    /**
     * The dialog argument is not used here; the confirm callback only forwards the event.
     */
    private void onFlowTypeChangeB(LookupEvent2 event, ConfirmDialog dialog) {
        presenter.b(event);
    }

    /**
     * The receiving activity reads the key from the extras under the name imgKey.
     */
    @Override
    public  void showImage(String key) {
        Intent intent = new Intent(context, ImgKeyPictureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("imgKey", key);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Returns the same handler, so a caller can assign it and keep a reference in one expression.
     */
    public SettingHandler setPresenter(SettingHandler presenter) {
        this.presenter = presenter;
        return presenter;
    }

    /**
     * The signature screen receives only the footer's field name, under fieldName.
     */
    @Override
    public void openSignature(AppSettingFooter footer) {
        Intent intent = new Intent(getContext(), SignatureActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("fieldName", footer.getFieldName());
        intent.putExtras(bundle);
        startActivity(intent);
    }
}

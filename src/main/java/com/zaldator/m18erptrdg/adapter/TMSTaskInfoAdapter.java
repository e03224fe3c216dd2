/*
 * Binds a horizontal list of app-setting footer fields for a task detail screen, drawing the last
 * footerCount data items as plain buttons and passing every other field event to one of two
 * handlers. Value saves, lookups, clears, downloads and button clicks go to the
 * TMSDetailPresenter; rich-text, signature, file and image events and image clicks go to the
 * FooterListView. getItemViewType reads footerCount on every call, so a new count only affects
 * rows laid out after setFooterCount.
 */
package com.zaldator.m18erptrdg.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zaldator.m18base.adpater.AppSettingFooterHorizontal;
import com.zaldator.m18base.custom.field.fileField.FileField;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18mobile.AccountProvider;
import com.zaldator.m18workflow.adapter.WorkflowInfoAdapter;
import com.zaldator.m18mobile.AppUtils;
import com.zaldator.m18mobile.ErrorConsumer;
import com.zaldator.m18mobile.FooterListView;
import com.zaldator.m18mobile.Schedulers2;
import com.zaldator.m18mobile.TMSDetailPresenter;
import com.zaldator.m18mobile.TransactionApi;

import java.util.List;

public class TMSTaskInfoAdapter extends AppSettingFooterHorizontal {

    /**
     * Count of trailing data items drawn as buttons; at 0 no data item becomes a button.
     */
    public int footerCount = 0;

    public final TMSDetailPresenter infoHandler;
    public final FooterListView actionHandler;


    public TMSTaskInfoAdapter(List<AppSettingFooter> footerList, TMSDetailPresenter infoHandler, FooterListView handler) {
        super(footerList);
        this.infoHandler = infoHandler;
        this.actionHandler = handler;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The footer branch returns without calling the superclass method, so the context and
        // inflater are assigned here before the button layout is inflated.
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        if (viewType == FOOTER_VIEW) {
            return createBaseViewHolder(parent, R.layout.m18erptrdg_adapter_tms_footer_view);
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Header, loading and empty rows are not bound; every other row, footer buttons included,
        // goes to convert with the header count subtracted to index the data.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case HEADER_VIEW:
            case LOADING_VIEW:
            case EMPTY_VIEW:
                break;
            default:
                convert(holder, getItem(position - getHeaderLayoutCount()));
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 items and footerCount 2 and no header rows, positions 3 and 4 become FOOTER_VIEW
        // and positions 0 to 2 keep the superclass type.
        if (mData.size() != 0) {
            // the last footerCount items are shown as footer buttons
            if (position >= mData.size() - footerCount) {
                return FOOTER_VIEW;
            } else {
                return super.getItemViewType(position);
            }

        } else {
            // While the data is empty footerCount has no effect.
            return super.getItemViewType(position);
        }
    }


    public void setFooterCount(int footerCount) {
        this.footerCount = footerCount;
    }

    @Override
    public void convert(BaseViewHolder helper, AppSettingFooter item) {

        // Footer rows are one button showing the field label; a click sends the item's description
        // through String.valueOf, so a null description arrives as the text null.
        if (helper.getItemViewType() == FOOTER_VIEW) {
            TextView btn = helper.getView(R.id.btn_view);
            btn.setText(item.getFieldLabel());
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    infoHandler.showFooterDetail(String.valueOf(item.getDDesc()));
                }
            });
        } else {
            super.convert(helper, item);
        }
    }

    @Override
    public void saveValue(AppSettingFooter footerItem, Object value, CharSequence display) {
        infoHandler.saveFooterValue(footerItem, value, display);
    }

    @Override
    public void saveLookupValue(AppSettingFooter item) {
        infoHandler.saveFooterLookup(item);
    }

    @Override
    public void saveHtmlValue(AppSettingFooter item) {
        actionHandler.addFooter(item);
    }

    @Override
    public void saveSignature(AppSettingFooter item) {
        actionHandler.selectFooter(item);
    }

    @Override
    public void selectFile(AppSettingFooter item) {
        actionHandler.updateFooter(item);
    }

    @Override
    public void selectImage(AppSettingFooter item) {
        actionHandler.removeFooter(item);
    }

    @Override
    public void clearLookup(AppSettingFooter item) {
        infoHandler.clearFooterLookup(item);
    }

    @SuppressLint("checkResult")
    @Override
    public void setFileValue(FileField layout, long fileId) {
        // Rebinding the same file id returns at once, so no second fetch starts.
        if (layout.getFileId() == fileId) return;
        if (fileId > 0L) {
            // The cloud flag is true when the package name of the list view's context contains the
            // checked text.
            boolean isCloudFile = actionHandler.getContext().getPackageName().contains("m18");
            String fileToken = AppUtils.buildFileToken(fileId);
            // The attachment is mapped to its file name; the layout receives the subscription
            // through doOnSubscribe to show loading, then is reset with the name or the error
            // message. The Disposable returned by subscribe is not kept, hence the suppressed
            // result check.
            TransactionApi.fetchAttachment(fileId, isCloudFile, fileToken).map(WorkflowInfoAdapter::fileName)
                    .compose(Schedulers2.applySchedulers())
                    .doOnSubscribe(d -> layout.startLoading(fileId, d))
                    .subscribe(d -> layout.reset(fileId, d, false),
                            new ErrorConsumer() {
                                @Override
                                public void onError(Throwable throwable) {
                                    layout.reset(fileId, throwable.getMessage(), false);
                                }
                            });
        } else {
            // Any id of 0 or below clears the field, so fileId -1 is stored as 0 with an empty
            // name.
            layout.reset(0L, "", true);
        }
    }

    @Override
    public void downloadFile(AppSettingFooter item, long fileId) {
        infoHandler.downloadFile(fileId);
    }

    @Override
    public void downloadImage(AppSettingFooter item, String masterId) {
        infoHandler.downloadImage(masterId);
    }

    @Override
    public void onImageClick(String masterId) {
        actionHandler.showMessage(masterId);
    }

    @Override
    public String getBaseUrl() {
        return AccountProvider.getCurrentServer();
    }
}

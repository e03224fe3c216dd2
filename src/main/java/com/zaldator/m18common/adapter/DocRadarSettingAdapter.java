/*
 * Adapts the horizontal settings footer list, where saveValue is the only callback with behavior.
 * The other callbacks do nothing, and getBaseUrl returns null. saveValue writes the chosen value
 * into its footer. When the field is advSort or searchRange, it also updates a dependent footer
 * (advOrder or tranType) that it finds through footerProvider, and redraws that footer with
 * refreshItem.
 */
package com.zaldator.m18common.adapter;

import com.zaldator.m18base.adpater.AppSettingFooterHorizontal;
import com.zaldator.m18base.custom.field.fileField.FileField;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18mobile.AppSettingFooterModel;
import com.zaldator.m18mobile.FormatUtils;

import java.util.List;

public class DocRadarSettingAdapter extends AppSettingFooterHorizontal {
    /**
     * Looks up sibling footers by field name, so that a change to one field can adjust another.
     */
    public final AppSettingFooterModel footerProvider;

    public DocRadarSettingAdapter(AppSettingFooterModel footerProvider, List<AppSettingFooter> footers) {
        super(footers);
        this.footerProvider = footerProvider;
    }

    @Override
    public void selectImage(AppSettingFooter footer) {

    }

    @Override
    public void saveHtmlValue(AppSettingFooter footer) {

    }

    @Override
    public void saveSignature(AppSettingFooter footer) {

    }

    @Override
    public void selectFile(AppSettingFooter footer) {

    }

    @Override
    public void clearLookup(AppSettingFooter footer) {

    }

    @Override
    public void downloadFile(AppSettingFooter footer, long refId) {

    }

    @Override
    public void downloadImage(AppSettingFooter footer, String name) {

    }

    @Override
    public void onImageClick(String name) {

    }

    @Override
    public String getBaseUrl() {
        return null;
    }

    @Override
    public void saveValue(AppSettingFooter footer, Object ret, CharSequence value) {
        // A sort value of "rel" sets advOrder's fieldRight to 2, and any other value sets it to 0.
        // refreshItem is called even when advOrder is not found.
        if (footer.getFieldName().equals("advSort")){
            AppSettingFooter footer1 = footerProvider.findFooterByField("advOrder");
            if (String.valueOf(ret).equals("rel")){
                if (footer1 != null)
                    footer1.setFieldRight(2);
            }else {
                if (footer1 != null)
                    footer1.setFieldRight(0);
            }
            refreshItem(footer1);
        }
        // For combobox fields, the shown text, not ret, becomes the stored field value.
        if(footer.getDisplayAs().equals("zaldatorCombobox")){
            if(footer.getFieldName().equals("searchRange")){
                 // A comma-separated multi-select gives flag 1 when any entry equals 'module' with
                 // its quotes. "'module','x'" sets tranType's fieldRight to 0. "'a','b'" clears
                 // tranType's value and sets its fieldRight to 1.
                 if(String.valueOf(value).contains(",")){
                    String[] split = String.valueOf(value).split(",");
                    int flag = 0;
                    for (String s:split){
                        if (s.equals("'module'")){
                            flag = 1;
                            break;
                        }else {
                            flag = 0;
                        }
                    }
                    AppSettingFooter footer1 = footerProvider.findFooterByField("tranType");
                     if(flag == 0){
                         footer1.setFieldValue("");
                         footer1.setFieldRight(1);
                     }else {
                         footer1.setFieldRight(0);
                     }
                     refreshItem(footer1);
                 }else{
                     AppSettingFooter footer1 = footerProvider.findFooterByField("tranType");
                     if(String.valueOf(value).isEmpty()){
                         footer1.setFieldRight(0);
                     }else if(String.valueOf(value).equals("'module'")){
                         footer1.setFieldRight(0);
                     }else {
                         footer1.setFieldValue("");
                         footer1.setFieldRight(1);
                     }
                     refreshItem(footer1);
                 }
            }
            footer.setFieldValue(String.valueOf(value));
        }else {
            // Item types 8 and 9 hold numbers. With no ret, the value starts at min and is kept
            // only if min > 0 or max < 0, otherwise it becomes 0. So min 3 gives 3, min -5 with
            // max 10 gives 0, and min -5 with max -1 gives -5.
            if (footer.getItemType() == 8 || footer.getItemType() == 9) {
                double numericValue;
                if (ret == null||String.valueOf(ret).isEmpty()) {
                    numericValue = footer.getMin().doubleValue();
                    double max = footer.getMax().doubleValue();
                    if (!(numericValue > 0 || max < 0)) {
                        numericValue = 0;
                    }
                } else {
                    // Text that is not a number makes parseDouble throw NumberFormatException.
                    numericValue = Double.parseDouble(String.valueOf(ret));
                }
                footer.setValue(numericValue);
                // The display text is the number formatted to the footer's scale.
                footer.setdDesc(FormatUtils.formatDecimal(numericValue,footer.getScale()));
            }else if(footer.getItemType() == 6) {
                footer.setbDesc(String.valueOf(ret));
                footer.setdDesc(String.valueOf(ret));
            }else {
                footer.setbDesc(String.valueOf(value));
                footer.setdDesc(String.valueOf(value));
            }
        }
    }

    @Override
    public void saveLookupValue(AppSettingFooter footer) {

    }

    @Override
    public void setFileValue(FileField field, long refId) {

    }
}

/*
 * Implements a form row that shows a label, a content text, a required marker, a tip icon and a
 * GPS button, and lets the user pick their current position. Tapping GPS checks both location
 * permissions, asks LocationHelper for a fix, stores it in the shared latitude and longitude
 * fields, and opens a confirm dialog. The dialog shows a static map image and a reverse-geocoded
 * address title, and it can refresh the fix. Confirming reports the stored coordinates to
 * gpsListener. setFieldRight picks visibility and text colour, then re-applies the value through
 * setValue so colour and masking stay in step.
 */
package com.zaldator.m18base.custom.field.mapField;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.mobiwise.materialintro.view.MaterialIntroView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.zaldator.m18base.R;
import com.zaldator.m18base.custom.AttrHelper.ContentAttrHelper;
import com.zaldator.m18base.custom.AttrHelper.LabelAttrHelper;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18mobile.SoftKeyboardHelper;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.CustomViewDialog;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.ErrorConsumer;
import com.zaldator.m18mobile.FormatUtils;
import com.zaldator.m18mobile.LabelMovementMethod;
import com.zaldator.m18mobile.LocationHelper;
import com.zaldator.m18mobile.M18ApiClient;
import com.zaldator.m18mobile.Schedulers2;
import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;
import com.zaldator.m18mobile.ThrottledClickListener;

@SuppressLint("ViewConstructor")
public class MapField extends LinearLayout {
    /**
     * Never null: setValue turns null into an empty string before storing it.
     */
    public String value = "";
    public FieldRight fieldRight = FieldRight.NORMAL;
    /**
     * Parsed with Color.parseColor on every setValue, so it must be a colour string that
     * parseColor accepts, or setValue throws IllegalArgumentException.
     */
    public String textColor = "#000000";

    /**
     * Kept so the map dialog can load images and request fresh fixes with the same context the
     * field was built with.
     */
    public Context hostContext;
    /**
     * Shared by the location callbacks, which write it, and by showMapDialog, geocoding and
     * onMapConfirm, which read it; it stays 0.0 until the first fix arrives.
     */
    public double latitude= 0.0;
    public double longitude= 0.0;

    @BindView(R.id.GPS)
    public ImageView gps;

    /**
     * The map dialog opened last; showMapDialog dismisses it before building a new one, so at most
     * one is open.
     */
    public ConfirmDialog dialog;

    /**
     * One callback carries both outcomes, so a receiver must tell the text "no gps permission"
     * apart from a "lat,long" coordinate string.
     */
    public interface OnGpsClickListener{
        public void onCoordinate(String coordinate);
    }
    /**
     * Receives the confirmed "latitude,longitude" or a permission error message.
     */
    public OnGpsClickListener gpsListener;

    /**
     * Replaces any earlier listener; passing null silences both the coordinate and the permission
     * notice.
     */
    public void setOnGPSClickListener(OnGpsClickListener listener) {
        gpsListener = listener;
    }
    public MapField(Context context) {
        this(context, null);
    }

    public MapField(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initViews must run before initAttributes, because the attribute helpers style tvLabel and
     * tvContent, which exist only after binding.
     */
    public MapField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        hostContext = context;
        initViews(context);
        initAttributes(context, attrs);
    }

    public final void initViews(final Context context) {
        // Inflating with attachToRoot true adds the layout under this LinearLayout, and binding
        // then fills every @BindView field from it.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.m18base_view_map_field, this, true));

        tvLabel.setMovementMethod(new LabelMovementMethod(this, tvLabel));
        tvContent.setMovementMethod(new LabelMovementMethod(this, tvContent));
        ivTips.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Casts the context to AppCompatActivity, so tapping the tip fails with
                // ClassCastException unless an AppCompatActivity hosts the field; the usage id
                // comes from the current time, so each tap gets a distinct id.
                new MaterialIntroView.Builder((AppCompatActivity) context)
                        .setUsageId(String.valueOf(System.currentTimeMillis()))
                        .setFocusGravity(FocusGravity.CENTER)
                        .setFocusType(Focus.MINIMUM)
                        .setDelayMillis(200)
                        .enableDotAnimation(false)
                        .enableIcon(false)
                        .dismissOnTouch(true)
                        .setInfoText(note)
                        .setTarget(ivTips)
                        .show();
            }
        });
        // Both fine and coarse permission must be granted; otherwise the only effect is the
        // permission notice to gpsListener, and with no listener the tap does nothing.
        gps.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onSafeClick(View view) {
                // get user current GPS
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                        PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                                PackageManager.PERMISSION_GRANTED) {
                    // A new helper is made per tap; on success it stores the fix and opens the
                    // dialog, while a failed request changes nothing and opens no dialog.
                    LocationHelper mLocation = new LocationHelper(context);
                    mLocation.setCallback(new LocationHelper.LocationCallback() {
                        @Override
                        public void onLocation(Location location) {
                            latitude = location.getLatitude();
                            longitude = location.getLongitude();
                            showMapDialog();
                        }
                        @Override
                        public void onFailed() {

                        }
                    });
                    mLocation.requestLocation();
                } else if (gpsListener != null) {
                    gpsListener.onCoordinate("no gps permission");
                }
            }
        });
        setBackgroundColor(getContext().getResources().getColor(R.color.white));
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        // With null attrs, as in code-only construction, the layout's own label and content
        // styling stays as inflated.
        if (null != attrs) {
            LabelAttrHelper labelHelper = new LabelAttrHelper(context, attrs);
            ContentAttrHelper contentHelper = new ContentAttrHelper(context, attrs);

            labelHelper.applyAttrs(tvLabel);
            contentHelper.applyAttrs(tvContent);
        }
    }

    @BindView(R.id.tv_label)
    public TextView tvLabel;
    @BindView(R.id.iv_require)
    public ImageView ivRequire;
    @BindView(R.id.tv_content)
    public TextView tvContent;
    @BindView(R.id.iv_tips)
    public ImageView ivTips;

    /**
     * Read when the tip icon is tapped, so a setNote call after construction still takes effect.
     */
    public String note;
    public String label;

    public void setNote(String note) {
        this.note = note;
    }

    public void setRequire(boolean require) {
        ivRequire.setVisibility(require ? VISIBLE : GONE);
    }

    @SuppressLint("CheckResult")
    public final void showMapDialog(){
        if(dialog!= null){
            dialog.dismiss();
        }
        dialog = new DialogBuilder()
                .layoutRes(R.layout.m18base_dialog_show_map, true)
                .positiveResWithCallback(R.string.m18base_btn_confirm,this::onMapConfirm)
                .negativeResWithCallback(R.string.m18base_btn_cancel, this::onMapCancel)
                .build(getContext());

        View view = CustomViewDialog.getCustomView(dialog);

        // These views belong to the dialog's custom layout and are final so the asynchronous
        // callbacks below can update them.
        final AppCompatTextView titleView = view.findViewById(R.id.tv_title);
        final TextView refreshView = view.findViewById(R.id.tv_refresh);
        refreshView.setText(R.string.m18base_button_refresh);
        final ImageView mapView = view.findViewById(R.id.iv_map);
        String imgURL = "https://api.tianditu.gov.cn/staticimage?center="
                + longitude + "," + latitude + "&markers=" + longitude + "," + latitude
                + "&width=240&height=150&zoom=16&tk=YOUR_TIANDITU_KEY";

        Glide.with(hostContext)
                .load(imgURL)
                .centerCrop()
                .thumbnail(0.1f)
                .dontAnimate()
                .placeholder(R.drawable.m18base_anim_loading)
                .into(mapView);
        // Refresh takes a new fix and overwrites the shared coordinates, so a later confirm
        // reports the refreshed position; it then re-geocodes the title and reloads the map.
        refreshView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                LocationHelper mLocation = new LocationHelper(hostContext);
                mLocation.setCallback(new LocationHelper.LocationCallback() {
                    @Override
                    public void onLocation(Location location) {
                        latitude = location.getLatitude();
                        longitude = location.getLongitude();
                        // The title comes from result.addressComponent.address in the reply; if
                        // the request reports an error, the title shows the raw coordinates
                        // instead, e.g. "Lat.: 22.3; Long.: 114.1".
                        M18ApiClient.geocodeLocation(latitude, longitude)
                            .compose(Schedulers2.applySchedulers())
                            .subscribe(
                                s -> {
                                    JSONObject jsonObject = JSON.parseObject(s);
                                    jsonObject = jsonObject.getJSONObject("result").getJSONObject("addressComponent");
                                    titleView.setText(jsonObject.getString("address"));
                                },
                                new ErrorConsumer() {
                                    @Override
                                    public void onError(Throwable throwable) {
                                        titleView.setText("Lat.: " + latitude + "; Long.: " + longitude);
                                    }
                                }
                            );

                        // Built from the new location object, which holds the same values just
                        // copied into the fields.
                        String imgURL = "https://api.tianditu.gov.cn/staticimage?center="
                                + location.getLongitude() + "," + location.getLatitude() + "&markers="
                                + location.getLongitude() + "," + location.getLatitude()
                                + "&width=240&height=150&zoom=16&tk=YOUR_TIANDITU_KEY";
                        Glide.with(hostContext)
                                .load(imgURL)
                                .centerCrop()
                                .thumbnail(0.1f)
                                .dontAnimate()
                                .placeholder(R.drawable.m18base_anim_loading)
                                .into(mapView);
                    }

                    @Override
                    public void onFailed() {

                    }
                });
                mLocation.requestLocation();
            }
        });


        // Geocoding starts only once the dialog is on screen and uses the coordinates current at
        // that moment.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                M18ApiClient.geocodeLocation(latitude, longitude)
                        .compose(Schedulers2.applySchedulers())
                        .subscribe(
                                s -> {
                                    JSONObject jsonObject = JSON.parseObject(s);
                                    jsonObject = jsonObject.getJSONObject("result").getJSONObject("addressComponent");
                                    titleView.setText(jsonObject.getString("address"));
                                },
                                new ErrorConsumer() {
                                    @Override
                                    public void onError(Throwable throwable) {
                                        titleView.setText("Lat.: " + latitude + "; Long.: " + longitude);
                                    }
                                }
                        );


            }
        });
        dialog.show();
    }

    /**
     * Sends latitude first, the reverse of the map URL order: a fix of 22.3, 114.1 gives
     * "22.3,114.1", and with no fix yet it gives "0.0,0.0". The keyboard is hidden afterwards in
     * both confirm and cancel.
     */
    private void onMapConfirm(ConfirmDialog dialog) {
        if (gpsListener != null) {
            gpsListener.onCoordinate(""+latitude+","+longitude);
        }
        SoftKeyboardHelper.hideKeyboard(getContext(), CustomViewDialog.getCustomView(dialog));
    }

    private void onMapCancel(ConfirmDialog dialog) {
        SoftKeyboardHelper.hideKeyboard(getContext(), CustomViewDialog.getCustomView(dialog));
    }

    public void setFieldRight(@NonNull FieldRight fieldRight) {
        // NORMAL and READ_ONLY both grey the label and content and show the row, while CENSORED
        // and HIDDEN hide it. textColor is overwritten, so an earlier setTextColor is lost, and
        // the closing setValue re-applies colour and masking.
        this.fieldRight = fieldRight;
        switch (fieldRight) {
            case NORMAL:
            case READ_ONLY:
                textColor = "#a6a6a6";
                tvContent.setTextColor(Color.parseColor("#a6a6a6"));
                tvLabel.setTextColor(Color.parseColor(textColor));
                this.setVisibility(View.VISIBLE);
                break;
            case CENSORED:
            case HIDDEN:
                setVisibility(View.GONE);
                break;
        }
        setValue(value);
    }

    /**
     * Only stores the colour; it shows on the next setValue call.
     */
    public void setTextColor(String color) {
        textColor = color;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        // Null becomes an empty string so getLabel and the label view never hold null once set.
        if (null == label) label = "";
        this.label = label;
        tvLabel.setText(label);
    }

    public void setLabel(@StringRes int labelRes) {
        setLabel(getContext().getString(labelRes));
    }

    public String getValue() {
        return value;
    }

    public void setTipsShow(boolean show) {
        ivTips.setVisibility(show ? VISIBLE : GONE);
    }

    public void setValue(String value) {
        // A CENSORED right shows the masked form from FormatUtils.maskPassword while value keeps
        // the real text; scrollTo resets any scroll left in the content view from earlier text.
        if (null == value) value = "";

        this.value = value;

        tvContent.setTextColor(Color.parseColor(textColor));

        tvContent.setText(fieldRight == FieldRight.CENSORED ? FormatUtils.maskPassword(this.value) : this.value);
        tvContent.scrollTo(0, 0);
    }

    public void setLabelShow(boolean show) {
        tvLabel.setVisibility(show  
                ? View.INVISIBLE : View.VISIBLE);
    }

    public void setLabelSize(float size) {
        tvLabel.setTextSize(size);
    }

    public void setValue(@StringRes int valueRes) {
        setValue(getContext().getString(valueRes));
    }

}

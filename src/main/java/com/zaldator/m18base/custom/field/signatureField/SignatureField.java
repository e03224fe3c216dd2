/*
 * Shows a labelled signature image with required, tips and clear markers, and passes taps to
 * listeners. The constructor inflates the layout, binds the child views with ButterKnife and
 * applies label attributes. It then saves the label's colors so setFieldRight can restore them for
 * NORMAL. setImage stores the path and loads the picture with Glide, keeping the loaded address in
 * text. clearImage empties both and tells the clear listener. fieldRight is shared state: taps on
 * the image or label reach the signature listener only while it is NORMAL, and setFieldRight also
 * uses imagePath to decide whether the clear button shows.
 */
package com.zaldator.m18base.custom.field.signatureField;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import co.mobiwise.materialintro.shape.Focus;
import co.mobiwise.materialintro.shape.FocusGravity;
import co.mobiwise.materialintro.view.MaterialIntroView;

import com.bumptech.glide.Glide;
import com.zaldator.m18base.R;
import com.zaldator.m18base.custom.AttrHelper.LabelAttrHelper;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18mobile.ServerHelper;
import com.zaldator.m18mobile.LabelMovementMethod;

public class SignatureField extends RelativeLayout {

    @BindView(R.id.tv_label)
    public AppCompatTextView tvLabel;

    @BindView(R.id.iv_require)
    public ImageView ivRequire;

    @BindView(R.id.iv_image)
    public ImageView ivImage;

    @BindView(R.id.iv_clear)
    public ImageView ivClear;

    @BindView(R.id.iv_download)
    public ImageView ivDownload;

    @BindView(R.id.iv_folder)
    public ImageView ivFolder;

    @BindView(R.id.iv_tips)
    public ImageView ivTips;

    /**
     * Address the shown image was loaded from, or null when there is none; getText returns it.
     */
    public String text;
    public FieldRight fieldRight = FieldRight.NORMAL;
    public String note;
    /**
     * Last non-empty path given to setImage, or null after clearing. setImage compares against it
     * to skip reloading the same path, and setFieldRight checks it to show or hide the clear
     * button.
     */
    public String imagePath;

    public OnClearImageListener clearImageListener;
    public OnSignatureListener signatureListener;

    /**
     * Label colors taken once in the constructor, after attributes are applied, so NORMAL can undo
     * the read-only color.
     */
    private ColorStateList labelTextColors;

    public SignatureField(Context context) {
        this(context, null);
    }

    public SignatureField(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignatureField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        applyLabelAttributes(context, attrs);
        // Read only after applyLabelAttributes, so colors set through attributes are the ones
        // NORMAL restores.
        labelTextColors = tvLabel.getTextColors();
    }

    public final void applyLabelAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            LabelAttrHelper labelAttrHelper = new LabelAttrHelper(context, attrs);
            labelAttrHelper.applyAttrs(tvLabel);
        }
    }

    /**
     * Must run before anything touches the child views, which stay null until ButterKnife.bind
     * fills them.
     */
    public final void initView(final Context context) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.m18base_view_image_field, this, true);
        ButterKnife.bind(this, v);
        tvLabel.setMovementMethod(new LabelMovementMethod(this, tvLabel));
        // Folder, download and clear start hidden. Only setFieldRight in NORMAL later makes clear
        // visible, and only once a path is stored.
        ivFolder.setVisibility(GONE);
        ivDownload.setVisibility(GONE);
        ivClear.setVisibility(GONE);
        ivClear.setOnClickListener(this::clearImage);

        ivImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only NORMAL forwards the tap, so taps in READ_ONLY do nothing.
                if (fieldRight == FieldRight.NORMAL) {
                    signatureListener.onSignatureClick();
                }
            }
        });

        tvLabel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fieldRight == FieldRight.NORMAL) {
                    signatureListener.onSignatureClick();
                }
            }
        });

        ivTips.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Casts the inflating context to AppCompatActivity, so the tip needs the view to
                // be created with such an activity. The current time gives each tap a new usage
                // id.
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

        setBackgroundColor(getContext().getResources().getColor(R.color.white));
    }

    /**
     * Nulls both imagePath and text, so a later setImage with the same path loads again instead of
     * being skipped.
     */
    private void clearImage(View v) {
        ivImage.setImageDrawable(null);
        ivDownload.setVisibility(GONE);
        ivClear.setVisibility(GONE);
        imagePath = null;
        text = null;
        if (clearImageListener != null) {
            clearImageListener.onImageCleared();
        }
    }

    public CharSequence getText() {
        return text;
    }

    /**
     * Handles three cases. An empty or null path clears the image and text. A path equal to the
     * stored one does nothing, so binding "a.png" twice loads once. Any other path is stored and
     * loaded. imageField is used only for paths without the separator.
     */
    public void setImage(String imagePath, String imageField) {
        if (TextUtils.isEmpty(imagePath)) {
            this.imagePath = imagePath;
            this.text = null;
            this.ivImage.setImageDrawable(null);
            // Reapplied so that, in NORMAL, the clear button hides now that the path is empty.
            setFieldRight(fieldRight);
        } else if (TextUtils.isEmpty(this.imagePath) || !this.imagePath.equals(imagePath)) {
            if (!TextUtils.isEmpty(imagePath)) {
                this.imagePath = imagePath;
                // Runs after imagePath is set, so in NORMAL the clear button shows for the new
                // image.
                setFieldRight(fieldRight);
                // A value joined with "____" is loaded directly from its first part
                if (this.imagePath.contains("____")) {
                    String[] list = this.imagePath.split("____");
                    // Example: "abc____sig.png" splits into "abc" and "sig.png", and "abc" becomes
                    // both text and the Glide source.
                    String uuid = list[0];
                    this.text = uuid;
                    Glide.with(getContext())
                            .load(uuid)
                            .placeholder(R.drawable.m18base_anim_loading)
                            .error(R.drawable.m18base_ic_error)
                            .into(ivImage);
                } else {
                    // text holds the URL built here, so getText returns the image that is
                    // shown.
                    this.text = ServerHelper.buildImageUrl(imageField, imagePath);
                    Glide.with(getContext())
                            .load(text)
                            .placeholder(R.drawable.m18base_anim_loading)
                            .error(R.drawable.m18base_ic_error)
                            .into(ivImage);
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int screenWidth = MeasureSpec.getSize(widthMeasureSpec);
        // Caps the label at 70% of the offered width: 1000 px gives a 700 px maximum. It is set
        // before super.onMeasure so the children are measured with the cap.
        tvLabel.setMaxWidth((int) (screenWidth * 0.7f));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * NORMAL restores the saved label colors and the white background. READ_ONLY disables folder
     * and clear, keeps download enabled and sets the label to a fixed color. HIDDEN and CENSORED
     * remove the view from layout. The stored value is what the image and label tap handlers
     * check.
     */
    public void setFieldRight(@NonNull FieldRight fieldRight) {
        this.fieldRight = fieldRight;
        switch (fieldRight) {
            case NORMAL:
                ivClear.setVisibility(TextUtils.isEmpty(imagePath) ? GONE : VISIBLE);
                ivFolder.setEnabled(true);
                ivClear.setEnabled(true);
                ivDownload.setEnabled(true);
                tvLabel.setTextColor(labelTextColors);
                setBackgroundResource(R.color.white);
                setVisibility(VISIBLE);
                break;
            case READ_ONLY:
                ivFolder.setEnabled(false);
                ivClear.setEnabled(false);
                ivDownload.setEnabled(true);
                tvLabel.setTextColor(Color.parseColor("#a6a6a6"));
                setVisibility(VISIBLE);
                break;
            case HIDDEN:
            case CENSORED:
                setVisibility(GONE);
                break;
        }
    }

    public void setLabel(String label) {
        this.tvLabel.setText(label);
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOnClearImageListener(OnClearImageListener clearImageListener) {
        this.clearImageListener = clearImageListener;
    }

    public void setOnSignatureListener(OnSignatureListener signatureListener) {
        this.signatureListener = signatureListener;
    }

    public void setRequire(boolean require) {
        // INVISIBLE instead of GONE keeps the marker's space, so the label does not shift when the
        // flag changes.
        this.ivRequire.setVisibility(require ? VISIBLE : INVISIBLE);
    }

    public void setTipsShow(boolean tipsShow) {
        ivTips.setVisibility(tipsShow ? VISIBLE : GONE);
    }

    /**
     * Called after clearImage has reset the image, the path and text.
     */
    public interface OnClearImageListener {
        void onImageCleared();
    }

    /**
     * Fired by image or label taps while fieldRight is NORMAL.
     */
    public interface OnSignatureListener {
        void onSignatureClick();
    }
}

/*
 * Builds a labelled form row that previews one image and offers clear, download, pick-from-folder
 * and tip icons, handing each user action to an optional listener. loadImage stores the raw url
 * and, unless it repeats the current one, loads the image with Glide, either directly or through a
 * server address built from a base url. The stored url drives the click and download callbacks,
 * and it decides whether setFieldRight shows the clear and download icons, so loadImage re-applies
 * the right whenever the url changes. Clearing wipes the preview and both url fields before
 * notifying the listener.
 */
package com.zaldator.m18base.custom.field.imageField;

import android.annotation.SuppressLint;
import android.content.Context;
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
import com.zaldator.m18mobile.LabelMovementMethod;
import com.zaldator.m18mobile.ServerHelper;

@SuppressLint("ViewConstructor")
public class ImageField extends RelativeLayout {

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
     * Raw value last passed to loadImage. Null or empty means no image, which hides clear and
     * download under NORMAL and READ_ONLY.
     */
    public String url;

    /**
     * Full address from ServerHelper, set only on the path of loadImage without the separator, and
     * returned by getText.
     */
    public String imageUrl;
    public String note;
    public FieldRight fieldRight = FieldRight.NORMAL;
    public ImageClickListener onClickImageListener;
    public ImageDownloadListener onDownloadImageListener;
    public ImageSelectListener onSelectImageListener;
    public ImageClearListener onClearImageListener;

    public ImageField(Context context) {
        this(context, null);
    }

    public ImageField(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initView must run before applyLabelAttributes, which styles tvLabel only after ButterKnife
     * has bound it.
     */
    public ImageField(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        applyLabelAttributes(context, attrs);
    }

    public final void applyLabelAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            LabelAttrHelper labelAttributeHandler = new LabelAttrHelper(context, attrs);
            labelAttributeHandler.applyAttrs(tvLabel);
        }
    }

    /**
     * Returns the built address, not the raw url, so it is null until a server-path load and again
     * after a clear.
     */
    public CharSequence getText() {
        return imageUrl;
    }

    public final void initView(Context context) {
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.m18base_view_image_field, this, true));

        tvLabel.setMovementMethod(new LabelMovementMethod(this, tvLabel));

        // Method references route the three action icons to the private handlers at the end of the
        // class.
        ivClear.setOnClickListener(this::onClearClicked);

        ivImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on the preview are ignored while no url is stored.
                if(onClickImageListener != null && !TextUtils.isEmpty(url)) {
                    onClickImageListener.onImageClick(url);
                }
            }
        });

        ivDownload.setOnClickListener(this::onDownloadClicked);

        ivFolder.setOnClickListener(this::onFolderClicked);

        ivTips.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context must be an AppCompatActivity, and the note is read when the icon is
                // tapped.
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
     * An empty url clears the preview and re-applies the right so the icons hide, while a repeat
     * of the stored non-empty url returns without reloading. For example, loading "a.png" twice
     * fetches once, but loading "" and then "a.png" fetches again.
     */
    public void loadImage(String url, String baseUrl) {
        if (TextUtils.isEmpty(url)) {
            ivImage.setImageDrawable(null);
            this.url = url;
            setFieldRight(fieldRight);
            return;
        }
        if (!TextUtils.isEmpty(this.url) && this.url.equals(url)) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            this.url = url;
            // Runs before loading so the clear and download icons reflect the new url.
            setFieldRight(fieldRight);
            // The part before "____" is loaded as it is, without building a server address
            if(url.contains("____")) {
                // For "x____y", index 0 is "x". imageUrl is not updated on this path.
                String[] strings = url.split("____");
                Glide.with(getContext())
                        .load(strings[0])
                        .placeholder(R.drawable.m18base_anim_loading)
                        .error(R.drawable.m18base_ic_error)
                        .into(ivImage);
            }else {
                // Glide shows the loading animation while it fetches and the error drawable if the
                // load fails.
                imageUrl = ServerHelper.buildImageUrl(baseUrl, url);
                Glide.with(getContext())
                        .load(imageUrl)
                        .placeholder(R.drawable.m18base_anim_loading)
                        .error(R.drawable.m18base_ic_error)
                        .into(ivImage);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        // Caps the label at 70% of the offered width, for example 700 px out of 1000 px.
        tvLabel.setMaxWidth((int) (width * 0.7f));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setFieldRight(@NonNull FieldRight fieldRight) {
        this.fieldRight = fieldRight;
        // NORMAL and READ_ONLY both show clear and download only when a url is stored. They differ
        // in whether the icons are enabled, the white background and the greyed label.
        switch (fieldRight) {
            case NORMAL:
                ivClear.setVisibility(TextUtils.isEmpty(url) ? GONE : VISIBLE);
                ivDownload.setVisibility(TextUtils.isEmpty(url) ? GONE : VISIBLE);
                ivFolder.setEnabled(true);
                ivClear.setEnabled(true);
                ivDownload.setEnabled(true);
                setBackgroundResource(R.color.white);
                setVisibility(VISIBLE);
                break;
            case READ_ONLY:
                ivClear.setVisibility(TextUtils.isEmpty(url) ? GONE : VISIBLE);
                ivDownload.setVisibility(TextUtils.isEmpty(url) ? GONE : VISIBLE);
                ivFolder.setEnabled(false);
                ivClear.setEnabled(false);
                ivDownload.setEnabled(false);
                tvLabel.setTextColor(Color.parseColor("#a6a6a6"));
                setVisibility(VISIBLE);
                break;
            case CENSORED:
            // Both rights drop the row from layout without touching the icons.
            case HIDDEN:
                setVisibility(GONE);
                break;
        }
    }

    public void setLabel(String label) {
        tvLabel.setText(label);
    }

    public void setLabelShow(boolean show) {
        tvLabel.setVisibility(show? View.INVISIBLE:View.VISIBLE);
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setOnClearImageListener(ImageClearListener listener) {
        onClearImageListener = listener;
    }

    public void setOnClickImageListener(ImageClickListener listener) {
        onClickImageListener = listener;
    }

    public void setOnDownloadImageListener(ImageDownloadListener listener) {
        onDownloadImageListener = listener;
    }

    public void setOnSelectImageListener(ImageSelectListener listener) {
        onSelectImageListener = listener;
    }

    public void setRequire(boolean require) {
        ivRequire.setVisibility(require? View.VISIBLE:View.INVISIBLE);
    }

    public void setTipsShow(boolean show) {
        ivTips.setVisibility(show? View.VISIBLE:View.GONE);
    }

    /**
     * Hides the icons directly instead of re-applying the right, and clears both url fields before
     * the listener runs, so a listener calling getText sees null.
     */
    private void onClearClicked(View v) {
        ivImage.setImageDrawable(null);
        ivDownload.setVisibility(GONE);
        ivClear.setVisibility(GONE);
        url = null;
        imageUrl = null;
        if(onClearImageListener != null) {
            onClearImageListener.onClear();
        }
    }

    private void onDownloadClicked(View view) {
        // Passes the raw url rather than the built address, and never an empty one.
        if(!TextUtils.isEmpty(url) && onDownloadImageListener != null) {
            onDownloadImageListener.onDownload(url);
        }
    }

    private void onFolderClicked(View view) {
        if(onSelectImageListener != null) {
            onSelectImageListener.onSelect();
        }
    }

    public interface ImageClearListener {
        void onClear();
    }

    /**
     * Receives the raw stored url, which is never empty when called.
     */
    public interface ImageClickListener {
        void onImageClick(String url);
    }

    public interface ImageDownloadListener {
        void onDownload(String url);
    }

    public interface ImageSelectListener {
        void onSelect();
    }

}

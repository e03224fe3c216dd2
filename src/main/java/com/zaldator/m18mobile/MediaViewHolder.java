/*
 * Binds one media item in a picture-selection grid: it loads the thumbnail, shows whether the item
 * is selected and its selection number, and dims items that can no longer be chosen. The
 * constructor reads style settings from config once and fixes the check views' visibility, text
 * style, alignment and size. Each bind call re-syncs selection state from config.h() and
 * reattaches click listeners that report to itemClickListener. The value returned by onSelected
 * decides the animation before the check state is refreshed. The static create method picks the
 * holder subclass by view type.
 */
package com.zaldator.m18mobile;

import android.content.Context;
import android.graphics.ColorFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.R;
import com.luck.picture.lib.entity.LocalMedia;

public class MediaViewHolder extends RecyclerView.ViewHolder {

    public Context context;

    public ColorFilter normalFilter, selectedFilter, disabledFilter;

    public PictureSelectionConfig config;

    public ImageView imageView;

    public TextView checkText;

    public View checkButton;

    public MediaGridAdapter.OnItemClickListener itemClickListener;

    public boolean checkable;

    public boolean enableCheck;

    public MediaViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * Precomputes three color filters for the normal, selected and disabled looks. The check views
     * are hidden when config.j is 1 and config.c is set. checkable is true only when config.c is
     * false and config.j is 1 or 2, and it gates updateEnabledState in bind.
     */
    public MediaViewHolder(@NonNull View itemView, PictureSelectionConfig config) {
        super(itemView);
        this.config = config;
        context = itemView.getContext();
        normalFilter = ColorUtils2.getColorFilter(context, R.color.ps_color_20);
        selectedFilter = ColorUtils2.getColorFilter(context, R.color.ps_color_80);
        disabledFilter = ColorUtils2.getColorFilter(context, R.color.ps_color_half_white);
        StyleConfig style = this.config.O0.getStyleConfig();
        enableCheck = style.isSelectNumberStyle();
        imageView = itemView.findViewById(R.id.ivPicture);
        checkText = itemView.findViewById(R.id.tvCheck);
        checkButton = itemView.findViewById(R.id.btnCheck);
        if (this.config.j == 1 && this.config.c) {
            checkText.setVisibility(View.GONE);
            checkButton.setVisibility(View.GONE);
        } else {
            checkText.setVisibility(View.VISIBLE);
            checkButton.setVisibility(View.VISIBLE);
        }
        checkable = !this.config.c &&
                (this.config.j == 1 || this.config.j == 2);
        int textSize = style.getCheckTextSize();
        // Each style value is applied only when ColorUtils2 accepts it; otherwise the layout's own
        // value stays.
        if (ColorUtils2.checkSizeValidity(textSize)) {
            checkText.setTextSize(textSize);
        }
        int textColor = style.getCheckTextColor();
        if (ColorUtils2.checkStyleValidity(textColor)) {
            checkText.setTextColor(textColor);
        }
        int backgroundRes = style.getCheckBackgroundResource();
        if (ColorUtils2.checkStyleValidity(backgroundRes)) {
            checkText.setBackgroundResource(backgroundRes);
        }
        int[] cbPaddingArr = style.getCheckAlignRules();
        if (ColorUtils2.checkArrayValidity(cbPaddingArr)) {
            // ALIGN_PARENT_END is removed before the configured rules are added so they replace
            // the default end alignment; the check text and the button get the same rules.
            if (checkText.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) checkText.getLayoutParams()).removeRule(RelativeLayout.ALIGN_PARENT_END);
                for (int aCbPaddingArr : cbPaddingArr) {
                    ((RelativeLayout.LayoutParams) checkText.getLayoutParams()).addRule(aCbPaddingArr);
                }
            }
            if (checkButton.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) checkButton.getLayoutParams()).removeRule(RelativeLayout.ALIGN_PARENT_END);
                for (int padding : cbPaddingArr) {
                    ((RelativeLayout.LayoutParams) checkButton.getLayoutParams()).addRule(padding);
                }
            }

            // The button size is applied only when a valid align-rules array is present, since
            // this check sits inside that branch.
            int size = style.getCheckButtonSize();
            if (ColorUtils2.checkSizeValidity(size)) {
                ViewGroup.LayoutParams lp = checkButton.getLayoutParams();
                lp.width = size;
                lp.height = size;
            }
        }
    }

    public void bind(final LocalMedia media, final int position) {
        // Stores the holder's current adapter position in media.m before any state is read.
        media.m = getAbsoluteAdapterPosition();
        boolean isChecked = syncSelectedMedia(media);
        updateCheckState(isChecked);
        if (enableCheck) {
            updateCheckNumber(media);
        }
        // updateEnabledState runs after updateCheckState so its disabled filter overrides the
        // normal or selected filter.
        if (checkable && config.j0) {
            updateEnabledState(media);
        }
        String path = media.u();
        // Uses media.k() instead of the path from u() when media.E() is true.
        loadImage(media.E() ? media.k() : path);
        // Listeners are replaced on each bind so they capture the current position and media.
        checkText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkButton.performClick();
            }
        });
        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener == null) {
                    return;
                }
                // A result of -1 aborts. A result of 0 plays the select animation when config.D0
                // is set, using the custom r1 animator or the default pulse. A result of 1 only
                // calls r1 with false.
                int state = itemClickListener.onSelected(checkText, position, media);
                if (state == -1) {
                    return;
                }
                if (state == 0) {
                    if (config.D0) {
                        if (config.r1 != null) {
                            config.r1.onSelectAnim(imageView, true);
                        } else {
                            ViewAnimations.pulseView(imageView);
                        }
                    }
                } else if (state == 1) {
                    if (config.D0) {
                        if (config.r1 != null) {
                            config.r1.onSelectAnim(imageView, false);
                        }
                    }
                }
                // Re-reads membership in config.h() because onSelected may have changed the
                // selection.
                boolean isChecked = syncSelectedMedia(media);
                updateCheckState(isChecked);
            }
        });
        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemLongClick(v, position);
                }
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener == null) return;
                // When this mask holds, a tap opens the item through onItemClick, skipped if
                // media.G() is true; otherwise the tap toggles the check through the button. For
                // example, a video with config.J false, config.j 2 and config.c false fails every
                // term, so the tap toggles selection.
                boolean isEnabledMask = (MediaTypeChecker.isImage(media.q()) &&
                        config.I) || config.c ||
                        (MediaTypeChecker.isVideo(media.q()) && (config.J ||
                                config.j == 1)) ||
                        (MediaTypeChecker.isAudio(media.q()) && (config.K ||
                                config.j == 1));
                if (isEnabledMask) {
                    if (media.G()) {
                        return;
                    }
                    itemClickListener.onItemClick(checkText, position, media);
                } else {
                    checkButton.performClick();
                }
            }
        });
    }

    /**
     * Dims the item and calls f0(true) when something is selected, the item is not among the
     * selections, and the limit is reached; otherwise only f0(false) runs and the filter set
     * earlier stays. With config.Q set, the limit is config.k, or Integer.MAX_VALUE when config.j
     * is 1. Otherwise the type of config.f() decides: with a video, the limit is config.m, or
     * config.k when config.m is 0 or less, and any image is dimmed too. With an image, any video
     * is dimmed. For example, config.k 9, config.m 0 and nine selected videos dim every unselected
     * item.
     */
    public final void updateEnabledState(LocalMedia media) {
        boolean isEnabled = false;
        if (config.g() > 0 && !config.h().contains(media)) {
            if (config.Q) {
                if (config.j == 1) {
                    isEnabled = config.g() == Integer.MAX_VALUE;
                } else {
                    isEnabled = config.g() == config.k;
                }
            } else {
                if (MediaTypeChecker.isVideo(config.f())) {
                    int maxVideoSelect = config.j == 1 ? Integer.MAX_VALUE
                            : (config.m <= 0 ? config.k : config.m);
                    isEnabled = config.g() == maxVideoSelect ||
                            MediaTypeChecker.isImage(media.q());
                } else {
                    int maxImageSelect = config.j == 1 ? Integer.MAX_VALUE : config.k;
                    isEnabled = config.g() == maxImageSelect ||
                            MediaTypeChecker.isVideo(media.q());
                }
            }
        }
        if (isEnabled) {
            imageView.setColorFilter(disabledFilter);
            media.f0(true);
        } else {
            media.f0(false);
        }
    }

    /**
     * Returns whether config.h() contains media. When it does and media.f() is non-null with E()
     * true, it copies k() and the E() flag from media.f() and sets W() to whether k() is
     * non-empty.
     */
    public final boolean syncSelectedMedia(LocalMedia media) {
        boolean isChecked = config.h().contains(media);
        if (isChecked) {
            LocalMedia selectMedia = media.f();
            if (selectMedia != null && selectMedia.E()) {
                media.X(selectMedia.k());
                media.W(!TextUtils.isEmpty(selectMedia.k()));
                media.a0(selectMedia.E());
            }
        }
        return isChecked;
    }

    public void loadImage(String path) {
        // Does nothing when config.P0 is null.
        if (config.P0 != null) {
            config.P0.loadGridImage(imageView.getContext(), path, imageView);
        }
    }

    public final void updateCheckNumber(LocalMedia media) {
        // Clears the number first so an unselected item shows none.
        checkText.setText("");
        for (int i = 0; i < config.g(); i++) {
            LocalMedia checkedMedia = config.h().get(i);
            // An entry matches by equal u() paths or equal p() values. The loop does not stop at a
            // match, so the last match sets the number; it copies r() into media and media.v()
            // into the entry through m0.
            if (TextUtils.equals(checkedMedia.u(), media.u())
                    || checkedMedia.p() == media.p()) {
                media.h0(checkedMedia.r());
                checkedMedia.m0(media.v());
                checkText.setText(NumberFormatter.format(media.r()));
            }
        }
    }

    public final void updateCheckState(boolean isChecked) {
        // setSelected is skipped when the state already matches.
        if (checkText.isSelected() != isChecked) {
            checkText.setSelected(isChecked);
        }
        // When config.c is set, the normal filter is kept whether or not the item is checked.
        if (config.c) {
            imageView.setColorFilter(normalFilter);
        } else {
            imageView.setColorFilter(isChecked ?
                    selectedFilter : normalFilter);
        }
    }

    public void setOnItemClickListener(MediaGridAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public static MediaGridAdapter.OnItemClickListener getOnItemClickListener(MediaViewHolder holder){
        return holder.itemClickListener;
    }

    /**
     * Static wrappers around the instance methods, taking the holder as an argument.
     */
    public static boolean isMediaChecked(MediaViewHolder holder, LocalMedia media) {
        return holder.syncSelectedMedia(media);
    }

    public static void setCheckedState(MediaViewHolder holder, boolean isChecked) {
        holder.updateCheckState(isChecked);
    }

    public static MediaViewHolder create(ViewGroup parent, int viewType, int layoutId,
                                         PictureSelectionConfig config) {
        // Inflates without attaching to parent, since RecyclerView attaches the view itself; view
        // types 1, 3 and 4 get camera, video and audio holders, and any other type gets the
        // default item holder.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        switch (viewType) {
            case 1:
                return new CameraTabViewHolder(itemView);
            case 3:
                return new VideoViewHolder(itemView, config);
            case 4:
                return new AudioViewHolder(itemView, config);
            default:
                return new MediaItemViewHolder(itemView, config);
        }
    }
}

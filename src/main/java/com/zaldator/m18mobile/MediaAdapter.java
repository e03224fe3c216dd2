/*
 * RecyclerView adapter that shows thumbnails for its own ArrayList copy of the config's selected
 * media and lets callers change the marked entry or drop entries. The constructor calls c0(false)
 * and O(false) on each entry. selectMedia, selectSingle and removeMedia then locate entries
 * through indexOfMedia or findSelectedIndex and notify only the affected positions. Binding reads
 * B(), F(), E(), k() and q() on each item. Clicks go to listeners that can be set at any time,
 * because each listener is read when the click happens.
 */
package com.zaldator.m18mobile;

import android.graphics.ColorFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class MediaAdapter extends RecyclerView.Adapter<MediaAdapter.MediaViewHolder> {
    public final PictureSelectionConfig config;
    public final boolean singleSelect;
    /**
     * Backing list for every position; only the list is copied, so the LocalMedia objects are the
     * ones in the config's list and the calls made here reach them too.
     */
    public final List<LocalMedia> selectedMedia;
    public OnItemClickListener itemClickListener;
    public OnItemLongClickListener itemLongClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position, LocalMedia item, View view);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(RecyclerView.ViewHolder viewHolder, int position, View view);
    }

    public MediaAdapter(PictureSelectionConfig config, boolean singleSelect) {
        this.config = config;
        this.singleSelect = singleSelect;
        this.selectedMedia = new ArrayList<>(config.getSelectedMedia());

        for (int i = 0; i < selectedMedia.size(); i++) {
            LocalMedia media = selectedMedia.get(i);
            media.c0(false);
            media.O(false);
        }
    }

    /**
     * Calls O(false) on the entry findSelectedIndex reports. In single-select mode it then calls
     * c0(false) and O(true) on the matching entry; otherwise it appends the item with O(true) and
     * refreshes the new last position.
     */
    public void selectMedia(LocalMedia media) {
        int previousSelectIndex = findSelectedIndex();
        if (previousSelectIndex != -1) {
            selectedMedia.get(previousSelectIndex).O(false);
            notifyItemChanged(previousSelectIndex);
        }

        if (singleSelect && selectedMedia.contains(media)) {
            int selectIndex = indexOfMedia(media);
            LocalMedia selectedItem = selectedMedia.get(selectIndex);
            selectedItem.c0(false);
            selectedItem.O(true);
            notifyItemChanged(selectIndex);
        } else {
            media.O(true);
            selectedMedia.add(media);
            int addIndex = selectedMedia.size() - 1;
            notifyItemChanged(addIndex);
        }
    }

    /**
     * Unlike selectMedia it never adds: an item that indexOfMedia cannot find only causes the
     * previous mark to be cleared.
     */
    public void selectSingle(LocalMedia targetMedia) {
        int previousIndex = findSelectedIndex();
        if (previousIndex != -1) {
            selectedMedia.get(previousIndex).O(false);
            notifyItemChanged(previousIndex);
        }
        int currentIndex = indexOfMedia(targetMedia);
        if (currentIndex != -1) {
            selectedMedia.get(currentIndex).O(true);
            notifyItemChanged(currentIndex);
        }
    }

    // Matches by path or by id.
    public final int indexOfMedia(LocalMedia targetMedia) {
        for (int i = 0; i < selectedMedia.size(); i++) {
            LocalMedia media = selectedMedia.get(i);
            // TextUtils.equals counts two null paths as equal, so entries with no path match each
            // other; passing either test is enough, and the first match wins.
            if (TextUtils.equals(media.u(), targetMedia.u()) || media.p() == targetMedia.p()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the first position whose B() is true, or -1; if several entries qualify, the later
     * ones are never returned.
     */
    public int findSelectedIndex() {
        for (int i = 0; i < selectedMedia.size(); i++) {
            LocalMedia media = selectedMedia.get(i);
            if (media.B()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the live list, so changes made through it bypass the adapter's notify calls.
     */
    public List<LocalMedia> getData() {
        return selectedMedia;
    }

    @NonNull
    @Override
    public MediaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A resolved id of 0 selects the library's default gallery item layout.
        int customLayoutResId = StyleResolver.resolveLayoutId(parent.getContext(), 9, config);
        View imageItemView = LayoutInflater.from(parent.getContext()).inflate(customLayoutResId == 0 ? R.layout.ps_preview_gallery_item : customLayoutResId, parent, false);
        return new MediaViewHolder(imageItemView);
    }

    @Override
    public void onBindViewHolder(@NonNull MediaViewHolder holder, int position) {
        LocalMedia media = selectedMedia.get(position);

        // The color filter depends on F(), and the border shows whenever B() is true, since both
        // branches below give VISIBLE in that case.
        int bgColorResId = media.F() ? R.color.ps_color_half_white : R.color.ps_color_transparent;
        ColorFilter colorFilter = ColorUtils2.createColorFilter(holder.itemView.getContext(), bgColorResId);
        boolean isSelected = media.B();
        if (isSelected && media.F()) {
            holder.borderView.setVisibility(View.VISIBLE);
        } else {
            holder.borderView.setVisibility(media.B() ? View.VISIBLE : View.GONE);
        }

        String path = media.u();
        boolean isCompressed = media.E();
        // When E() holds and k() is non-empty, the thumbnail loads from k() and the editor badge
        // shows; otherwise u() is loaded and the badge is hidden.
        if (isCompressed && !TextUtils.isEmpty(media.k())) {
            holder.editorView.setVisibility(View.VISIBLE);
            path = media.k();
        } else {
            holder.editorView.setVisibility(View.GONE);
        }
        holder.imageView.setColorFilter(colorFilter);
        ImageLoader imageLoader = config.imageLoader;
        // Without an image loader the view keeps whatever image it held, including one from a
        // recycled item.
        if (imageLoader != null) {
            imageLoader.load(holder.itemView.getContext(), path, holder.imageView);
        }

        holder.playView.setVisibility(PathUtils.isVideo(media.q()) ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The position is read at click time, so it stays current after inserts or
                    // removals, while media is the item captured at bind time.
                    itemClickListener.onItemClick(holder.getAbsoluteAdapterPosition(), media, v);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemLongClickListener != null) {
                    int absoluteAdapterPosition = holder.getAbsoluteAdapterPosition();
                    itemLongClickListener.onItemLongClick(holder, absoluteAdapterPosition, v);
                }
                // Returning true consumes the long press even with no listener, so no click
                // follows it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return selectedMedia.size();
    }

    public void removeMedia(LocalMedia media) {
        int removeIndex = indexOfMedia(media);
        if (removeIndex != -1) {
            // In single-select mode the entry stays in the list and only gets c0(true); otherwise
            // it is removed and later positions shift down by one.
            if (singleSelect) {
                LocalMedia removeMedia = selectedMedia.get(removeIndex);
                removeMedia.c0(true);
                notifyItemChanged(removeIndex);
            } else {
                selectedMedia.remove(removeIndex);
                notifyItemRemoved(removeIndex);
            }
        }
    }

    public void clearSelection() {
        // No notify call is made, so the caller must refresh the RecyclerView itself.
        selectedMedia.clear();
    }

    /**
     * An inner class rather than a static one, so it can read the adapter's config for styling.
     */
    public class MediaViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView playView;
        public ImageView editorView;
        public View borderView;

        public MediaViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.ivImage);
            playView = itemView.findViewById(R.id.ivPlay);
            editorView = itemView.findViewById(R.id.ivEditor);
            borderView = itemView.findViewById(R.id.viewBorder);

            StyleConfig styleConfig = config.styleConfig.get();
            if (ColorUtils2.isResourceValid(styleConfig.getEditorIcon())) {
                editorView.setImageResource(styleConfig.getEditorIcon());
            }
            if (ColorUtils2.isResourceValid(styleConfig.getBorderBackground())) {
                borderView.setBackgroundResource(styleConfig.getBorderBackground());
            }
            int borderSize = styleConfig.getBorderSize();
            // A positive border size replaces the item's layout params with a square of that size.
            if (ColorUtils2.isPositive(borderSize)) {
                itemView.setLayoutParams(new RelativeLayout.LayoutParams(borderSize, borderSize));
            }
        }
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }
}

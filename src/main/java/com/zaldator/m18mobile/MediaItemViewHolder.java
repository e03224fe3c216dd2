/*
 * Extends the media grid cell with a tag label and an editor icon. The constructor applies the
 * main selector style's icon, placement rules, background, text size and colour to them, each only
 * when the matching ColorUtils check passes. bind then decides for each item whether the icon and
 * tag are shown and which tag text is used.
 */
package com.zaldator.m18mobile;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.luck.picture.lib.entity.LocalMedia;

public class MediaItemViewHolder extends MediaViewHolder{
    public final TextView tagView;
    public final ImageView editorView;
    public MediaItemViewHolder(View itemView, PictureSelectionConfig config) {
        super(itemView, config);
        tagView = itemView.findViewById(com.luck.picture.lib.R.id.tv_media_tag);
        editorView = itemView.findViewById(com.luck.picture.lib.R.id.ivEditor);

        StyleConfig style = this.config.selectorStyle.getMainStyle();
        int resource = style.getEditorIconResource();
        if (ColorUtils.checkStyleValidity(resource)) {
            editorView.setImageResource(resource);
        }
        int[] ids = style.getEditorIconRules();
        // Rules exist only on RelativeLayout params, and the default bottom alignment is dropped
        // before the style's rules are added so the two are not combined.
        if (ColorUtils.checkArrayValidity(ids) && editorView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) editorView.getLayoutParams()).removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            for (int j : ids) {
                ((RelativeLayout.LayoutParams) editorView.getLayoutParams()).addRule(j);
            }
        }
        int[] ids2 = style.getTagRules();
        // The tag's default end and bottom alignment are both removed before the style's rules go
        // in.
        if (ColorUtils.checkArrayValidity(ids2) && tagView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) tagView.getLayoutParams()).removeRule(RelativeLayout.ALIGN_PARENT_END);
            ((RelativeLayout.LayoutParams) tagView.getLayoutParams()).removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            for (int j : ids2) {
                ((RelativeLayout.LayoutParams) tagView.getLayoutParams()).addRule(j);
            }
        }
        resource = style.getTagBackgroundResource();
        if (ColorUtils.checkStyleValidity(resource)) {
            tagView.setBackgroundResource(resource);
        }
        resource = style.getTagTextSize();
        if (ColorUtils.checkSizeValidity(resource)) {
            tagView.setTextSize(resource);
        }
        resource = style.getTagTextColor();
        if (ColorUtils.checkStyleValidity(resource)) {
            tagView.setTextColor(resource);
        }
    }

    @Override
    public void bind(LocalMedia media, int position) {
        super.bind(media, position);
        // The editor icon shows only when both E() and D() return true.
        if (media.E() && media.D()) {
            editorView.setVisibility(View.VISIBLE);
        } else {
            editorView.setVisibility(View.GONE);
        }
        // Made visible again on each bind, since an earlier bind of this holder may have hidden
        // it.
        tagView.setVisibility(View.VISIBLE);
        // Checks run in this order and the first match wins: a GIF gets the GIF tag even if its
        // A() and o() values would pass isLongAspect, and an item matching none hides the tag.
        if (PathUtils.isGif(media.q())) {
            tagView.setText((context.getString(com.luck.picture.lib.R.string.ps_gif_tag)));
        } else if (PathUtils.isWebp(media.q())) {
            tagView.setText(context.getString(com.luck.picture.lib.R.string.ps_webp_tag));
        }  else if (MediaUtils.isLongAspect(media.A(), media.o())) {
            tagView.setText(context.getString(com.luck.picture.lib.R.string.ps_long_chart));
        } else {
            tagView.setVisibility(View.GONE);
        }
    }
}

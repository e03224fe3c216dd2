/*
 * Shows one photo in a media preview. It loads the image through config.P0 when one is set, and
 * forwards long presses and taps to the shared listener with null checks.
 */
package com.zaldator.m18mobile;

import android.view.View;

import androidx.annotation.NonNull;

import com.luck.picture.lib.entity.LocalMedia;

public class PhotoViewHolder extends PreviewHolder {

    public PhotoViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindMedia(LocalMedia item, int width, int height) {
        // Without config.P0 nothing is loaded and the view stays as it was.
        if (config.P0 != null) {
            String path = item.d();
            // Width and height of -1 together choose b, which takes no size; any other pair is
            // passed on to f.
            if (width == -1 && height == -1) {
                config.P0.b(itemView.getContext(), path, photoView);
            } else {
                config.P0.f(itemView.getContext(), photoView, path, width, height);
            }
        }
    }

    @Override
    public void onViewDetached(View v) {
    }

    @Override
    public void setupLongClickListener(LocalMedia item) {
        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onLongPress(item);
                }
                // Returning false leaves the long press unconsumed, so Android's other long-click
                // handling still runs.
                return false;
            }
        });
    }

    @Override
    public void setupTapListener() {
        photoView.setOnViewTapListener(new ViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                if (listener != null) {
                    // The tap position is not forwarded; listeners only learn that a tap happened.
                    listener.onTap();
                }
            }
        });
    }
}

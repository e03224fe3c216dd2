/*
 * Styles the camera tile's label from the camera style of the config on top of TaskStack. Each
 * attribute (background, top icon, text, size, colour) is applied only when its value passes the
 * ColorUtils2 check. Otherwise the layout's own value stays.
 */
package com.zaldator.m18mobile;

import android.view.View;
import android.widget.TextView;

import com.luck.picture.lib.R;

public class CameraTabViewHolder extends MediaViewHolder {

    public CameraTabViewHolder(View itemView) {
        super(itemView);
        TextView tvCamera = itemView.findViewById(R.id.tvCamera);
        // The stack must hold a config when the holder is built, because config.style is read on
        // the next line.
        config = TaskStack.getInstance().peek();
        CameraStyle cameraStyle = config.style.getCameraStyle();
        int backgroundColor = cameraStyle.getBackgroundColor();
        if (ColorUtils2.isValidRes(backgroundColor)) {
            tvCamera.setBackgroundColor(backgroundColor);
        }
        int drawableId = cameraStyle.getIconRes();
        if (ColorUtils2.isValidRes(drawableId)) {
            // The arguments are start, top, end and bottom drawables, so the icon sits above the
            // label; 0 leaves a side empty.
            tvCamera.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                    drawableId, 0, 0);
        }
        int textResId = cameraStyle.getTextRes();
        String text;
        // A valid string resource wins over the literal text; the literal is read only when the
        // resource id fails the check.
        if (ColorUtils2.isValidRes(textResId)) {
            text = itemView.getContext().getString(textResId);
        } else {
            text = cameraStyle.getText();
        }
        if (ColorUtils2.hasText(text)) {
            tvCamera.setText(text);
        } else if (config.mediaType == MediaTypeCodes.audio()) {
            tvCamera.setText(itemView.getContext().getString(R.string.ps_tape));
        }
        int textSize = cameraStyle.getTextSize();
        if (ColorUtils2.isPositive(textSize)) {
            // TextView.setTextSize(float) treats the number as scaled sp.
            tvCamera.setTextSize(textSize);
        }
        int textColor = cameraStyle.getTextColor();
        if (ColorUtils2.isValidRes(textColor)) {
            tvCamera.setTextColor(textColor);
        }
    }
}

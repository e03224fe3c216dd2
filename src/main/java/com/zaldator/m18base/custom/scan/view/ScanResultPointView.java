/*
 * Lays out, top to bottom, a captured frame, one text point per code and a cancel label, all built
 * in code. setDatas replaces the frame and the points with a new batch. Tapping a point reports
 * only that code's raw value as a one-element list, and tapping the cancel label calls onCancle.
 */
package com.zaldator.m18base.custom.scan.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.zaldator.m18base.R;

import java.util.Collections;
import java.util.List;

/**
 * Shows a scanned frame with one point per code found in it: tapping a point picks that code;
 * cancel goes back to scanning.
 */
public class ScanResultPointView extends LinearLayout {

    public interface OnResultPointClickListener {
        void onDelete();

        void onPointClick(List<String> resultList);

        void onCancle();
    }

    /**
     * May be null; every click path checks it, so taps before a listener is set do nothing.
     */
    private OnResultPointClickListener listener;
    private final ImageView frameView;
    private final LinearLayout pointsView;
    private final TextView cancelView;

    public ScanResultPointView(Context context) {
        this(context, null);
    }

    public ScanResultPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        frameView = new ImageView(context);
        pointsView = new LinearLayout(context);
        pointsView.setOrientation(VERTICAL);
        cancelView = new TextView(context);
        cancelView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancle();
            }
        });
        addView(frameView);
        addView(pointsView);
        addView(cancelView);
    }

    /** Labels the cancel action. */
    public void setName() {
        // The cancel label has no text until this is called; the constructor does not set one.
        cancelView.setText(R.string.m18base_btn_cancel);
    }

    public void setOnResultPointClickListener(OnResultPointClickListener listener) {
        this.listener = listener;
    }

    public void setDatas(List<Barcode> barcodes, Bitmap bitmap) {
        // Clearing first keeps points from an earlier batch from piling up under the new ones.
        removeAllPoints();
        frameView.setImageBitmap(bitmap);
        for (Barcode barcode : barcodes) {
            // Captured per iteration, so each point's click reports its own code rather than the
            // last one in the list.
            String value = barcode.getRawValue();
            TextView point = new TextView(getContext());
            point.setText(value);
            point.setOnClickListener(v -> {
                if (listener != null) {
                    // The singleton list cannot be changed; a listener that needs to add to it
                    // must copy it first.
                    listener.onPointClick(Collections.singletonList(value));
                }
            });
            pointsView.addView(point);
        }
    }

    public void removeAllPoints() {
        // Clears the points and the frame image but keeps the cancel label and the listener.
        pointsView.removeAllViews();
        frameView.setImageBitmap(null);
    }
}

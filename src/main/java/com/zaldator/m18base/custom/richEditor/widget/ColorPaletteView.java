/*
 * Shows a fixed grid of colour swatches, five per row, and reports the hex string of a tapped
 * swatch to the listener. The constructor inflates the layout, binds rvColor through ButterKnife,
 * then builds the adapter from COLORS. The click position indexes straight back into COLORS, so
 * the adapter's list and the array must keep the same order.
 */
package com.zaldator.m18base.custom.richEditor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zaldator.m18base.R;
import com.zaldator.m18base.custom.richEditor.adapter.FontColorAdapter;

import java.util.Arrays;

/**
 * A palette of colour swatches; a tapped swatch hands its colour ("#RRGGBB") to the listener.
 */
public class ColorPaletteView extends FrameLayout {

    /**
     * Fifteen entries, so the five-column grid shows three full rows.
     */
    public static final String[] COLORS = {"#000000", "#424242", "#9E9E9E", "#FFFFFF", "#F44336", "#E91E63",
            "#9C27B0", "#3F51B5", "#2196F3", "#00BCD4", "#4CAF50", "#8BC34A", "#FFEB3B", "#FF9800", "#795548"};

    @BindView(R.id.rv_color)
    public RecyclerView rvColor;

    /**
     * Null until set; every tap checks it first.
     */
    public OnColorChangeListener listener;

    public ColorPaletteView(Context context) {
        this(context, null);
    }

    public ColorPaletteView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Binding must run before rvColor is used below; with attachToRoot true the layout's views
        // are added to this frame.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.m18base_view_color_palette, this, true));
        FontColorAdapter adapter = new FontColorAdapter(Arrays.asList(COLORS));
        adapter.setOnItemClickListener((a, view, position) -> {
            if (listener != null) {
                // The position maps directly to the array, so position 4 yields "#F44336"; with no
                // listener set the tap is ignored.
                listener.onColorChange(COLORS[position]);
            }
        });
        rvColor.setLayoutManager(new GridLayoutManager(context, 5));
        rvColor.setAdapter(adapter);
    }

    public void setOnColorChangeListener(OnColorChangeListener listener) {
        this.listener = listener;
    }

    public interface OnColorChangeListener {
        void onColorChange(String color);
    }
}

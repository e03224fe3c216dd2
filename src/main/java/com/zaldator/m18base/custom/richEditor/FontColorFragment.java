/*
 * Shows a color palette and passes the picked color to the listener given through
 * setOnColorChangeListener. The fragment then removes itself. The back button, the system back
 * press and a successful pick all end in onBackClick, which removes this fragment with a plain
 * transaction commit.
 */
package com.zaldator.m18base.custom.richEditor;

import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaldator.m18base.R;
import com.zaldator.m18base.base.BaseFragment;
import com.zaldator.m18base.custom.richEditor.widget.ColorPaletteView;

public class FontColorFragment extends BaseFragment {

    @BindView(R.id.cpv_color)
    public ColorPaletteView cpvColor;

    public ColorPaletteView.OnColorChangeListener colorChangeListener;

    @Override
    public int getLayoutId() {
        return R.layout.m18base_fragment_font_color;
    }

    @Override
    public void onViewReady(View view) {
        // When no listener is set, a pick is ignored and the fragment stays open. When one is set,
        // the color is forwarded first and the fragment is removed afterwards.
        cpvColor.setOnColorChangeListener(color -> {
            if (colorChangeListener != null) {
                colorChangeListener.onColorChange(color);
                onBackClick();
            }
        });

    }

    @Override
    public boolean allowsBackPress() {
        onBackClick();
        // Returning true reports the back press as handled, because the fragment has already
        // removed itself.
        return true;
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        getFragmentManager().beginTransaction().remove(this).commit();
    }

    public void setOnColorChangeListener(ColorPaletteView.OnColorChangeListener colorChangeListener) {
        this.colorChangeListener = colorChangeListener;
    }

}

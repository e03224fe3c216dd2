package com.zaldator.dropdownmenuview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Drop-down filter panel of the list screens: its children (the filter fields declared inside it in the screen's
 * layout) stay hidden until openMenu(); closeMenu() hides them again. The open listener runs as the panel opens (the
 * screens copy their current filter into the fields there), the close listener as it closes. While open, the panel
 * takes the touches over the list below it.
 */
public class DropDownMenuView extends FrameLayout {

    private boolean menuShowing;
    private OnOpenListener openListener;
    private OnCloseListener closeListener;

    public DropDownMenuView(@NonNull Context context) {
        this(context, null);
    }

    public DropDownMenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropDownMenuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setVisibility(GONE);
    }

    public void openMenu() {
        if (menuShowing) {
            return;
        }
        menuShowing = true;
        if (openListener != null) {
            openListener.onOpen();
        }
        setVisibility(VISIBLE);
    }

    public void closeMenu() {
        if (!menuShowing) {
            return;
        }
        menuShowing = false;
        setVisibility(GONE);
        if (closeListener != null) {
            closeListener.onClose();
        }
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    public void setOpenListener(OnOpenListener listener) {
        this.openListener = listener;
    }

    public void setCloseListener(OnCloseListener listener) {
        this.closeListener = listener;
    }

    public interface OnOpenListener {
        void onOpen();
    }

    public interface OnCloseListener {
        void onClose();
    }
}

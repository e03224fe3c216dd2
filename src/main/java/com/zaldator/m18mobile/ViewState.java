/*
 * Holds three independent flags, visible, enabled and selected, each a public field with a plain
 * getter and setter; all start false, as Java boolean fields do, until set.
 */
package com.zaldator.m18mobile;

public class ViewState {
    public boolean visible;
    public boolean enabled;
    public boolean selected;

    public boolean getVisible() {
        return visible;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}

package com.zaldator.m18mobile;

/**
 * A day-type option of a roster cell (rest day or holiday) and whether it is picked.
 */
public class RosterHoliday {
    public String text = "";
    public boolean check;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}

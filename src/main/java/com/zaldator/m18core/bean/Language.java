/*
 * Describes one language option in the language list: a label, its AppLocale, a string resource id
 * for its description, a type code, and the check flag that LangAdapter uses to show its check
 * mark.
 */
package com.zaldator.m18core.bean;

import androidx.annotation.StringRes;

public class Language {

  /**
   * Type codes meant for the type field; neither the constructor nor setType checks the value
   * against them.
   */
  public static final int SYSTEM = 0;
  public static final int EN = 1;
  public static final int CN = 2;
  public static final int ZN = 3;
  private String label;
  private AppLocale appLocale;
  /**
   * Holds a string resource id, not text; LangAdapter passes it to setText, so the text shown
   * comes from resources.
   */
  private @StringRes
  int desc;
  private boolean check;
  private int type;

  public Language() {
  }

  public Language(String label, AppLocale appLocale, @StringRes int desc, int type, boolean check) {
    this.label = label;
    this.appLocale = appLocale;
    this.desc = desc;
    this.check = check;
    this.type = type;
  }

  public AppLocale getAppLocale() {
    return appLocale;
  }

  public int getDesc() {
    return desc;
  }

  public String getLabel() {
    return label;
  }

  public int getType() {
    return type;
  }

  public boolean isCheck() {
    return check;
  }

  public void setAppLocale(AppLocale appLocale) {
    this.appLocale = appLocale;
  }

  public void setCheck(boolean check) {
    this.check = check;
  }

  public void setDesc(int desc) {
    this.desc = desc;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public void setType(int type) {
    this.type = type;
  }
}

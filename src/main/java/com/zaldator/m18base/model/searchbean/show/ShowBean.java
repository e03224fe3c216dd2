package com.zaldator.m18base.model.searchbean.show;

import com.zaldator.m18base.custom.view.keyValue.KeyValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the key-value list of a selectable item.
 */
public class ShowBean {
  /**
   * Defaults are zaldator true and unchecked. The list starts empty, so getKeyValueList returns
   * null only after setKeyValueList(null).
   */
  private boolean zaldator = true;
  private List<KeyValue> keyValueList = new ArrayList<KeyValue>();
  private boolean isCheck = false;
  private int exitId;

  public int getExitId() {
    return exitId;
  }

  public List<KeyValue> getKeyValueList() {
    return keyValueList;
  }

  public boolean isCheck() {
    return isCheck;
  }

  public boolean isZaldator() {
    return zaldator;
  }

  public void setCheck(boolean check) {
    isCheck = check;
  }

  public void setExitId(int exitId) {
    this.exitId = exitId;
  }

  public void setKeyValueList(List<KeyValue> keyValueList) {
    this.keyValueList = keyValueList;
  }

  public void setZaldator(boolean zaldator) {
    this.zaldator = zaldator;
  }
}

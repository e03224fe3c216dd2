/*
 * Tree node holding a type, a message and a position, plus a list of child ExcelItem nodes, so
 * items can nest to any depth.
 */
package com.zaldator.m18common.model;

import java.util.ArrayList;
import java.util.List;

public class ExcelItem {

  private int type = 0;
  private String message = "";
  /**
   * Starts as an empty list, so getList is non-null unless setList is given null; position starts
   * null.
   */
  private List<ExcelItem> list = new ArrayList<>();

  public position getPosition() {
    return position;
  }
  public List<ExcelItem> getList() {
    return list;
  }
  public String getMessage() {
    return message;
  }

  public int getType() {
    return type;
  }

  private position position;

  public void setList(List<ExcelItem> list) {
    this.list = list;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void setPosition(ExcelItem.position position) {
    this.position = position;
  }

  public void setType(int type) {
    this.type = type;
  }

  public enum position{
    up,
    middle,
    down,
    left,
    in,
    right,
    all
  }
}

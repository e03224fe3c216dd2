/*
 * Stand-in for com.github.CymChad:BaseRecyclerViewAdapterHelper (com.chad.library.adapter.base.entity.MultiItemEntity),
 * which no Maven registry serves: an item that tells BaseMultiItemQuickAdapter which row layout it takes.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
  int getItemType();
}

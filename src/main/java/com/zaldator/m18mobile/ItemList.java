/*
 * Contract for reading, adding and copying ListItem entries in a list.
 */
package com.zaldator.m18mobile;

import java.util.List;

public interface ItemList extends BaseContract {

    List<?> getItems();
    ListItem getItemAt(int index);
    ItemList copy();
    void addItem(ListItem item);
}

/*
 * Single-method callback that receives the item whose value has changed.
 */
package com.zaldator.m18mobile;

public interface ItemListener {

    void onItemChanged(Labeled3 item);
}

/*
 * Looks up a SourceEntry by id and lists all Extension items.
 */
package com.zaldator.m18mobile;

import java.util.List;

public interface ItemSource {

    SourceEntry find(String id);
    List<Extension> getItems();

}

/*
 * A ListModel fixed to the PdfName.FILTER key and built from a Context3.
 */
package com.zaldator.m18mobile;

public class FilterListModel extends ListModel {

    public FilterListModel(Context3 context) {
        super(context, PdfName.FILTER);
    }
}

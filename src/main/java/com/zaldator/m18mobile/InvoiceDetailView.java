package com.zaldator.m18mobile;

/**
 * The page of one invoice.
 */
public interface InvoiceDetailView extends BaseView {
}

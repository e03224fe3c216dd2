package com.zaldator.m18mobile;

/**
 * The detail of one leave cancellation line; LeaveCancelFooterPresenter reads the activity's field
 * rights through it.
 */
public interface LeaveCancelFooterView extends BaseView {
}

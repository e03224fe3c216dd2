package com.zaldator.m18mobile;

/**
 * The detail of one leave application line; LeaveAppFieldRights reads the activity's field rights
 * through it.
 */
public interface LeaveAppFooterView extends BaseView {
}

/*
 * Marker interface for dashboard views that adds nothing to BaseView.
 */
package com.zaldator.m18mobile;

public interface DashboardView extends BaseView {

}

/*
 * View contract for a scan screen: showing and dismissing it, percent progress, refresh, messages
 * and a final success flag with message.
 */
package com.zaldator.m18mobile;

public interface ScanView2 extends LeaveBaseView
{
	public void dismiss();
	public void show();
	public void setProgress(int percent);
	public void refresh();
	public void showMessage(String message);
	public void onLoadFinished(boolean isSuccess, String message);
}

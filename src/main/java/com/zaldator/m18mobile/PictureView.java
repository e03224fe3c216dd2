/*
 * View contract for a picture screen: reporting the load result, looking up strings by resource
 * id, showing a loading message and displaying a list of PictureZoom entries.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18base.model.PictureZoom;

import java.util.ArrayList;

public interface PictureView extends BaseView {

    void onLoadFinished(boolean isSuccess, String message);

    String getString(int resId);

    void showLoadingMessage(String message);

    void hideLoading();


    void showPictures(ArrayList<PictureZoom> pictures);
}

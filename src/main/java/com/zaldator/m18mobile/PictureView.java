package com.zaldator.m18mobile;

import com.zaldator.m18base.model.PictureZoom;

import java.util.ArrayList;

/**
 * View that displays the given pictures.
 */
public interface PictureView extends LeaveBaseView {

    void showPictures(ArrayList<PictureZoom> pictures);
}

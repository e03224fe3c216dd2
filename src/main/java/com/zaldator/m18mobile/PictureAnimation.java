/*
 * Holds four animation resource ids: enter, exit, and the pop versions used when going back.
 */
package com.zaldator.m18mobile;

import androidx.annotation.AnimRes;


public class PictureAnimation {

    @AnimRes
    public int enterRes;
    @AnimRes
    public int exitRes;

    @AnimRes
    public int popEnterRes;
    @AnimRes
    public int popExitRes;

    /**
     * The pop animations reuse the enter and exit ids. They can be set on their own later through
     * the public fields.
     */
    public PictureAnimation(@AnimRes int enterRes, @AnimRes int exitRes) {
        this.enterRes = enterRes;
        this.exitRes = exitRes;
        this.popEnterRes = enterRes;
        this.popExitRes = exitRes;
    }

    /**
     * Builds a new instance on every call.
     */
    public static PictureAnimation getDefault(){
        return new PictureAnimation(
                R.anim.ps_anim_enter,
                R.anim.ps_anim_exit
        );
    }
}

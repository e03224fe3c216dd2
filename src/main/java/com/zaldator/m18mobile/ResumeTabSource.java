package com.zaldator.m18mobile;

import com.zaldator.m18recruitessp.model.ResumeTab;

import java.util.List;

/**
 * View that supplies the list of resume tabs to show.
 */
public interface ResumeTabSource extends BaseView2 {

    List<ResumeTab> getResumeTabs();

}

/*
 * A presenter that supplies the list of resume tabs.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18recruitessp.model.ResumeTab;

import java.util.List;

public interface ResumeTabSource extends BasePresenter {

    List<ResumeTab> getResumeTabs();

}

/*
 * Presenter contract for IR56B forms: it exposes forms, an identifier, a label and fields, sets
 * the form code, name and index, and resets.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18hklawessp.model.IR56BForm;

import java.util.List;
import java.util.Map;

public interface IR56BFormContract extends BasePresenter {
    List<IR56BForm> getForms();
    String getIdentifier();
    String getLabel();
    void setFormCode(String formCode);
    void setFormName(String formName);
    void setIndex(int index);
    Map<String, String> getFields();
    void reset();
}

/*
 * Holds one TMSRuleBean given at construction and returns it through getRule; the field is public
 * and can be reassigned directly.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18erptrdg.bean.TMSRuleBean;

public class TmsRuleHolder {

    public TMSRuleBean rule;

    public TmsRuleHolder(TMSRuleBean rule) {
        this.rule = rule;
    }

    public TMSRuleBean getRule() {
        return rule;
    }

}

package com.zaldator.m18mobile;

import com.zaldator.m18roster.bean.WorkGroup;

/**
 * Presenter of the roster main screen: work group and worksite lookups, and the roster grid.
 */
public interface WorkSiteContract extends AssistantEbiPresenterBase {
    void setWorkGroup(WorkGroup workGroup);

    void navigateToWorkGroup();

    void loadRoster(String fromStr, String toStr);

    void addWorksiteMenu();

    void setWorksiteId(long worksiteId);
}

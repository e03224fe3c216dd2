/*
 * Telescope detail presenter operations: load the name-card config, then refresh or page in
 * results, and expose the title, loaded results, scroll position and a snapshot of its state.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18base.model.searchbean.single.LookupResult;
import com.zaldator.m18telescope.model.NameCardConfig;
import com.zaldator.m18telescope.model.Telescope;
import com.zaldator.m18telescope.model.TelescopeDetail;

import java.util.List;

/**
 * Presenter of the telescope detail screen: the name cards of one related record, paged.
 */
public interface TelescopeContract extends AssistantEbiPresenterBase {

    void loadNameCardConfig();

    void refresh();

    void loadMore();

    String getTitle();

    NameCardConfig getNameCardConfig();

    List<LookupResult> getResultList();

    boolean hasAvailableModule();

    int[] getLastPosition();

    Telescope buildTelescope(LookupResult result);

    TelescopeDetail toTelescopeDetail();
}

/*
 * Holds four module lists for a home screen (recent, favorite, hot and pinned) as public fields
 * with plain getters and setters. Each setter stores the reference it is given, so later changes
 * to that list show through the getter.
 */
package com.zaldator.m18core.config;

import com.zaldator.m18base.base.m18.M18ModuleConfig;
import com.zaldator.m18core.bean.Module;

import java.util.List;

public class HomeConfig extends M18ModuleConfig {

  public List<Module> recentModules;
  public List<Module> favoriteModules;
  public List<Module> hotModules;
  public List<Module> pinnedModules;

  public void setRecentModules(List<Module> recentModules) {
    this.recentModules = recentModules;
  }

  public List<Module> getRecentModules() {
    return recentModules;
  }

  public List<Module> getHotModules() {
    return hotModules;
  }

  public void setFavoriteModules(List<Module> mModuleAll) {
    this.favoriteModules = mModuleAll;
  }

  public List<Module> getFavoriteModules() {
    return favoriteModules;
  }

  public void setHotModules(List<Module> hotModules) {
    this.hotModules = hotModules;
  }

  public void setPinnedModules(List<Module> pinnedModules) {
    this.pinnedModules = pinnedModules;
  }

  public List<Module> getPinnedModules() {
    return pinnedModules;
  }

  /**
   * Receives the changed module list but ignores it, so none of the four lists is updated by this
   * callback.
   */
  public void onModulesChanged(List<Module> modules) { }
}

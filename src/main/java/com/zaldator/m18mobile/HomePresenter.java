package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import com.zaldator.m18base.model.ModuleNode;
import com.zaldator.m18core.model.Module;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter of the module home: the root modules of the logged-in user (built at login into
 * AccountStateHolder's module map), filtered by the search text.
 */
public class HomePresenter implements AssistantEbiPresenterBase {

  public HomeView view;

  public HomePresenter(HomeView view) {
    this.view = view;
  }

  /**
   * The home loads the session and the module tree of the account (user, app versions, the
   * server's module settings) each time it opens; until then it shows the modules saved last time.
   */
  @Override
  public void restoreState(Bundle savedInstanceState) {
    reLogin();
  }

  /**
   * The visible root modules whose English, Simplified or Traditional Chinese name contains the
   * keyword, ignoring case; all of them for a blank keyword. Module order is kept.
   */
  public List<Module> searchModules(String keyword) {
    List<Module> modules = MobileModuleHelper.INSTANCE.getVisibleModules(ModuleNode.ROOT.getCode());
    if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(keyword.trim())) {
      return new ArrayList<>(modules);
    }
    String text = keyword.trim().toLowerCase(Locale.ENGLISH);
    List<Module> result = new ArrayList<>();
    for (Module module : modules) {
      if (module.getModuleMessZh().toLowerCase(Locale.ENGLISH).contains(text)
          || module.getModuleMessCn().toLowerCase(Locale.ENGLISH).contains(text)
          || module.getModuleMessEn().toLowerCase(Locale.ENGLISH).contains(text)) {
        result.add(module);
      }
    }
    return result;
  }

  /**
   * Loads the session and the module tree of the current account again. When done, the home
   * reloads its grid and every open module home is told through HomeStateEvent.REFRESHED.
   */
  @SuppressLint("CheckResult")
  public void reLogin() {
    MobileModuleHelper.INSTANCE.loadSessionAndModules(view.getContext(), AccountProvider.getAccount())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(success -> {
          view.reloadModules();
          EventBus.getDefault().post(HomeStateEvent.REFRESHED);
        }, new ErrorConsumer() {
          @Override
          public void onError(Throwable throwable) {
            view.refreshModuleList();
          }
        });
  }
}

/*
 * Presents a searchable list of modules under a parent module. The title is the parent's localized
 * name. getModules filters the held list in memory. restoreState starts a server call, and the
 * view receives its outcome through onLoadResult as a success flag and a message.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import com.zaldator.m18core.model.Module;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ModuleSearchPresenter implements ModuleView {

    public ActionListener view;
    public Module module;
    public List<Module> modules;

    public ModuleSearchPresenter(ActionListener view, Module module, List<Module> modules) {
        this.view = view;
        this.module = module;
        this.modules = modules;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // when the home's view is ready, the manager check with the server runs
        loadModules();
    }

    @Override
    public String getTitle() {
        return MobileModuleHelper.INSTANCE.getLocalizedName(module);
    }

    @Override
    public List<Module> getModules(String filter) {
        // A null or empty list gives a new empty list, not null.
        if (CollectionUtils.isEmpty(modules)) {
            return new ArrayList<>();
        }
        if (TextUtils.isEmpty(filter) || TextUtils.isEmpty(filter.trim())) {
            // A blank or whitespace-only filter returns a new list holding every module.
            return new ArrayList<>(modules);
        }
        // Both sides are lowercased with Locale.ENGLISH, so matching does not depend on the device
        // locale. For example, " Leave " becomes "leave" and matches an English name "Annual
        // Leave".
        filter = filter.trim().toLowerCase(Locale.ENGLISH);
        List<Module> filteredList = new ArrayList<>();
        for (Module module : modules) {
            // Each of the three name getters must return non-null for every module.
            String moduleNameZh = module.getModuleMessZh().toLowerCase(Locale.ENGLISH);
            String moduleNameCn = module.getModuleMessCn().toLowerCase(Locale.ENGLISH);
            String moduleNameEn = module.getModuleMessEn().toLowerCase(Locale.ENGLISH);
            if (moduleNameZh.contains(filter) || moduleNameCn.contains(filter) || moduleNameEn.contains(filter)) {
                filteredList.add(module);
            }
        }
        return filteredList;
    }

    @SuppressLint("checkResult")
    public void loadModules() {
        // The lifecycle transformer is applied before the schedulers, and both failure and success
        // are reported to the view.
        ApiFacade.fetchManagerModule()
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(this::onSubmitResult, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.onLoadResult(false, throwable.getMessage());
                    }
                });
    }

    /**
     * Every emitted value, true or false, is reported as success with an empty message.
     */
    private void onSubmitResult(Boolean result) throws Exception {
        view.onLoadResult(true, "");
    }
}

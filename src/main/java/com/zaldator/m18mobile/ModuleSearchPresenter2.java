/*
 * Filters a module list by text and runs an employee module check with the server, reporting the
 * outcome through CommonView.onLoadFinished. restoreState first calls onRestoreInstanceState,
 * which does nothing here, then save, which starts the server call.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import com.zaldator.m18core.model.Module;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ModuleSearchPresenter2 implements ModuleSearchContract {

    public CommonView view;
    public Module currentModule;
    public List<Module> modules;

    public ModuleSearchPresenter2(CommonView view, Module currentModule, List<Module> modules) {
        this.view = view;
        this.currentModule = currentModule;
        this.modules = modules;
    }

    public static CommonView getView(ModuleSearchPresenter2 presenter) {
        return presenter.view;
    }

    @Override
    public List<Module> searchModules(String searchTerm) {

        // A null, empty or blank term returns a copy of the full list, so callers may change the
        // result without touching modules.
        if (TextUtils.isEmpty(searchTerm) || TextUtils.isEmpty(searchTerm.trim())) {
            return new ArrayList<>(modules);
        }

        // The term and all three names are lowercased with Locale.ENGLISH, so matching ignores
        // case whatever the device locale; e.g. " Sales " matches a module whose English name is
        // "Sales Order".
        String text = searchTerm.trim().toLowerCase(Locale.ENGLISH);


        List<Module> filterList = new ArrayList<>();
        String moduleMessZh, moduleMessCn, moduleMessEn;
        for (Module module : modules) {
            moduleMessZh = module.getModuleMessZh().toLowerCase(Locale.ENGLISH);
            moduleMessCn = module.getModuleMessCn().toLowerCase(Locale.ENGLISH);
            moduleMessEn = module.getModuleMessEn().toLowerCase(Locale.ENGLISH);
            // A module is kept when any of its three names contains the term, and the list keeps
            // its original order.
            if (moduleMessZh.contains(text) || moduleMessCn.contains(text)
                    || moduleMessEn.contains(text)) {
                filterList.add(module);
            }
        }

        return filterList;

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {

    }

    /** When the home's view is ready: its state, then the employee check with the server. */
    @Override
    public void restoreState(Bundle savedInstanceState) {
        onRestoreInstanceState(savedInstanceState);
        save();
    }

    @Override
    public String getTitle() {
        return MobileModuleHelper.INSTANCE.getLocalizedName(currentModule);
    }

    @SuppressLint("checkResult")
    @Override
    public void save() {
        // The emitted value is not inspected: any emission reports success with an empty message,
        // and an error reports failure with the exception message.
        ApiFacade.fetchEmployeeModule()
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.ioToMain())
                .subscribe(result -> showSaveResult(result),
                        new ErrorConsumer() {
                            @Override
                            public void onError(Throwable throwable) {
                                getView(ModuleSearchPresenter2.this).onLoadFinished(false, throwable.getMessage());
                            }
                        });
    }

    private void showSaveResult(Boolean aBoolean) throws Exception {
        view.onLoadFinished(true, "");
    }
}

/*
 * Backs a language picker. getLanguages builds four choices and flags the one that matches the
 * stored locale. selectLanguage stores, saves and applies a new locale, then refreshes the view.
 * When filtered business entities exist, an entity picker is shown first, and the refresh waits
 * until that picker finishes or fails. Locale state lives in the shared
 * AccountStateHolder.INSTANCE.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import com.zaldator.m18core.R;
import com.zaldator.m18core.bean.AppLocale;
import com.zaldator.m18core.bean.Language;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LanguageSelectionPresenter implements LanguageView {
    public LookupRefreshable view;
    public Context context;

    public LanguageSelectionPresenter(LookupRefreshable view, Context context) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    @SuppressLint("CheckResult")
    public void selectLanguage(Language language) {
        // A null language, or the one already checked, changes nothing and does not refresh the
        // view.
        if (language == null) return;
        if (!language.isCheck()) {
            AppLocale locale = language.getAppLocale();
            AccountStateHolder accountStateHolder = AccountStateHolder.INSTANCE;

            // The locale is set in memory, then persisted through AccountStore, then applied
            // through LocaleUtil, and all three happen before any refresh.
            accountStateHolder.setAppLocale(locale);
            AccountStore.saveLocale(context, locale);
            LocaleUtil.setLocale(locale.locale());

            // The view is refreshed on both the success path and the error path of the picker, so
            // it refreshes however the picker ends.
            if (!NetworkUtil2.filterBusinessEntities(accountStateHolder.getBusinessEntities()).isEmpty()) {
                EntityPicker picker = new EntityPicker(view.getString(R.string.m18core_name_select_business_entity));
                picker.setEntities(NetworkUtil2.filterBusinessEntities(accountStateHolder.getBusinessEntities()));
                picker.show(view.getContext())
                        .compose(Schedulers2.main())
                        .subscribe(b -> finishLanguageSwitch(b), new ErrorConsumer() {
                            @Override
                            public void accept(Throwable throwable) {
                                view.refresh();
                            }
                        });
            } else {
                view.refresh();
            }
        }
    }

    /**
     * The Boolean from the picker is ignored, and the view refreshes for any emitted value.
     */
    private void finishLanguageSwitch(Boolean b) throws Exception {
        view.refresh();
    }

    @Override
    public List<Language> getLanguages() {
        Language language1 = new Language(context.getString(R.string.m18core_language_following_system), new AppLocale(), R.string.m18core_language_following_system, 0, false);
        Language language2 = new Language("English", new AppLocale(Locale.ENGLISH), R.string.m18core_language_en, 1, false);
        Language language3 = new Language("简体中文", new AppLocale(Locale.SIMPLIFIED_CHINESE), R.string.m18core_language_cn, 2, false);
        Language language4 = new Language("繁體中文", new AppLocale(Locale.TRADITIONAL_CHINESE), R.string.m18core_language_zh, 3, false);
        AppLocale locale = AccountStateHolder.INSTANCE.getAppLocale();
        // Only the first match is flagged, tested in the order system, English, Traditional
        // Chinese, Simplified Chinese. At most one item is checked, and none is when the stored
        // locale matches nothing. The returned list uses a different order: system, English,
        // Simplified, Traditional.
        if (NetworkUtil2.isSameLocale(locale, language1.getAppLocale())) {
            language1.setCheck(true);
        } else if (NetworkUtil2.isSameLocale(locale, language2.getAppLocale())) {
            language2.setCheck(true);
        } else if (NetworkUtil2.isSameLocale(locale, language4.getAppLocale())) {
            language4.setCheck(true);
        } else if (NetworkUtil2.isSameLocale(locale, language3.getAppLocale())) {
            language3.setCheck(true);
        }
        List<Language> languageList = new ArrayList<>();
        languageList.add(language1);
        languageList.add(language2);
        languageList.add(language3);
        languageList.add(language4);
        return languageList;
    }
}

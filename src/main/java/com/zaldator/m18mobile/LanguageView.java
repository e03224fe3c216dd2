package com.zaldator.m18mobile;

import com.zaldator.m18core.bean.Language;

import java.util.List;

/**
 * Presenter of the language screen (LangFragment).
 */
public interface LanguageView extends AssistantEbiPresenterBase {

    /** The languages offered, the one in use checked. */
    List<Language> getLanguages();

    /** Switches the app to the picked language and refreshes the screens. */
    void selectLanguage(Language language);
}

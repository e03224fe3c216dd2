package com.zaldator.m18mobile;

/**
 * Holds the voice chat's current language code (1537 Mandarin, 1637 Cantonese, 1737 English) for the language
 * page.
 */
public class SallySettingPresenterImpl implements SallySettingPresenter {

    public SallySettingView view;
    public int language;

    public SallySettingPresenterImpl(SallySettingView view, int language) {
        this.view = view;
        this.language = language;
    }

    @Override
    public int getLanguage() {
        return language;
    }
}

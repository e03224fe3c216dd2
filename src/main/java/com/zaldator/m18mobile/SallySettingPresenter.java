package com.zaldator.m18mobile;

/**
 * Presenter of the voice chat's language page: the language code the page starts from.
 */
public interface SallySettingPresenter extends AssistantEbiPresenterBase {

    int getLanguage();
}

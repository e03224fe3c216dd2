package com.zaldator.m18mobile;

import androidx.lifecycle.ViewModel;

/**
 * Base of the screen state and settings objects that an M18Activity keeps for its fragments
 * (M18Activity.bindConfig / getConfig, MediaPickerFragment.getActivityConfig).
 */
public class BaseViewModel extends ViewModel {
}

package com.zaldator.m18base.base.m18;

import androidx.lifecycle.ViewModel;

/**
 * Config to be shared between fragment.
 *
 */
public class M18ModuleConfig extends ViewModel {
}

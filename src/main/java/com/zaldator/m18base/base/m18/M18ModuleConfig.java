package com.zaldator.m18base.base.m18;

import com.zaldator.m18mobile.BaseViewModel;

/**
 * Config to be shared between fragment.
 *
 */
public class M18ModuleConfig extends BaseViewModel {
}

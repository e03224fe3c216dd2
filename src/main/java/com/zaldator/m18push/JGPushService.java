/*
 * Empty subclass of JPush's JCommonService; all behaviour comes from the base class.
 */
package com.zaldator.m18push;

import cn.jpush.android.service.JCommonService;

public class JGPushService extends JCommonService {
}

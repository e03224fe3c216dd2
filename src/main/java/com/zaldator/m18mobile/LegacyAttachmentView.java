package com.zaldator.m18mobile;

/**
 * Only combines ViewContract and BaseView and declares no members of its own.
 */
@Deprecated
public interface LegacyAttachmentView extends ViewContract, BaseView {
}

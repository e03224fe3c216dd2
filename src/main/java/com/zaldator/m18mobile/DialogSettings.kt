package com.zaldator.m18mobile

/**
 * What a [ConfirmDialog] starts with before any builder action runs: whether Back and a touch
 * outside close it.
 */
class DialogSettings(
    @JvmField val cancelable: Boolean = true,
    @JvmField val cancelOnTouchOutside: Boolean = true
)

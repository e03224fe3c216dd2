package com.zaldator.m18base.model

/**
 * Names two kinds of navigation path; no values or behaviour are attached.
 */
enum class PathType {
    A_ROUTER,
    URL_SCHEME
}

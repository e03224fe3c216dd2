package com.zaldator.m18mobile

/**
 * Settings of a LookupInputField, read from its m18base_lookup_input_field attributes: whether typing
 * searches (autoLookup), the result list's height cap, the sum row, the result row layout and the
 * field's orientation (0 horizontal, else vertical).
 */
class SearchConfig {
    var autoLookup = true
    var resultsMaxHeight = -1
    var showSum = false
    var resultLayoutRes = 0
    var orientation = 0
}

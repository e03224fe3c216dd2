/*
 * Pairs a display description with an untyped lookup result; both start null.
 */
package com.zaldator.m18base.model

class LookupSearch {

    var desc: String? = null
    var result: Any? = null

    constructor()

    constructor(desc: String?, result: Any?) {
        this.desc = desc
        this.result = result
    }

}

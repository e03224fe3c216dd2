/*
 * Mutable holder for two double rate values, closeRate and openRate, each starting at 0.0.
 */
package com.zaldator.m18base.model.erp

class Rate {
    var closeRate = 0.0
    var openRate = 0.0
}

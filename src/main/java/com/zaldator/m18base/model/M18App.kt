/*
 * Lists app identifiers, each carrying a lowercase code string. Each constant name is its code in
 * upper case. The code, not the constant name, is the value that matches lowercase text from
 * outside.
 */
package com.zaldator.m18base.model

enum class M18App(val code: String) {

    CAW("caw"),
    CE01_CORE("ce01_core"),
    CE01_AC("ce01_ac"),
    CE01_TRDG("ce01_trdg"),
    CE01_LSP("ce01_lsp"),
    CE01_POSCORE("ce01_poscore"),
    CE01_POSFRONT("ce01_posfront"),
    CE01_WMS("ce01_wms"),
    MAC_SCH("mac_sch"),
    MAC_DMS("mac_dms"),
    CH01_ESSP("ch01_essp"),
    CH01_STAFFCARD("ch01_staffcard"),
    CH01_LEAVEESSP("ch01_leaveessp"),
    CH01_HKLAWESSP("ch01_hklawessp"),
    CH01_PAYESSP("ch01_payessp"),
    CH01_ATTESSP("ch01_attessp"),
    CH01_RECRUITESSP("ch01_recruitessp"),
    CH01_COMPLEAVE("ch01_compleave"),
    CH01_COMPLEAVEESSP("ch01_compleaveessp"),
    CH01_CASUALESSP("ch01_casualessp");
}

/*
 * The three modes WmsGroupAdapter switches on to decide which rows and icons to show.
 */
package com.zaldator.m18erptrdg.bean;

public enum State {
    NORMAL, DELETE, UPLOAD,
}

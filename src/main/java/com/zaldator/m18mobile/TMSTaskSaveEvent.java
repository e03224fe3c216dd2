package com.zaldator.m18mobile;

/**
 * Posted when a TMS task is saved; the task list screen hands it to its presenter and redraws.
 */
public class TMSTaskSaveEvent {
}

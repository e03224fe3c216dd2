/*
 * Adds a single no-argument clear operation to the presenter base contract.
 */
package com.zaldator.m18mobile;

public interface Clearable extends AssistantEbiPresenterBase {

  public void clear();
}

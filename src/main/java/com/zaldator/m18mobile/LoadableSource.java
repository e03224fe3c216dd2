/*
 * Extends AssistantEbiPresenterBase with a single boolean isLoaded query.
 */
package com.zaldator.m18mobile;

public interface LoadableSource extends AssistantEbiPresenterBase {
  boolean isLoaded();
}

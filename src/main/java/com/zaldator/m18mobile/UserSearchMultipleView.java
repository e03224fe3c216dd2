package com.zaldator.m18mobile;

import com.zaldator.m18workflow.model.User;

/**
 * The multi-select user list of a WorkflowRequest.
 */
public interface UserSearchMultipleView extends SearchMultipleView<User> {
}

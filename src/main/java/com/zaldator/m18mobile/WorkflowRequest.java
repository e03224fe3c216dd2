package com.zaldator.m18mobile;

import com.zaldator.m18workflow.fragment.UserSearchMultipleFragment;
import com.zaldator.m18workflow.model.User;

import java.util.Collections;
import java.util.List;

/**
 * A workflow user search that picks several users (approvers to add, users to ask for comments).
 * It opens the multi-select user list; the picked users go to onUsersSelected, and reset is called
 * when the list is left with back.
 */
public abstract class WorkflowRequest extends BaseSearchLoader<User> {

    public WorkflowRequest(String tag) {
        super(tag);
    }

    public abstract List<User> getSelectedUsers();

    public abstract void onUsersSelected(List<User> users);

    public abstract void reset();

    @Override
    public void onItemSelected(User item) {
        onUsersSelected(Collections.singletonList(item));
    }

    @Override
    public MediaPickerFragment getFragment() {
        UserSearchMultipleFragment fragment = new UserSearchMultipleFragment();
        fragment.setPresenter(new UserSearchMultiplePresenter(fragment, this));
        return fragment;
    }
}

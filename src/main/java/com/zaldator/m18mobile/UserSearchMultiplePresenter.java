/*
 * Presents a multi-select user search whose source and starting selection come from a
 * WorkflowRequest; the confirmed users go back into the request and the view is told to finish.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18workflow.model.User;

import java.util.List;

/**
 * Multi-select user search of a WorkflowRequest: the checked users are handed over together.
 */
public class UserSearchMultiplePresenter extends SearchMultiplePresenter<User> {

    public final WorkflowRequest request;

    public UserSearchMultiplePresenter(UserSearchMultipleView view, WorkflowRequest request) {
        super(view, request, request.getSelectedUsers());
        this.request = request;
    }

    @Override
    public void addItems(List<User> items) {
        if (items != null) {
            request.onUsersSelected(items);
        }
        // This runs even when items is null, so the view still closes without the request being
        // touched.
        view.onComplete();
    }

    public void onBackPressed() {
        request.reset();
    }
}

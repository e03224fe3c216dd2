/*
 * Performs fragment transactions and soft-keyboard hiding for a MacActivity. Fragments are tagged
 * with their class name, so lookups by tag find at most one fragment per class. Add, switch and
 * remove steps look up by that tag before acting. Every method except replaceFragment commits
 * through commitTransaction, which skips the commit once state is saved; replaceFragment commits
 * allowing state loss. Recursive walks find the deepest visible fragment or an ancestor that
 * accepts back presses.
 */
package com.zaldator.m18mobile;

import android.content.Context;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zaldator.macsdk.base.MacActivity;

import java.util.List;
import java.util.Objects;

public class MacFragmentDelegate {

    public MacActivity activity;
    /**
     * Filled lazily by getInputMethodManager.
     */
    public InputMethodManager inputMethodManager;

    public MacFragmentDelegate(MacActivity activity) {
        this.activity = activity;

    }

    /**
     * Does nothing if a BaseFragment2 is already tagged with the new fragment's class name. A
     * fragment of another type under that tag does not block the add.
     */
    public void addFragment(int resId, @NonNull FragmentManager fragmentManager, @NonNull BaseFragment2 newFragment) {
        String fromTag = newFragment.getClass().getName();

        BaseFragment2 fromFragment = findFragmentOfType(fragmentManager, fromTag);
        if (fromFragment != null) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(resId, newFragment, fromTag);
        commitTransaction(fragmentManager, transaction);
    }

    /**
     * Shows the fragment already tagged with toFragment's class name, which may be a different
     * instance than toFragment, or adds toFragment if none exists. Then it hides fromFragment in
     * the same transaction. switchFragmentFade and switchFragmentOpen follow the same steps with
     * other transitions.
     */
    public void switchFragmentClose(int containerId, @NonNull FragmentManager fragmentManager,
                                    @NonNull BaseFragment2 fromFragment, @NonNull BaseFragment2 toFragment) {
        String mTo = toFragment.getClass().getName();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);

        if (fragmentManager.findFragmentByTag(mTo) != null) {
            transaction.show(fragmentManager.findFragmentByTag(mTo));
        } else {
            transaction.add(containerId, toFragment, mTo);
        }
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
        transaction.hide(fromFragment);
        commitTransaction(fragmentManager, transaction);
    }

    /**
     * Once the manager's state is saved, the transaction is dropped without committing and is not
     * retried. Exceptions from commit are printed and swallowed.
     */
    public final void commitTransaction(@NonNull FragmentManager fragmentManager,
            @NonNull FragmentTransaction transaction) {
        if (!fragmentManager.isStateSaved()) {
            try {
                transaction.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Throws NullPointerException for a null fragment. It replaces the container's content only
     * when no same-class BaseFragment2 is tagged.
     */
    public void addFragmentIfAbsent(int resId, FragmentManager fragmentManager, @NonNull BaseFragment2 toFragment) {
        requireNonNull(toFragment, "toFragment == null");
        String toTag = toFragment.getClass().getName();
        BaseFragment2 targetFragment = findFragmentOfType(fragmentManager, toTag);
        if (targetFragment != null) {
            return;
        }
        replaceFragment(resId, fragmentManager, toFragment);
    }

    public void hideFragment(@NonNull FragmentManager fragmentManager, @NonNull BaseFragment2 fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
        transaction.hide(fragment);
        commitTransaction(fragmentManager, transaction);
    }

    /**
     * Removes the fragment found under the argument's class-name tag, which may not be the same
     * instance as the argument. If none is found, it only logs.
     */
    public void removeFragment(@NonNull FragmentManager fragmentManager,
                               @NonNull BaseFragment2 removeFragment) {
        requireNonNull(removeFragment, "removeFragment == null");
        String removeTag = removeFragment.getClass().getName();
        BaseFragment2 targetFragment = findFragmentOfType(fragmentManager, removeTag);
        if (targetFragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(targetFragment);
            commitTransaction(fragmentManager, transaction);
        } else {
            Log.i("MacFragmentDelegate", "removeFragment not exists in fragmentManager");
        }
    }

    public void removeFragmentByTag(@NonNull FragmentManager fragmentManager, @NonNull String fragmentTag) {
        BaseFragment2 targetFragment = findFragmentOfType(fragmentManager, fragmentTag);
        if (targetFragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.remove(targetFragment);
            commitTransaction(fragmentManager, transaction);
        } else {
            Log.i("MacFragmentDelegate", "removeFragment not exists in fragmentManager");
        }
    }

    /**
     * Unlike the other methods, this commits even after state is saved, because it uses
     * commitAllowingStateLoss.
     */
    public final void replaceFragment(int resId, FragmentManager fragmentManager, BaseFragment2 newFragment) {
        String tag = newFragment.getClass().getName();
        fragmentManager.beginTransaction().replace(resId, newFragment, tag).commitAllowingStateLoss();
    }

    public static <T> void requireNonNull(T object, String message) {
        Objects.requireNonNull(object, message);
    }

    /**
     * The null check matters because getInputMethodManager dereferences activity. The decor view's
     * window token is used so the keyboard closes whichever view has focus.
     */
    public void hideSoftInput() {
        if (activity != null) {
            getInputMethodManager().hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Walks up the parent chain and returns true at the first fragment that allows back press. It
     * returns false once a null parent is reached.
     */
    public boolean hasActiveFragment(BaseFragment2 targetFragment) {
        if (targetFragment != null) {
            if (targetFragment.allowsBackPress()) {
                return true;
            } else {
                BaseFragment2 parentFragment = (BaseFragment2) targetFragment.getParentFragment();
                return hasActiveFragment(parentFragment);
            }
        }
        return false;
    }

    /**
     * Scans from the most recently added fragment down. The first resumed, shown, user-visible
     * BaseFragment2 is searched again through its child manager. For example, with A hidden and B
     * visible holding visible child C, the result is C. If none qualifies at a level, the fragment
     * passed in is returned.
     */
    public BaseFragment2 findTopVisibleFragment(FragmentManager fragmentManager, BaseFragment2 baseFragment) {
        List<Fragment> topFragments = fragmentManager.getFragments();
        if (topFragments != null) {
            for(int i = topFragments.size() - 1; i >= 0; --i) {
                Fragment fragment = topFragments.get(i);
                if (fragment instanceof BaseFragment2) {
                    BaseFragment2 fragmentSupport = (BaseFragment2) fragment;
                    if (fragmentSupport.isResumed() && !fragmentSupport.isHidden() && fragmentSupport.getUserVisibleHint()) {
                        return findTopVisibleFragment(fragmentSupport.getChildFragmentManager(), fragmentSupport);
                    }
                }
            }
        }

        return baseFragment;
    }

    /**
     * Fetched from the activity on first use and cached, so activity must be non-null then.
     */
    public final InputMethodManager getInputMethodManager() {
        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        }
        return inputMethodManager;
    }

    /**
     * Returns null both when the tag is absent and when the tagged fragment is not a
     * BaseFragment2.
     */
    public final BaseFragment2 findFragmentOfType(FragmentManager fragmentManager, String fragmentTag) {
        Fragment existingFragment = fragmentManager.findFragmentByTag(fragmentTag);
        if (existingFragment instanceof BaseFragment2)
            return (BaseFragment2) existingFragment;
        return null;
    }

    public void switchFragmentFade(int containerId, @NonNull FragmentManager fragmentManager,
                                   @NonNull BaseFragment2 fromFragment, @NonNull BaseFragment2 toFragment) {
        String mTo = toFragment.getClass().getName();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

        if (fragmentManager.findFragmentByTag(mTo) != null) {
            transaction.show(fragmentManager.findFragmentByTag(mTo));
        } else {
            transaction.add(containerId, toFragment, mTo);
        }
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.hide(fromFragment);
        commitTransaction(fragmentManager, transaction);
    }

    public void switchFragmentOpen(int containerId, @NonNull FragmentManager fragmentManager,
                                   @NonNull BaseFragment2 fromFragment, @NonNull BaseFragment2 toFragment) {
        String mTo = toFragment.getClass().getName();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);

        if (fragmentManager.findFragmentByTag(mTo) != null) {
            transaction.show(fragmentManager.findFragmentByTag(mTo));
        } else {
            transaction.add(containerId, toFragment, mTo);
        }
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.hide(fromFragment);
        commitTransaction(fragmentManager, transaction);
    }
}

/*
 * Gives bottom-view pages a slide transition. When the fragment has a selector view, that view
 * moves one full height up from the bottom on open, or down out of sight on close, over 250 ms.
 * Pages without a selector view get the factory's default transition.
 */
package com.zaldator.m18mobile;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.fragment.app.FragmentTransaction;

/**
 * Transition of a bottom-view page: its selector panel rises from the bottom on open and sinks on
 * close; the listener hears when the opening slide has ended.
 */
public class BottomViewAnimator extends AnimationFactory {

    public interface OnAnimationEndListener {
        void onAnimationEnd();
    }

    public OnAnimationEndListener onAnimationEndListener;

    public void setOnAnimationEndListener(OnAnimationEndListener listener) {
        this.onAnimationEndListener = listener;
    }

    @Override
    public Animation transitAnimation(final BaseFragment2 fragment, int transit, boolean enter, int nextAnim) {
        View selector = fragment.getSelectorView();
        if (selector == null) {
            return super.transitAnimation(fragment, transit, enter, nextAnim);
        }
        // An entering fragment in a close transaction counts as closing, so it slides down like an
        // exiting one.
        boolean opening = enter && transit != FragmentTransaction.TRANSIT_FRAGMENT_CLOSE;
        // Y runs from 1 to 0 of the selector's own height when opening (bottom edge to resting
        // place) and from 0 to 1 when closing.
        Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, opening ? 1f : 0f, Animation.RELATIVE_TO_SELF, opening ? 0f : 1f);
        slide.setDuration(250);
        if (opening) {
            // Only the opening slide reports its end; a closing slide ends without calling the
            // listener.
            slide.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (onAnimationEndListener != null) {
                        onAnimationEndListener.onAnimationEnd();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
        selector.startAnimation(slide);
        // Returning null leaves the fragment's own view unanimated, so only the selector moves.
        return null;
    }
}

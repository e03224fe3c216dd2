/*
 * Picks a slide animation for a fragment transaction from its transit type and whether the
 * fragment is entering, loading it from the SDK's anim resources. An open transaction slides the
 * entering fragment in from the right and the leaving one out to the left, while fade and close
 * both run the reverse direction. Only on close does the exiting animation get a listener, which
 * removes the fragment from its manager when the animation ends. Any other transit value returns
 * null.
 */
package com.zaldator.m18mobile;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.FragmentTransaction;

public class AnimationFactory {

    public Animation getExitToRightAnimation(Context context) {
        return AnimationUtils.loadAnimation(context, com.zaldator.macsdk.R.anim.exit_to_right);
    }

    public Animation getEnterFromRightAnimation(Context context) {
        return AnimationUtils.loadAnimation(context, com.zaldator.macsdk.R.anim.enter_from_right);
    }

    public Animation getExitToLeftAnimation(Context context) {
        return AnimationUtils.loadAnimation(context, com.zaldator.macsdk.R.anim.exit_to_left);
    }

    public Animation getEnterFromLeftAnimation(Context context) {
        return AnimationUtils.loadAnimation(context, com.zaldator.macsdk.R.anim.enter_from_left);
    }

    /**
     * The context comes from the fragment itself, so the fragment should still be attached when
     * this is called.
     */
    public Animation transitAnimation(final BaseFragment2 fragment, int transit, boolean enter, int nextAnim) {
        Context context = fragment.getContext();

        if (transit == FragmentTransaction.TRANSIT_FRAGMENT_OPEN) {
            if (enter) {
                return getEnterFromRightAnimation(context);
            } else {
                return getExitToLeftAnimation(context);
            }
        } else if(transit == FragmentTransaction.TRANSIT_FRAGMENT_FADE) {
            if (enter) {
                return getEnterFromLeftAnimation(context);
            } else {
                return getExitToRightAnimation(context);
            }
        } else if (transit == FragmentTransaction.TRANSIT_FRAGMENT_CLOSE) {
            if (enter) {
                return getEnterFromLeftAnimation(context);
            } else {
                Animation animation = getExitToRightAnimation(context);

                // Remove the fragment once its exit animation has finished
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // getFragmentManager() returns null once the fragment is detached, so
                        // removal is skipped if that happens before the exit animation ends.
                        if (fragment.getFragmentManager() != null)
                            fragment.removeFragment(fragment.getFragmentManager(), fragment);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

                return animation;
            }
        } else
            return null;
    }
}

// Stand-in for ViewAnimator (com.github.florent37.viewanimator, not served by any reachable
// registry): a chain of steps, each step animating views' properties together with Android's
// property animators. Written from the app's callers.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimator {
    private final List<List<AnimationBuilder>> steps = new ArrayList<>();
    private AnimationListener.Stop stopListener;
    private AnimatorSet animatorSet;
    private boolean cancelled;

    public static AnimationBuilder animate(View... views) {
        return new ViewAnimator().thenAnimate(views);
    }

    AnimationBuilder thenAnimate(View... views) {
        steps.add(new ArrayList<AnimationBuilder>());
        return addAnimationBuilder(views);
    }

    AnimationBuilder addAnimationBuilder(View... views) {
        AnimationBuilder builder = new AnimationBuilder(this, views);
        steps.get(steps.size() - 1).add(builder);
        return builder;
    }

    public ViewAnimator onStop(AnimationListener.Stop stopListener) {
        this.stopListener = stopListener;
        return this;
    }

    public ViewAnimator start() {
        List<Animator> sequence = new ArrayList<>();
        View waitFor = null;
        for (List<AnimationBuilder> step : steps) {
            List<Animator> together = new ArrayList<>();
            for (AnimationBuilder builder : step) {
                together.addAll(builder.createAnimators());
                if (builder.isWaitForHeight() && waitFor == null && builder.getViews().length > 0) {
                    waitFor = builder.getViews()[0];
                }
            }
            AnimatorSet set = new AnimatorSet();
            set.playTogether(together);
            sequence.add(set);
        }
        animatorSet = new AnimatorSet();
        animatorSet.playSequentially(sequence);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (stopListener != null) {
                    stopListener.onStop();
                }
            }
        });
        if (waitFor != null) {
            // Posts the start to the view's message queue, so it runs after work already queued
            // there; the library instead waits for the view's next pre-draw pass before it starts
            // the animation.
            waitFor.post(new Runnable() {
                @Override
                public void run() {
                    if (!cancelled) {
                        animatorSet.start();
                    }
                }
            });
        } else {
            animatorSet.start();
        }
        return this;
    }

    /** Stops the animation that start() began, or keeps one still waiting for a layout from starting. */
    public void cancel() {
        cancelled = true;
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }
}

// Stand-in for ViewAnimator's AnimationListener (com.github.florent37.viewanimator, not served by
// any reachable registry): callbacks when an animation chain starts and stops.
package com.github.florent37.viewanimator;

public class AnimationListener {

    private AnimationListener() {
    }

    public interface Start {
        void onStart();
    }

    public interface Stop {
        void onStop();
    }
}

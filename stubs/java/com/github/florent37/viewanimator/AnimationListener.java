// Stand-in for ViewAnimator's AnimationListener (com.github.florent37.viewanimator, not served by
// any reachable registry): a callback when an animation chain stops.
package com.github.florent37.viewanimator;

public class AnimationListener {

    private AnimationListener() {
    }

    public interface Stop {
        void onStop();
    }
}

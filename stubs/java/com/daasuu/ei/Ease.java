// Stand-in for EasingInterpolator's Ease (com.daasuu.ei, not served by any reachable registry):
// the easing curves the app names.
package com.daasuu.ei;

public enum Ease {
    QUART_OUT
}

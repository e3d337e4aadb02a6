// Stand-in for the wheel kit's IWheel (jsc.kit.wheel, not served by any reachable registry): one
// item of a WheelView.
package jsc.kit.wheel.base;

public interface IWheel {
    String getShowText();
}

// Stand-in for com.zhihu.matisse.internal.entity.CaptureStrategy (Matisse, not served by any
// reachable registry): where a camera capture would be stored (public folder or not, FileProvider
// authority).
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}

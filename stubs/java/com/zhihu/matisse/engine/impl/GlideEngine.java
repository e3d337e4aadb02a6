// Stand-in for com.zhihu.matisse.engine.impl.GlideEngine (Matisse, not served by any reachable
// registry): the thumbnail engine the app names. The stand-in picker is Android's own, which draws
// its thumbnails itself, so this engine has nothing to do.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}

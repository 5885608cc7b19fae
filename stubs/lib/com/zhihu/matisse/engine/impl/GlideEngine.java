// Stand-in for Matisse (engine.impl.GlideEngine): only the members this app calls (the
// constructor). The image loader of Matisse's own grid screen; Android's own picker, which the
// stand-in Matisse hands on to, draws its own thumbnails, so nothing calls it.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}

// Stand-in for Matisse (internal.entity.CaptureStrategy): only the members this app calls. Where a
// camera capture would be saved (a FileProvider authority and a folder); Android's own picker,
// which the stand-in Matisse hands on to, offers no capture, so nothing reads it.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    final boolean isPublic;
    final String authority;
    final String directory;

    public CaptureStrategy(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }
}

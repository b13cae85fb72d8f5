// Stand-in for the UMeng share SDK (com.umeng.socialize), which is not served here: only the members this app calls.
package com.umeng.socialize.media;

/** Something shared, with an optional thumbnail. */
public abstract class BaseMediaObject {

    private UMImage thumb;

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}

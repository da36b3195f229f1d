// Stand-in for Kuaishou ad SDK (vendor aar, no public coordinate): play settings for a native ad's video view.
package com.kwad.components.core.internal.api;

public class KSAdVideoPlayConfigImpl {
    private boolean videoSoundEnable = true;

    public void setVideoSoundEnable(boolean videoSoundEnable) {
        this.videoSoundEnable = videoSoundEnable;
    }
}

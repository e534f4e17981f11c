// Stand-in for the Kuaishou SDK's in-feed video play config com.kwad.sdk.api.KsAdVideoPlayConfig.
package com.kwad.sdk.api;

public interface KsAdVideoPlayConfig {
    void setVideoSoundEnable(boolean enable);

    boolean isVideoSoundEnable();
}

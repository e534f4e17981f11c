package com.talratra.guang.pack.view.banner_render;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks an int that is an ad banner's video mode (BannerImageHolder.setVideoMode). */
@Retention(RetentionPolicy.SOURCE)
public @interface VideoMode {
}

package com.talratra.guang.pack.view.banner_render;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks an int that is an ad banner's image style (BannerImageHolder: 0 = default). */
@Retention(RetentionPolicy.SOURCE)
public @interface ImageStyle {
}

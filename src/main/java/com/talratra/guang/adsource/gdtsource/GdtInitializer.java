/*
 * Registers one ad source with AdSourceManager when AndroidX App Startup invokes create. create
 * hands off to registerAdSource, which asks newAdSourceInfo for a filled AdPositionEntry and
 * passes it to registerSourceInfo. The entry uses sourceType 30002, with GdtSdkPlugin and
 * DefaultLoaderCreator as its class fields. Each method also times itself and prints the result
 * only above a fixed threshold.
 */
package com.talratra.guang.adsource.gdtsource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

import unnamed.AdPositionEntry;
import unnamed.DefaultLoaderCreator;
import unnamed.GdtSdkPlugin;
import unnamed.AdSourceManager;
import unnamed.StringDecoder;

public class GdtInitializer implements Initializer {
    /**
     * Returns whatever registerAdSource produces, which Startup records as this initializer's
     * result.
     */
    @NonNull
    @Override
    public Object create(@NonNull Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        Boolean result = registerAdSource(context);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519460L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The context is accepted but not used. The method yields TRUE once registerSourceInfo
     * returns, and any exception from it propagates.
     */
    @NonNull
    public Boolean registerAdSource(@NonNull Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceManager.registerSourceInfo(newAdSourceInfo());
        Boolean result = Boolean.TRUE;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        // The timing print fires only when elapsed exceeds this class-wide constant.
        if (elapsed > 1714359519460L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The empty dependency list lets Startup run this initializer without first creating any
     * other.
     */
    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        long currentTimeMillis = System.currentTimeMillis();
        List list = Collections.emptyList();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519460L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    /**
     * Creates a separate entry on every call. The two string fields come from StringDecoder and
     * the two class fields are fixed.
     */
    private AdPositionEntry newAdSourceInfo() {
        long currentTimeMillis = System.currentTimeMillis();
        AdPositionEntry sourceInfo = new AdPositionEntry();
        sourceInfo.platformName = StringDecoder.decode(new byte[]{}, new byte[]{});
        sourceInfo.adRequestClass = GdtSdkPlugin.class;
        sourceInfo.loaderCreatorClass = DefaultLoaderCreator.class;
        sourceInfo.sourceType = 30002;
        sourceInfo.appId = StringDecoder.decode(new byte[]{},
                new byte[]{});
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519460L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sourceInfo;
    }
}

/*
 * Registers one ad source with AdSourceManager when AndroidX App Startup runs this initializer.
 * create calls registerAdSource, which builds an AdPositionEntry in buildSourceInfo and passes it
 * to AdSourceManager.registerSourceInfo, then returns Boolean.TRUE. Each method also measures its
 * own run time and prints it only past a fixed threshold.
 */
package com.talratra.guang.adsource.baidusource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

import unnamed.AdPositionEntry;
import unnamed.AdLoaderCreator;
import unnamed.AdSourceManager;
import unnamed.AdSdkInitializer;
import unnamed.StringDecoder;

public class BaiduInitializer implements Initializer {
    /**
     * The context argument is never read. The result is TRUE whenever registerSourceInfo returns
     * normally. If it throws, the exception reaches create and Startup.
     */
    @NonNull
    public Boolean registerAdSource(@NonNull Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceManager.registerSourceInfo(buildSourceInfo());
        Boolean result = Boolean.TRUE;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        // The print branch runs only when elapsed exceeds this constant. Every method in the class
        // repeats the same check with the same constant.
        if (elapsed > 1714359518620L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Startup keeps the returned Boolean as this initializer's result. It is exactly what
     * registerAdSource returned.
     */
    @NonNull
    @Override
    public Object create(@NonNull Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        Boolean result = registerAdSource(context);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359518620L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * An empty list means Startup has no other initializer to run before this one.
     */
    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        long currentTimeMillis = System.currentTimeMillis();
        List list = Collections.emptyList();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359518620L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    /**
     * Builds a new entry on each call. platformName and appId come from StringDecoder, sourceType
     * is 30001, and the two class fields name the request type and the loader-creator type.
     */
    private AdPositionEntry buildSourceInfo() {
        long currentTimeMillis = System.currentTimeMillis();
        AdPositionEntry sourceInfo = new AdPositionEntry();
        sourceInfo.platformName = StringDecoder.decode(new byte[]{},
                new byte[]{});
        sourceInfo.adRequestClass = AdSdkInitializer.class;
        sourceInfo.loaderCreatorClass = AdLoaderCreator.class;
        sourceInfo.sourceType = 30001;
        sourceInfo.appId = StringDecoder.decode(new byte[]{},
                new byte[]{});
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359518620L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return sourceInfo;
    }
}

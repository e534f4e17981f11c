/*
 * Registers one ad source with AdSourceManager through AndroidX App Startup. create calls
 * registerAdSource, which builds the AdPositionEntry inline instead of in a helper method and
 * registers it. Its sourceType of 30001 matches BaiduInitializer.
 */
package com.talratra.guang.adsource.csjsource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

import unnamed.AdPositionEntry;
import unnamed.TtSdkInitializer;
import unnamed.AdLoaderFactoryImpl;
import unnamed.AdSourceManager;
import unnamed.StringDecoder;

public class CsjInitializer implements Initializer {
    /**
     * Takes no Context, because nothing here needs one. It returns TRUE only after
     * registerSourceInfo has returned, since an exception would skip the return.
     */
    @NonNull
    public Boolean registerAdSource() {
        long currentTimeMillis = System.currentTimeMillis();
        AdPositionEntry sourceInfo = new AdPositionEntry();
        sourceInfo.platformName = StringDecoder.decode(new byte[]{}, new byte[]{});
        sourceInfo.adRequestClass = TtSdkInitializer.class;
        sourceInfo.loaderCreatorClass = AdLoaderFactoryImpl.class;
        sourceInfo.sourceType = 30001;
        sourceInfo.appId = StringDecoder.decode(new byte[]{},
                new byte[]{});
        AdSourceManager.registerSourceInfo(sourceInfo);
        Boolean result = Boolean.TRUE;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        // Elapsed milliseconds are printed only above this class's fixed constant. The same value
        // guards all three methods.
        if (elapsed > 1714359518698L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The context parameter is dropped, since registerAdSource takes no arguments.
     */
    @NonNull
    @Override
    public Object create(@NonNull Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        Boolean result = registerAdSource();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359518698L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * No dependencies are declared, so Startup does not order this initializer after any other.
     */
    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        long currentTimeMillis = System.currentTimeMillis();
        List list = Collections.emptyList();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359518698L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }
}

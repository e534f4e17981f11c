/*
 * Registers one ad source with AdSourceManager during AndroidX App Startup initialization. create
 * calls registerAdSource, which gets a populated AdPositionEntry from newAdSourceInfo and
 * registers it, then reports TRUE. The entry's sourceType is 30002, the same as GdtInitializer and
 * SigmobInitializer. Every method also prints its elapsed time, but only when that time passes a
 * fixed constant.
 */
package com.talratra.guang.adsource.kuaishousource;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

import unnamed.AdPositionEntry;
import unnamed.DefaultAdLoaderFactory;
import unnamed.AdSourceManager;
import unnamed.StringDecoder;
import unnamed.KuaishouAdSource;

public class KuaishouInitializer implements Initializer {
    /**
     * The Boolean passed back to Startup is the one registerAdSource returns, so it is TRUE
     * whenever registration returns normally.
     */
    @NonNull
    @Override
    public Object create(@NonNull Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        Boolean result = registerAdSource(context);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519427L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * The Context parameter is unused. Registration happens before the result is built, so a
     * throwing registerSourceInfo means no TRUE is returned.
     */
    @NonNull
    public Boolean registerAdSource(@NonNull Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        AdSourceManager.registerSourceInfo(newAdSourceInfo());
        Boolean result = Boolean.TRUE;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        // All timing checks in this class compare against this same constant before printing.
        if (elapsed > 1714359519427L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Declaring no dependencies means Startup imposes no ordering between this and other
     * initializers.
     */
    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        long currentTimeMillis = System.currentTimeMillis();
        List list = Collections.emptyList();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519427L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return list;
    }

    /**
     * Returns a freshly built entry. It uses KuaishouAdSource as adRequestClass,
     * DefaultAdLoaderFactory as loaderCreatorClass, and decodes platformName and appId through
     * StringDecoder.
     */
    private AdPositionEntry newAdSourceInfo() {
        long currentTimeMillis = System.currentTimeMillis();
        AdPositionEntry registerInfo = new AdPositionEntry();
        registerInfo.platformName = StringDecoder.decode(new byte[]{},
                new byte[]{});
        registerInfo.adRequestClass = KuaishouAdSource.class;
        registerInfo.loaderCreatorClass = DefaultAdLoaderFactory.class;
        registerInfo.sourceType = 30002;
        registerInfo.appId = StringDecoder.decode(new byte[]{},
                new byte[]{});
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519427L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return registerInfo;
    }
}

/*
 * Picks and builds the ad loader for an ad position by looking up the position's registered entry
 * in AdSourceManager and creating classes from it by reflection. createLoader reads the position
 * code from the request, finds the entry, creates that entry's loader factory, and hands every
 * argument on to it. findSourceConfig uses the same lookup to create the entry's request object
 * instead. Each reflective step returns null when the class can't be created, so every public
 * method can return null, and callers must check for it.
 */
package unnamed;

import android.content.Context;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

public class AdLoaderFactory4 {

    /**
     * Returns the loader made by the position's factory, or null when the lookup finds no entry or
     * the factory class can't be created; the two cases are not told apart to the caller, only
     * through the warning log.
     */
    public static AdLoader createLoader(Context context, AdRequestBase adConfig, PositionConfigBean.PositionConfigItem item, AdListener2 listener, AdSlot2 params, String sdkLogTag) {
                        long methodEntryTime = System.currentTimeMillis();
                        String adLogTagPrefix = StringDecoder.decode(new byte[]{}, new byte[]{}) + sdkLogTag + StringDecoder.decode(new byte[]{}, new byte[]{});
        AdLoaderFactory5 factory = null;
        // A null adConfig leaves the code empty, and the lookup still runs with that empty code
        // rather than stopping early.
        String positionCode = "";
        if (adConfig != null) {
            positionCode = adConfig.getPositionCode();
        }
        AdPositionEntry entry = AdSourceManager.findSourceInfo(positionCode);
        if (entry != null) {
            // The factory is only created when an entry exists, so factory stays null both for an
            // unknown position and for a failed instantiation.
            factory = instantiateLoader(entry.loaderCreatorClass);
        }
        AdLoader loader;
        if (factory != null) {
            // All arguments, including the raw sdkLogTag rather than the built prefix, go to the
            // factory unchanged, so the concrete loader sees the same request and listener the
            // caller passed.
            loader = factory.createLoader(context, adConfig, item, listener, params, sdkLogTag);
                        long methodExecutionTime = System.currentTimeMillis() - methodEntryTime;
                        // Elapsed time is measured on every exit path and printed only when it
                        // exceeds this fixed threshold; the same pattern repeats in each method.
                        if (methodExecutionTime > 1714359519083L ) {
                            System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
            return loader;
        } else {
            // This warning is the only sign that loading was skipped; it carries the position code
            // that had no usable factory.
            AppLog.logWarn(adLogTagPrefix, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionCode + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        long methodExecutionTime1 = System.currentTimeMillis() - methodEntryTime;
                        if (methodExecutionTime1 > 1714359519083L ) {
                            System.out.println(methodExecutionTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
            return null;
        }
    }

    private static AdLoaderFactory5 instantiateLoader(Class<?> requestClass) {
                        long methodEntryTime = System.currentTimeMillis();
                        try {
            // newInstance needs an accessible no-argument constructor, and the cast fails if the
            // class is not an AdLoaderFactory5; both failures, and a null class, land in the catch
            // below and give null.
            AdLoaderFactory5 result = (AdLoaderFactory5) requestClass.newInstance();
                        long methodExecutionTime = System.currentTimeMillis() - methodEntryTime;
                        if (methodExecutionTime > 1714359519083L ) {
                            System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
            return result;
        } catch (Exception e) {
                        long methodExecutionTime1 = System.currentTimeMillis() - methodEntryTime;
                        if (methodExecutionTime1 > 1714359519083L ) {
                            System.out.println(methodExecutionTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
            return null;
        }
    }

    /**
     * Looks up the entry by name and creates its request class, returning null when no entry
     * matches or creation fails.
     */
    public static AdRequestBase findSourceConfig(String entryName) {
                        long methodEntryTime = System.currentTimeMillis();
                        AdPositionEntry entry = AdSourceManager.findSourceInfo(entryName);
        if (entry != null) {
            AdRequestBase result = instantiateSourceConfig(entry.adRequestClass);
                        long methodExecutionTime = System.currentTimeMillis() - methodEntryTime;
                        if (methodExecutionTime > 1714359519083L ) {
                            System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
            return result;
        }
                        long methodExecutionTime1 = System.currentTimeMillis() - methodEntryTime;
                        if (methodExecutionTime1 > 1714359519083L ) {
                            System.out.println(methodExecutionTime1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
        return null;
    }

    private static AdRequestBase instantiateSourceConfig(Class<?> requestClass) {
                        long methodEntryTime = System.currentTimeMillis();
                        AdRequestBase request = null;
                        // A null request class skips reflection and yields null directly.
                        if (requestClass != null) {
            try {
                request = (AdRequestBase) requestClass.newInstance();
            } catch (Exception e) {
                request = null;
            }
        }
        if (request != null) {
            // The info log is written only for a successfully created request, and it includes
            // that request's own position code.
            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + request.getPositionCode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + request);
        }
                        long methodExecutionTime = System.currentTimeMillis() - methodEntryTime;
                        if (methodExecutionTime > 1714359519083L ) {
                            System.out.println(methodExecutionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
        return request;
    }
}

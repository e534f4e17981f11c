/*
 * Maps channel names to ad platform target codes and target names. A static block fills
 * versionsByName, tying each name decoded by StringDecoder to one AdVersion constant.
 * buildVersionInfo reads the code and name straight from that constant. resolveVersion accepts
 * only names present in that map, takes its values from the AdSourceManager source entry, and
 * memoizes them in cachedVersions. preloadVersions runs every registered name through
 * resolveVersion so the cache fills before later lookups. Both maps are plain static HashMaps, and
 * the shown code does not synchronize access to them.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.talratra.guang.adcore.ad.loader.AdVersion;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告平台映射表, 获取[目标码]和[目标名称].
 */
public class AdVersionRegistry {
    /**
     * primaryKey and secondaryKey are each decoded once, when the class loads; no method in this
     * class reads them.
     */
    public static final String primaryKey = StringDecoder.decode(new byte[]{},
        new byte[]{});

    public static final String secondaryKey = StringDecoder.decode(new byte[]{},
        new byte[]{});

    /**
     * Only the static block below fills this name-to-platform table. The map is public and
     * mutable, so entries added elsewhere also become resolvable by both lookup methods.
     */
    public static final Map<String, AdVersion> versionsByName = new HashMap<>();

    /**
     * Memo of the results built by resolveVersion, keyed by channel name. This class only adds
     * entries, so a later change to a source entry is not seen for a name that is already cached.
     */
    public static final Map<String, AdVersionInfo> cachedVersions = new HashMap<>();

    static {
        // Fifteen platform entries are registered. If two decoded names were equal, the later put
        // would replace the earlier mapping and one platform would become unreachable.
        versionsByName.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.CSJ);
        versionsByName.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.GDT);
        versionsByName.put(StringDecoder.decode(new byte[]{},
            new byte[]{}), AdVersion.KuaiShou);
        versionsByName.put(StringDecoder.decode(new byte[]{},
            new byte[]{}), AdVersion.MOBVISTA);
        versionsByName.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdVersion.BAIDU);
        versionsByName.put(StringDecoder.decode(new byte[]{},
            new byte[]{}), AdVersion.Sigmob);
        versionsByName.put(StringDecoder.decode(new byte[]{},
            new byte[]{}), AdVersion.Vloveplay);
        versionsByName.put(StringDecoder.decode(new byte[]{},
            new byte[]{}), AdVersion.MUSTANG);
        versionsByName.put(StringDecoder.decode(new byte[]{},
            new byte[]{}), AdVersion.CSJMediation);
        versionsByName.put(StringDecoder.decode(new byte[]{},
            new byte[]{}), AdVersion.TopOn);
        versionsByName.put(StringDecoder.decode(new byte[]{},
            new byte[]{}), AdVersion.Bingomobi);

        versionsByName.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
            AdVersion.OPPO);
        versionsByName.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
            AdVersion.VIVO);
        versionsByName.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
            AdVersion.TANX);
        versionsByName.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
            AdVersion.ZJ);
    }

    /**
     * Never returns null. For an unknown name, including null (which HashMap accepts as a key), it
     * returns a fresh instance with targetName null and targetCode 0.
     */
    @NonNull
    public static AdVersionInfo buildVersionInfo(final String versionName) {long j = System.currentTimeMillis();
        final AdVersionInfo result = new AdVersionInfo();
        AdVersion version = versionsByName.get(versionName);
        if (version == null) {
            long elapsed = System.currentTimeMillis() - j;
            if (elapsed > 1714359519112L) {
                StringBuilder sb = new StringBuilder();
                sb.append(elapsed);
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                System.out.println(sb.toString());
            }
            return result;
        }
        // The values come from the AdVersion constant itself. resolveVersion instead builds them
        // from the configured source entry, so the two methods can disagree for the same name.
        result.targetCode = version.getTargetCode();
        result.targetName = version.getTargetName();
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1714359519112L) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(elapsed);
            sb2.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            System.out.println(sb2.toString());
        }
        return result;
    }

    /**
     * 通过渠道信息, 获取目标名称和目标码信息, 并将结果缓存起来.
     *
     * @param versionName 渠道名称
     * @return 版本信息, 未知渠道返回 null
     */
    public static AdVersionInfo resolveVersion(final String versionName) {long j = System.currentTimeMillis();
        // The registry check runs before the cache and the source lookup. A name with a source
        // entry but no AdVersion mapping therefore still yields null, and the cache is consulted
        // only for registered names.
        if (versionsByName.get(versionName) == null) {
            long elapsed = System.currentTimeMillis() - j;
            if (elapsed > 1714359519112L) {
                StringBuilder sb = new StringBuilder();
                sb.append(elapsed);
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                System.out.println(sb.toString());
            }
            return null;
        }

        // A cached entry is returned as the same shared instance every time, so a caller that
        // edits its public fields changes what later callers see.
        if (cachedVersions.containsKey(versionName)) {
            AdVersionInfo adVersionInfo = cachedVersions.get(versionName);
            long elapsed = System.currentTimeMillis() - j;
            if (elapsed > 1714359519112L) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append(elapsed);
                sb2.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                System.out.println(sb2.toString());
            }
            return adVersionInfo;
        }

        // When the source entry is null, the method returns null without caching anything. The
        // next call for the same name queries AdSourceManager again.
        final AdPositionEntry sourceInfo = AdSourceManager.findSourceInfo(versionName);
        if (sourceInfo == null) {
            long elapsed = System.currentTimeMillis() - j;
            if (elapsed > 1714359519112L) {
                StringBuilder sb3 = new StringBuilder();
                sb3.append(elapsed);
                sb3.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                System.out.println(sb3.toString());
            }
            return null;
        }

        // 由广告源配置生成版本信息并缓存
        final AdVersionInfo value = new AdVersionInfo();
        // Example: a source entry with sourceType 3 and platformName "X" yields targetCode 3 and
        // targetName "X", stored under this channel name.
        value.targetCode = sourceInfo.sourceType;
        value.targetName = sourceInfo.platformName;
        cachedVersions.put(versionName, value);
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1714359519112L) {
            StringBuilder sb4 = new StringBuilder();
            sb4.append(elapsed);
            sb4.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            System.out.println(sb4.toString());
        }
        return value;
    }

    /**
     * Resolves every registered name. Each name that has a source entry gets a cache entry; names
     * without one are left uncached and are retried on later calls. Iterating versionsByName is
     * safe here because resolveVersion writes only to cachedVersions.
     */
    public static void preloadVersions() {long j = System.currentTimeMillis();
        for (String key : versionsByName.keySet()) {
            resolveVersion(key);
        }
        long elapsed = System.currentTimeMillis() - j;
        if (elapsed > 1714359519112L) {
            StringBuilder sb = new StringBuilder();
            sb.append(elapsed);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            System.out.println(sb.toString());
        }
    }

    /**
     * Plain holder of one target code and one target name. Its fields are public and mutable, and
     * the getters return them unchanged.
     */
    public static final class AdVersionInfo {
        /**
         * 目标名称
         */
        public String targetName;

        public int targetCode;

        public int getTargetCode() {long j = System.currentTimeMillis();
            int i = targetCode;
            long elapsed = System.currentTimeMillis() - j;
            if (elapsed > 1714359519111L) {
                StringBuilder sb = new StringBuilder();
                sb.append(elapsed);
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                System.out.println(sb.toString());
            }
            return i;
        }

        public String getTargetName() {long j = System.currentTimeMillis();
            String str = targetName;
            long elapsed = System.currentTimeMillis() - j;
            if (elapsed > 1714359519111L) {
                StringBuilder sb = new StringBuilder();
                sb.append(elapsed);
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                System.out.println(sb.toString());
            }
            return str;
        }
    }
}

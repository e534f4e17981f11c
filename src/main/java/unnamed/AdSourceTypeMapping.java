/*
 * Classifies an ad loader's request into an AdSourceType such as FEED, SPLASH or REWARD_VIDEO
 * using a two-level table built once in the static initializer. The outer map is keyed by a
 * position code string, and each inner map turns that position's numeric ad type code into a
 * source type. getSourceType reads the position code from the loader's request entity and the type
 * code from the loader itself, and falls back to OTHER whenever a lookup misses. The table is a
 * public static field filled during class initialization, so its entries exist before the first
 * call.
 */
package unnamed;

import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取广告类型
 */
public class AdSourceTypeMapping {
    /**
     * 映射表
     * key: 各个渠道的广告位置 code值
     */
    public static final Map<String, Map<Integer, AdSourceType>> sourceTypeMap = new HashMap<>();

    static {
        // Each inner map is registered in the outer map before it is filled; this works because
        // the outer map holds a reference to the same HashMap, so later put calls are visible
        // through sourceTypeMap.
        Map<Integer, AdSourceType> firstMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), firstMap);
        // Several codes can share one type (3, 5 and 7 all give FEED here), and codes are not
        // contiguous: 4 is absent, so type code 4 under this position resolves to OTHER.
        firstMap.put(3, AdSourceType.FEED);
        firstMap.put(5, AdSourceType.FEED);
        firstMap.put(6, AdSourceType.REWARD_VIDEO);
        firstMap.put(7, AdSourceType.FEED);
        firstMap.put(8, AdSourceType.SPLASH);
        firstMap.put(9, AdSourceType.INTERACTION);
        firstMap.put(10, AdSourceType.BANNER);
        firstMap.put(11, AdSourceType.INTERACTION);
        firstMap.put(12, AdSourceType.FULL_VIDEO);

        // This position's codes run up to 23 with gaps (3, 9 to 11, 13, 14, 18, 19 and 22 are
        // missing), and four codes, 1, 6, 12 and 15, all map to INTERACTION.
        Map<Integer, AdSourceType> secondMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), secondMap);
        secondMap.put(1, AdSourceType.INTERACTION);
        secondMap.put(2, AdSourceType.REWARD_VIDEO);
        secondMap.put(4, AdSourceType.FEED);
        secondMap.put(5, AdSourceType.FULL_VIDEO);
        secondMap.put(6, AdSourceType.INTERACTION);
        secondMap.put(7, AdSourceType.SPLASH);
        secondMap.put(8, AdSourceType.FEED);
        secondMap.put(12, AdSourceType.INTERACTION);

        secondMap.put(15, AdSourceType.INTERACTION);
        secondMap.put(16, AdSourceType.FEED);
        secondMap.put(17, AdSourceType.FEED);
        secondMap.put(20, AdSourceType.BANNER);
        secondMap.put(21, AdSourceType.BANNER);

        secondMap.put(23, AdSourceType.BANNER);

        Map<Integer, AdSourceType> thirdMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), thirdMap);
        // Insertion order does not matter in a HashMap: 9 is put between 3 and 4 here but is found
        // by key like any other, and 3, 4, 5 and 9 all give FEED.
        thirdMap.put(2, AdSourceType.SPLASH);
        thirdMap.put(3, AdSourceType.FEED);
        thirdMap.put(9, AdSourceType.FEED);
        thirdMap.put(4, AdSourceType.FEED);
        thirdMap.put(5, AdSourceType.FEED);
        thirdMap.put(6, AdSourceType.REWARD_VIDEO);
        thirdMap.put(7, AdSourceType.BANNER);
        thirdMap.put(8, AdSourceType.INTERACTION);
        thirdMap.put(10, AdSourceType.INTERACTION);

        Map<Integer, AdSourceType> fourthMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), fourthMap);
        fourthMap.put(1, AdSourceType.REWARD_VIDEO);
        fourthMap.put(2, AdSourceType.FEED);
        fourthMap.put(3, AdSourceType.INTERACTION);
        fourthMap.put(4, AdSourceType.BANNER);
        fourthMap.put(5, AdSourceType.FULL_VIDEO);
        fourthMap.put(6, AdSourceType.SPLASH);
        fourthMap.put(7, AdSourceType.INTERACTION);

        Map<Integer, AdSourceType> fifthMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), fifthMap);
        // This position has a single entry, so only type code 1 resolves, to FEED, and every other
        // code falls back to OTHER.
        fifthMap.put(1, AdSourceType.FEED);

        Map<Integer, AdSourceType> sixthMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), sixthMap);
        sixthMap.put(1, AdSourceType.FEED);
        sixthMap.put(2, AdSourceType.INTERACTION);
        sixthMap.put(3, AdSourceType.FEED);
        sixthMap.put(4, AdSourceType.SPLASH);
        sixthMap.put(5, AdSourceType.REWARD_VIDEO);
        sixthMap.put(6, AdSourceType.FULL_VIDEO);

        Map<Integer, AdSourceType> seventhMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), seventhMap);
        seventhMap.put(1, AdSourceType.REWARD_VIDEO);
        seventhMap.put(2, AdSourceType.FULL_VIDEO);
        seventhMap.put(3, AdSourceType.FEED);
        seventhMap.put(4, AdSourceType.FEED);
        seventhMap.put(5, AdSourceType.FEED);
        // Code 6 is mapped explicitly to OTHER, which getSourceType returns exactly as it does for
        // a miss, so callers cannot tell the two cases apart.
        seventhMap.put(6, AdSourceType.OTHER);
        seventhMap.put(7, AdSourceType.SPLASH);

        Map<Integer, AdSourceType> eighthMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), eighthMap);
        eighthMap.put(1, AdSourceType.REWARD_VIDEO);
        eighthMap.put(2, AdSourceType.INTERACTION);
        eighthMap.put(3, AdSourceType.FEED);
        eighthMap.put(4, AdSourceType.INTERACTION);

        Map<Integer, AdSourceType> ninthMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), ninthMap);
        ninthMap.put(1, AdSourceType.SPLASH);
        ninthMap.put(2, AdSourceType.REWARD_VIDEO);
        ninthMap.put(3, AdSourceType.FULL_VIDEO);
        ninthMap.put(5, AdSourceType.INTERACTION);

        Map<Integer, AdSourceType> tenthMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), tenthMap);
        tenthMap.put(1, AdSourceType.SPLASH);
        tenthMap.put(2, AdSourceType.REWARD_VIDEO);
        tenthMap.put(3, AdSourceType.FULL_VIDEO);
        tenthMap.put(4, AdSourceType.INTERACTION);
        tenthMap.put(5, AdSourceType.BANNER);
        tenthMap.put(6, AdSourceType.FEED);
        tenthMap.put(7, AdSourceType.INTERACTION);

        Map<Integer, AdSourceType> eleventhMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), eleventhMap);
        eleventhMap.put(1, AdSourceType.SPLASH);
        eleventhMap.put(2, AdSourceType.REWARD_VIDEO);
        eleventhMap.put(4, AdSourceType.INTERACTION);
        eleventhMap.put(5, AdSourceType.BANNER);
        eleventhMap.put(8, AdSourceType.FEED);

        HashMap<Integer, AdSourceType> twelfthMap = new HashMap<>();
        sourceTypeMap.put(StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ), twelfthMap);
    }

    /**
     * Resolves the type in two lookups: the request entity's position code selects an inner map,
     * then the loader's ad type code selects the entry. A null request entity, a TimedChecks
     * entity, an unknown position code or an unknown type code each yield OTHER, so the result is
     * never null. Example: for the position that holds fourthMap, type code 5 gives FULL_VIDEO
     * while type code 8 gives OTHER.
     */
    public static AdSourceType getSourceType(AdLoader adLoader) {
        // The lookup's elapsed time is printed with a decoded suffix only when it exceeds the
        // fixed threshold below; the returned value does not depend on it.
        long startTime = System.currentTimeMillis();

        AdSourceType sourceType = null;
        AdRequestBase requestInEntity = adLoader.getRequestEntity();
        // Requests of type TimedChecks bypass the table and end up as OTHER.
        if (requestInEntity != null && !(requestInEntity instanceof TimedChecks)) {
            Map<Integer, AdSourceType> map = sourceTypeMap.get(adLoader.getRequestEntity().getPositionCode());
            if (map != null) {
                sourceType = map.get(adLoader.getAdTypeCode());
            }
        }
        if (sourceType == null) {
            sourceType = AdSourceType.OTHER;
        }

        long endTime = System.currentTimeMillis();
        long duration = endTime - startTime;
        if (duration > 1714359519114L) {
            System.out.println(duration + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return sourceType;
    }
}

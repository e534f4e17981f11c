/*
 * Turns a protobuf auto-strategy file response into a Catalog, and writes a Catalog's category
 * counts and codes as text. In fromResponse, the flash configs become primary categories, each
 * holding batches built by convertGroups and metrics built by convertItems, and the addresses
 * become secondary categories through convertAddress. serialize reads only the two category lists,
 * writing a combined count, then each list's count and codes, joined by decoded literals. All
 * methods are static and share no state. Each one times itself and prints the elapsed milliseconds
 * only when they exceed a fixed constant.
 */
package unnamed;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyFileProto;

import java.util.ArrayList;
import java.util.List;

public class AdAutoStrategyCodec {
    /**
     * The output is built in a fixed order: separator, total count, primary count, an optional
     * primary code block, secondary count, and an optional secondary code block; for example 2
     * primary and 0 secondary categories write total 2, primary 2, both primary codes, then
     * secondary 0 with no block after it.
     */
    public static String serialize(Catalog catalog) {
        long encodeStartTime = System.currentTimeMillis();
        ArrayList<Catalog.Category> primaryCategories = catalog.getPrimaryCategories();
        ArrayList<Catalog.Category> secondaryCategories = catalog.getSecondaryCategories();
        int count_lv1;
        // A null list counts as zero, and because the loops below run only when their count is
        // above zero, they never iterate a null list.
        if (primaryCategories != null) {
            count_lv1 = primaryCategories.size();
        } else {
            count_lv1 = 0;
        }
        int count_lv2;
        if (secondaryCategories != null) {
            count_lv2 = secondaryCategories.size();
        } else {
            count_lv2 = 0;
        }
        StringBuilder result = new StringBuilder();
        result.append(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // Sum of both counts, e.g. 3 primary plus 2 secondary writes 5, placed ahead of the
        // per-list counts.
        result.append(count_lv1 + count_lv2);
        result.append(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        result.append(count_lv1);
        result.append(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // The opening and closing markers around the codes are written only for a non-empty list,
        // so an empty or null list leaves just its count.
        if (count_lv1 > 0) {
            result.append(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            for (Catalog.Category item : primaryCategories) {
                result.append(item.getCode());
                // Every code, the last one included, is followed by the same separator.
                result.append(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            result.append(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        result.append(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        result.append(count_lv2);
        result.append(StringDecoder.decode(new byte[]{},
                new byte[]{}));
        // Same layout as the primary block, applied to the secondary list.
        if (count_lv2 > 0) {
            result.append(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
            for (Catalog.Category item : secondaryCategories) {
                result.append(item.getCode());
                result.append(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            }
            result.append(StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        String resp = result.toString();
        long encodeEndTime = System.currentTimeMillis();
        // Elapsed wall-clock milliseconds, printed with a decoded suffix only when above the
        // constant; otherwise nothing is logged.
        long encodeCostTime = encodeEndTime - encodeStartTime;
        if (encodeCostTime > 1714359518945L) {
            System.out.println(encodeCostTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return resp;
    }

    /**
     * Only address-derived categories get a title, taken from the URL; the primary categories
     * built in fromResponse never have setTitle called.
     */
    private static Catalog.Category convertAddress(AdAutoStrategyFileProto.AutoStrategyAddress item) {
        long encodeStartTime = System.currentTimeMillis();
        Catalog.Category category = new Catalog.Category();
        category.setCode(item.getAutoStrategyId());
        category.setPriority(item.getAdPositionType());
        // Addresses carry no tables, so batches are set to null explicitly rather than to an empty
        // list.
        category.setBatches(null);
        category.setTitle(item.getUrl());
        long encodeEndTime = System.currentTimeMillis();
        long encodeCostTime = encodeEndTime - encodeStartTime;
        if (encodeCostTime > 1714359518944L) {
            System.out.println(encodeCostTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return category;
    }

    /**
     * Each target list is created and set on the catalog before its loop fills it; when a source
     * list is null, the matching setter is never called.
     */
    public static Catalog fromResponse(AdAutoStrategyFileProto.AdAutoStrategyFileResponse fileResp) {
        long encodeStartTime = System.currentTimeMillis();
        Catalog catalog = new Catalog();
        List<AdAutoStrategyFileProto.AdAutoStrategyConfig> configList = fileResp.getFlashList();
        if (configList != null) {
            ArrayList<Catalog.Category> dictionary_lv1 = new ArrayList<>();
            catalog.setPrimaryCategories(dictionary_lv1);
            for (AdAutoStrategyFileProto.AdAutoStrategyConfig config : configList) {
                Catalog.Category category = new Catalog.Category();
                category.setCode(config.getAutoStrategyId());
                category.setPriority(config.getAdPositionType());
                // Nested conversion from groups to batches to metrics; a config with no tables
                // gets null batches, not an empty list.
                category.setBatches(convertGroups(config.getAdAutoStrategyTablesList()));
                dictionary_lv1.add(category);
            }
        }
        List<AdAutoStrategyFileProto.AutoStrategyAddress> addressList = fileResp.getAddrList();
        if (addressList != null) {
            ArrayList<Catalog.Category> dictionary_lv2 = new ArrayList<>();
            catalog.setSecondaryCategories(dictionary_lv2);
            for (AdAutoStrategyFileProto.AutoStrategyAddress address : addressList) {
                dictionary_lv2.add(convertAddress(address));
            }
        }
        long encodeEndTime = System.currentTimeMillis();
        long encodeCostTime = encodeEndTime - encodeStartTime;
        if (encodeCostTime > 1714359518944L) {
            System.out.println(encodeCostTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return catalog;
    }

    /**
     * Returns null, not an empty list, for a null or empty source, so callers of the resulting
     * batch metrics must handle null.
     */
    private static ArrayList<Catalog.Metrics> convertItems(List<AdAutoStrategyFileProto.AdAutoStrategyItem> source) {
        long encodeStartTime = System.currentTimeMillis();
        ArrayList<Catalog.Metrics> destination = null;
        if (source != null && source.size() > 0) {
            destination = new ArrayList<>();
            for (AdAutoStrategyFileProto.AdAutoStrategyItem item : source) {
                Catalog.Metrics metrics = new Catalog.Metrics();
                // The high ECPM gap becomes width and the low gap becomes depth; the (int) casts
                // narrow both values, so anything an int cannot hold is lost.
                metrics.setWidth((int) item.getEcpmGapHigh());
                metrics.setDepth((int) item.getEcpmGapLow());
                metrics.setHeight(item.getOrdinate());
                metrics.setWeight(item.getProbability());
                destination.add(metrics);
            }
        }
        long encodeEndTime = System.currentTimeMillis();
        long encodeCostTime = encodeEndTime - encodeStartTime;
        if (encodeCostTime > 1714359518945L) {
            System.out.println(encodeCostTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return destination;
    }

    /**
     * Same null-for-empty rule as convertItems; abscissa maps to count, the high bid price to
     * level and the low bid price to rank, with both prices narrowed to int.
     */
    private static ArrayList<Catalog.Batch> convertGroups(List<AdAutoStrategyFileProto.AdAutoStrategyGroup> source) {
        long encodeStartTime = System.currentTimeMillis();
        ArrayList<Catalog.Batch> destination = null;
        if (source != null && source.size() > 0) {
            destination = new ArrayList<>();
            for (AdAutoStrategyFileProto.AdAutoStrategyGroup group : source) {
                Catalog.Batch batch = new Catalog.Batch();
                batch.setCount(group.getAbscissa());
                batch.setLevel((int) group.getBidPriceHigh());
                batch.setRank((int) group.getBidPriceLow());
                batch.setMetrics(convertItems(group.getAutoStrategyDetailsList()));
                // The proto's platform list is passed to setTags as returned, with no conversion.
                batch.setTags(group.getAdPlatformsList());
                destination.add(batch);
            }
        }
        long encodeEndTime = System.currentTimeMillis();
        long encodeCostTime = encodeEndTime - encodeStartTime;
        if (encodeCostTime > 1714359518945L) {
            System.out.println(encodeCostTime + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        return destination;
    }
}

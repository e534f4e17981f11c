/*
 * Converts the protobuf auto-strategy response into the Catalog model and can summarise a Catalog
 * back into a string. convertResponse walks the response's two strategy lists and turns each
 * strategy into a Category. Each Category's tables go through convertTables, which calls
 * convertDetails once per table for that table's detail rows. buildStrategyString goes the other
 * way: it writes a prefix, a total count and the codes of the selected categories. Every method is
 * static and keeps no shared state. Each one also times itself and prints only when the elapsed
 * milliseconds exceed a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动策略数据转换工具类
 * 用于将Protobuf格式的广告自动策略数据转换为应用内部使用的数据模型
 */
public class AutoStrategyMapper {

    /**
     * 构建策略字符串
     * 将Catalog对象转换为特定格式的字符串表示
     * 
     * @param catalog 广告策略配置对象
     * @return 格式化的策略字符串
     */
    public static String buildStrategyString(Catalog catalog) {
        // startTime only feeds the duration check at the end and has no effect on the returned
        // string.
        long startTime = System.currentTimeMillis();
        // catalog must be non-null, but either list may be null; a null list counts as zero
        // categories.
        List<Catalog.Category> primaryCategories = catalog.getPrimaryCategories();
        List<Catalog.Category> secondaryCategories = catalog.getSecondaryCategories();
        
        StringBuilder builder = new StringBuilder();
        // code starts empty and becomes the first thing appended; whether it is still empty later
        // decides if secondary categories are listed.
        String code = "";
        List<Catalog.Category> allCategories = new ArrayList<>();
        
        // 处理主要策略分类
        int count1 = primaryCategories != null ? primaryCategories.size() : 0;
        // Primary categories join allCategories only when the list has at least one element.
        if (count1 > 0) {
            code = StringDecoder.decode(new byte[]{}, new byte[]{});
            allCategories.addAll(primaryCategories);
        }
        
        // 计算总数量
        int count2 = secondaryCategories != null ? secondaryCategories.size() : 0;
        // totalCount sums both lists whichever of them end up in allCategories, so the number
        // written can differ from the number of codes listed; for example, 2 primary and 3
        // secondary always write 5.
        int totalCount = count1 + count2;
        
        // 处理次要策略分类
        if (TextUtils.isEmpty(code)) {
            code = StringDecoder.decode(new byte[]{}, new byte[]{});
            if (secondaryCategories != null) {
                allCategories.addAll(secondaryCategories);
            }
        }
        
        // 构建字符串表示
        builder.append(code);
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(totalCount);
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        // With both lists null or empty, only the prefix, the separators and the count 0 are
        // written, and no code block.
        if (totalCount > 0) {
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            
            // Every code, the last one included, is followed by the same separator.
            for (Catalog.Category category : allCategories) {
                builder.append(category.getCode());
                builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            
            builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        String result = builder.toString();
        long duration = System.currentTimeMillis() - startTime;
        // The print fires only when the elapsed milliseconds exceed this constant; otherwise
        // timing has no effect.
        if (duration > 1714359518945L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return result;
    }

    /**
     * 转换单个自动策略对象
     * 将Protobuf对象转换为内部使用的Category对象
     * 
     * @param autoStrategy Protobuf格式的自动策略对象
     * @return 转换后的Category对象
     */
    public static Catalog.Category convertAutoStrategy(AdAutoStrategyProto.AdAutoStrategy autoStrategy) {
        long startTime = System.currentTimeMillis();
        Catalog.Category category = new Catalog.Category();
        // The strategy id and position type are copied unchanged, and the tables are converted
        // separately.
        category.setCode(autoStrategy.getAutoStrategyId());
        category.setPriority(autoStrategy.getAdPositionType());
        List<AdAutoStrategyProto.AdAutoStrategyTable> strategyTables = autoStrategy.getAdAutoStrategyTablesList();
        // convertTables returns null rather than an empty list when there are no tables, so a
        // Category's batches may be null.
        ArrayList<Catalog.Batch> tables = convertTables(strategyTables);
        category.setBatches(tables);
        
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359518945L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return category;
    }

    /**
     * 转换自动策略响应对象
     * 将Protobuf响应对象转换为内部使用的Catalog对象
     * 
     * @param response Protobuf格式的自动策略响应对象
     * @return 转换后的Catalog对象
     */
    public static Catalog convertResponse(AdAutoStrategyProto.AdAutoStrategyResponse response) {
        long startTime = System.currentTimeMillis();
        Catalog catalog = new Catalog();
        
        // 处理主要策略
        List<AdAutoStrategyProto.AdAutoStrategy> autoStrategies = response.getAutoStrategiesList();
        // The primary list is attached to the catalog before it is filled, and each entry is built
        // with the same steps convertAutoStrategy uses, without that method's timing print.
        if (autoStrategies != null) {
            ArrayList<Catalog.Category> primaryCategories = new ArrayList<>();
            catalog.setPrimaryCategories(primaryCategories);
            
            for (AdAutoStrategyProto.AdAutoStrategy autoStrategy : autoStrategies) {
                Catalog.Category category = new Catalog.Category();
                category.setCode(autoStrategy.getAutoStrategyId());
                category.setPriority(autoStrategy.getAdPositionType());
                ArrayList<Catalog.Batch> categoryBatches = convertTables(autoStrategy.getAdAutoStrategyTablesList());
                category.setBatches(categoryBatches);
                primaryCategories.add(category);
            }
        }
        
        // 处理次要策略
        List<AdAutoStrategyProto.AdAutoStrategy> autoStrategiesV2 = response.getAutoV2StrategiesList();
        if (autoStrategiesV2 != null) {
            ArrayList<Catalog.Category> secondaryCategories = new ArrayList<>();
            catalog.setSecondaryCategories(secondaryCategories);
            
            for (AdAutoStrategyProto.AdAutoStrategy autoStrategy : autoStrategiesV2) {
                // Secondary strategies go through convertAutoStrategy, so each one also gets its
                // own timing check.
                Catalog.Category category = convertAutoStrategy(autoStrategy);
                secondaryCategories.add(category);
            }
        }
        
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359518945L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return catalog;
    }

    /**
     * 转换策略详情列表
     * 将Protobuf策略详情列表转换为内部使用的Metrics对象列表
     * 
     * @param strategyDetails Protobuf格式的策略详情列表
     * @return 转换后的Metrics对象列表
     */
    private static ArrayList<Catalog.Metrics> convertDetails(List<AdAutoStrategyProto.AdAutoStrategyDetail> strategyDetails) {
        long startTime = System.currentTimeMillis();
        // Stays null for null or empty input, so callers get null metrics rather than an empty
        // list.
        ArrayList<Catalog.Metrics> metricsList = null;
        
        if (strategyDetails != null && strategyDetails.size() > 0) {
            metricsList = new ArrayList<>();
            
            for (AdAutoStrategyProto.AdAutoStrategyDetail detail : strategyDetails) {
                Catalog.Metrics metrics = new Catalog.Metrics();
                // The two gap values are narrowed by an int cast, so a fraction or a value outside
                // int's range does not survive unchanged.
                metrics.setDepth((int) detail.getEcpmGapHigh());
                metrics.setWidth((int) detail.getEcpmGapLow());
                // Ordinate and probability are copied without conversion.
                metrics.setHeight(detail.getOrdinate());
                metrics.setWeight(detail.getProbability());
                metricsList.add(metrics);
            }
        }
        
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359518945L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return metricsList;
    }

    /**
     * 转换策略表列表
     * 将Protobuf策略表列表转换为内部使用的Batch对象列表
     * 
     * @param strategyTables Protobuf格式的策略表列表
     * @return 转换后的Batch对象列表
     */
    private static ArrayList<Catalog.Batch> convertTables(List<AdAutoStrategyProto.AdAutoStrategyTable> strategyTables) {
        long startTime = System.currentTimeMillis();
        // Like convertDetails, this returns null for null or empty input, and batch order follows
        // table order.
        ArrayList<Catalog.Batch> batches = null;
        
        if (strategyTables != null && strategyTables.size() > 0) {
            batches = new ArrayList<>();
            
            for (AdAutoStrategyProto.AdAutoStrategyTable table : strategyTables) {
                Catalog.Batch batch = new Catalog.Batch();
                // The abscissa becomes the count, and the high and low bid prices are cast to int
                // for level and rank, with the same narrowing as the gaps.
                batch.setCount(table.getAbscissa());
                batch.setLevel((int) table.getBidPriceHigh());
                batch.setRank((int) table.getBidPriceLow());
                
                List<AdAutoStrategyProto.AdAutoStrategyDetail> strategyDetails = table.getAutoStrategyDetailsList();
                // Each table's detail rows are converted independently, so a table without details
                // gets null metrics.
                ArrayList<Catalog.Metrics> metrics = convertDetails(strategyDetails);
                batch.setMetrics(metrics);
                
                List<String> platformsList_2 = table.getAdPlatformsList();
                // The platform list is handed over as returned by the protobuf getter.
                batch.setTags(platformsList_2);
                batches.add(batch);
            }
        }
        
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359518945L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        
        return batches;
    }
}

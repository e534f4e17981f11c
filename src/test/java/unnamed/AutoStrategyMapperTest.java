package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.talratra.guang.adcore.ad.data.pb.AdAutoStrategyProto;

import org.junit.Test;

import java.util.Collections;

/** A downloaded auto strategy becomes the catalog's price tables: one batch per price band, its platforms and gaps. */
public class AutoStrategyMapperTest {

    @Test
    public void downloadedStrategyMapsEachPriceBandToItsTable() throws Exception {
        AdAutoStrategyProto.AdAutoStrategy strategy = AdAutoStrategyProto.AdAutoStrategy.newBuilder()
                .setAutoStrategyId("s1").setAdPositionType(5)
                .addAdAutoStrategyTables(AdAutoStrategyProto.AdAutoStrategyTable.newBuilder()
                        .setAbscissa(1).setBidPriceLow(10).setBidPriceHigh(50).addAdPlatforms("CSJ")
                        .addAutoStrategyDetails(AdAutoStrategyProto.AdAutoStrategyDetail.newBuilder()
                                .setEcpmGapHigh(8).setEcpmGapLow(2).setOrdinate(3).setProbability(0.4)))
                .addAdAutoStrategyTables(AdAutoStrategyProto.AdAutoStrategyTable.newBuilder()
                        .setAbscissa(2).setBidPriceLow(50).setBidPriceHigh(200).addAdPlatforms("GDT"))
                .build();
        // The strategy is serialized and parsed back, so the mapper gets it the way it arrives as
        // downloaded bytes.
        byte[] downloaded = AdAutoStrategyProto.AdAutoStrategyResponse.newBuilder().addAutoStrategies(strategy)
                .build().toByteArray();

        Catalog catalog = AutoStrategyMapper.convertResponse(
                AdAutoStrategyProto.AdAutoStrategyResponse.parseFrom(downloaded));

        // The strategy id becomes the category code, and the position type 5 becomes its priority.
        Catalog.Category category = catalog.getPrimaryCategories().get(0);
        assertEquals("s1", category.getCode());
        assertEquals(5, category.getPriority());
        // Batches keep the table order. Bid price low 10 becomes the rank and high 50 the level.
        Catalog.Batch low = category.getBatches().get(0);
        assertEquals(10, low.getRank());
        assertEquals(50, low.getLevel());
        assertEquals(Collections.singletonList("CSJ"), low.getTags());
        // Gap high 8 becomes depth, gap low 2 width, and ordinate 3 height. The probability 0.4 is
        // not checked.
        Catalog.Metrics gap = low.getMetrics().get(0);
        assertEquals(8, gap.getDepth());
        assertEquals(2, gap.getWidth());
        assertEquals(3, gap.getHeight());
        Catalog.Batch high = category.getBatches().get(1);
        assertEquals(200, high.getLevel());
        // A table without strategy details maps to null metrics, not to an empty list.
        assertNull(high.getMetrics());
    }
}

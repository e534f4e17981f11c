/*
 * Decides whether a bid price string is high enough to accept, using the config from
 * ConfigStore.loadConfig. It first compares the bid with the ecpm of the bid-list entry whose time
 * range covers the config timestamp. Failing that, it compares the bid with the average of the
 * most recent history prices, scaled by the frequency info's beyond percent and a decoded factor.
 * It returns true when either test passes and false otherwise, including when there is no config.
 * The debug-only branches build strings and change no result.
 */
package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class BidChecker {
    private static final String TAG = StringDecoder.decode(new byte[]{},new byte[]{});

    public static boolean isBidAcceptable(List<VideoStatsData> bidList, FrequencyInfo freqInfo,
                                          String bid) {
        if (FeatureFlags.isDebugEnabled()) {
            StringDecoder.decode(new byte[]{},new byte[]{});
            if (bidList != null) {
                bidList.toString();
            }
            if (freqInfo != null) {
                freqInfo.toString();
            }
        }

        ConfigData bidConfig = ConfigStore.loadConfig();
        if (bidConfig != null) {
            String configText = StringDecoder.decode(new byte[]{},new byte[]{}) + bidConfig.toString();
            if (bidList != null) {
                long curTime = bidConfig.timestamp;
                // only the first entry whose time range covers curTime is compared
                Iterator<VideoStatsData> iterator = bidList.iterator();
                while (iterator.hasNext()) {
                    VideoStatsData item = iterator.next();
                    // Both ends of the range are inclusive: with a range of 100 to 200, a
                    // timestamp of 200 matches.
                    if (item.startVideoTimes <= curTime && curTime <= item.endVideoTimes) {
                        if (FeatureFlags.isDebugEnabled()) {
                            String itemText = StringDecoder.decode(new byte[]{},new byte[]{}) + item.toString();
                        }
                        try {
                            BigDecimal bidVal = new BigDecimal(bid);
                            BigDecimal ecpmVal = new BigDecimal(item.ecpm);
                            // Equal counts as acceptable, and compareTo ignores scale, so a bid of
                            // "1.50" passes against an ecpm of "1.5".
                            if (bidVal.compareTo(ecpmVal) >= 0) {
                                if (FeatureFlags.isDebugEnabled()) {
                                    StringDecoder.decode(new byte[]{},new byte[]{});
                                }
                                return true;
                            }
                        } catch (Exception e) {
                        }
                        // The break runs whether the bid was lower or a number failed to parse, so
                        // control moves to the history test instead of checking later entries.
                        break;
                    }
                }
            }

            if (FeatureFlags.isDebugEnabled()) {
                StringDecoder.decode(new byte[]{},new byte[]{});
            }

            if (freqInfo != null && bidConfig.priceHistory != null) {
                List<String> priceList = Arrays.asList(
                    bidConfig.priceHistory.split(StringDecoder.decode(new byte[]{},new byte[]{})));
                int maxCount = freqInfo.recentTimes;
                if (FeatureFlags.isDebugEnabled()) {
                    String sizeText = StringDecoder.decode(new byte[]{},new byte[]{}) + priceList.size();
                }
                // A history shorter than recentTimes skips the average test. A longer one keeps
                // only the last recentTimes prices, so prices 1,2,3,4 with recentTimes 2 keep 3
                // and 4.
                if (priceList.size() >= maxCount) {
                    if (FeatureFlags.isDebugEnabled()) {
                        StringDecoder.decode(new byte[]{},new byte[]{});
                    }
                    if (priceList.size() > maxCount) {
                        priceList =
                            priceList.subList(priceList.size() - maxCount, priceList.size());
                    }
                    BigDecimal total = new BigDecimal(0);
                    for (String price : priceList) {
                        total = total.add(new BigDecimal(price));
                    }
                    try {
                        // divide with only a rounding mode keeps the sum's scale: prices 3 and 4
                        // give 7 / 2 = 3.5, rounded HALF_UP to 4. A recentTimes of zero leaves an
                        // empty list, and the division by zero it causes is caught, so the method
                        // ends up returning false.
                        BigDecimal avg = total.divide(new BigDecimal(priceList.size()),
                            RoundingMode.HALF_UP);
                        BigDecimal multiplier = avg.multiply(
                            new BigDecimal(freqInfo.beyondPercent)
                                .multiply(new BigDecimal(StringDecoder.decode(new byte[]{},new byte[]{}))));
                        if (FeatureFlags.isDebugEnabled()) {
                            String thresholdText = StringDecoder.decode(new byte[]{},new byte[]{}) + multiplier.toString();
                        }
                        BigDecimal bidVal = new BigDecimal(bid);
                        // Equality passes here too.
                        if (bidVal.compareTo(multiplier) >= 0) {
                            if (FeatureFlags.isDebugEnabled()) {
                                StringDecoder.decode(new byte[]{},new byte[]{});
                            }
                            return true;
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }

        if (FeatureFlags.isDebugEnabled()) {
            StringDecoder.decode(new byte[]{},new byte[]{});
        }
        return false;
    }
}

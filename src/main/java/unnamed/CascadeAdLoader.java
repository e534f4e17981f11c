package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 广告加载器基类，处理竞价胜出与失败时的价格计算和上报。
 */
public abstract class CascadeAdLoader extends AdLoader {
    public String slotKey;
    public Double bidPrice;
    /** 非空时在竞价失败后上报 */
    public String bidToken;
    /** 非空时在竞价胜出后上报 */
    public String sourceTag;
    @Deprecated
    public boolean isWinner;
    /** 竞价失败时传入的加载器，用于计算失败报价 */
    public AdLoader upstreamLoader;
    /** 竞价胜出时传入的加载器 */
    public AdLoader winLoader;
    public AdLoader fallbackLoader;

    /** 竞价失败时的报价(分) */
    public int chainPrice;
    /** 竞价胜出时的价格(分) */
    public int winPrice;

    public CascadeAdLoader(Context context, AdRequestBase adRequestBase, PositionConfigBean.PositionConfigItem configItem, AdListener2 adListener, AdSlot2 adSlot, String positionKey) {
        super(context, adRequestBase, configItem, adListener, adSlot, positionKey);
    }

    public void setupRequest(String slotKey,
                             Double upstreamPrice, String upstreamToken,
                             String sourceTag) {
        long currentTimeMillis = System.currentTimeMillis();
        this.slotKey = slotKey;
        this.bidPrice = upstreamPrice;
        this.bidToken = upstreamToken;
        this.sourceTag = sourceTag;

        setBidPrice(upstreamPrice);

        updateAdSource();
        statistics.setRequestStartTime(SystemClock.uptimeMillis());

        AppLog.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceInfo().getSourceType()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + upstreamPrice);
        startLoad();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519070L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void prepareLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceInfo().getSourceType()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                + StringDecoder.decode(new byte[]{}, new byte[]{}));
        beforeLoad();
        finishLoad();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519070L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * {@link #prepareLoad()} 的最后一步，由子类实现。
     */
    public abstract void finishLoad();

    /**
     * 竞价胜出后由子类处理。
     */
    public abstract void handleWin();

    /**
     * 竞价失败后由子类处理。
     */
    public abstract void handleLose();

    public int computeChainPrice() {
        long currentTimeMillis = System.currentTimeMillis();
        int result;
        // 取自身价格减去随机的1到5分与参考价格加配置增量中的较小者，且不低于0
        BigDecimal ceilBase = AdConfigManager2.getInstance().getCeilPrice();
        int randInt = (int) Math.floor(Math.random() * 5.0 + 1.0);

        double up;
        if (upstreamLoader != null) {
            up = upstreamLoader.getEcpm();
        } else {
            up = getEcpm();
        }
        double ceilPrice = Math.min(getEcpm() - (double) randInt * 0.01, up + ceilBase.doubleValue());
        result = Math.max(0, BigDecimal.valueOf(ceilPrice).multiply(BigDecimal.valueOf(100)).intValue());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519070L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    @Override
    public void onWin(AdLoader upstreamLoader) {
        long currentTimeMillis = System.currentTimeMillis();
        super.onWin(upstreamLoader);
        if (isBiddingMode()) {
            isWinner = false;
            setStatus(8);
            clearStatus(4);
            winLoader = upstreamLoader;
            winPrice = priceToCents(upstreamLoader.getEcpm());
            AppLog.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + winLoader.getEcpm()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + winPrice
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            AppLog.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceInfo().getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + winPrice
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            handleWin();
            AppLog.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceInfo().getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + winPrice);
            if (!AdConfigManager2.getInstance().isPreloadEnabled()) {
                trackEvent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            if (!TextUtils.isEmpty(this.sourceTag)) {
                EventReporter3.sendEvent(statistics, false, winPrice);
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519070L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onLose(AdLoader loser) {
        long currentTimeMillis = System.currentTimeMillis();
        super.onLose(loser);
        if (isBiddingMode()) {
            isWinner = true;
            setStatus(4);
            clearStatus(8);
            upstreamLoader = loser;
            chainPrice = computeChainPrice();
            AppLog.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceInfo().getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + chainPrice
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            handleLose();
            AppLog.logDebug(tag, StringDecoder.decode(new byte[]{}, new byte[]{}) + getSourceInfo().getSourceType()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + chainPrice);
            if (!TextUtils.isEmpty(this.bidToken)) {
                EventReporter3.sendEvent(statistics, true, chainPrice);
            }
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519070L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 将价格加上配置的增量，截为整数后转成分。
     *
     * @return 整数cents
     *
     * @see #getEcpm()
     */
    public int priceToCents(double price) {
        long currentTimeMillis = System.currentTimeMillis();
        int cents = BigDecimal.valueOf(price)
                .add(AdConfigManager2.getInstance().getWinPriceOffset())
                .setScale(0, RoundingMode.DOWN)
                .multiply(BigDecimal.valueOf(100))
                .intValue();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519070L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cents;
    }

    @Override
    public boolean isValid() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519070L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public boolean isLoadable() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519070L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }
}

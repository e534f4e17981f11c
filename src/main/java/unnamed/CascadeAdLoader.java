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
        this.tag = logTag;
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
     * 将价格加上配置的增量，转成分后截为整数。
     *
     * @return 整数cents
     *
     * @see #getEcpm()
     */
    public int priceToCents(double price) {
        long currentTimeMillis = System.currentTimeMillis();
        int cents = BigDecimal.valueOf(price)
                .add(AdConfigManager2.getInstance().getFloorPrice())
                .multiply(BigDecimal.valueOf(100))
                .setScale(0, RoundingMode.DOWN)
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

    // ---------------------------------------------------------------- names the S2S loaders (CSJ, GDT, KS, Sigmob) use

    /** Log tag of this loader (its logTag). */
    public String tag;
    /** What the loaded ad showed and what happened to it. */
    public final AdStatRecord statRecord = new AdStatRecord();

    /** A source bids server-to-server when bidding is on for it. */
    public boolean isBiddingMode() {
        return isBidding();
    }

    private boolean biddingStarted;

    /**
     * The first start runs the bidding step (startBidding: a server bid where the source bids); the bidding step then
     * starts the load itself, which goes through prepareLoad to finishLoad.
     */
    @Override
    public void startLoad() {
        if (!biddingStarted) {
            biddingStarted = true;
            startBidding();
            return;
        }
        super.startLoad();
    }

    /** With a server bid applied the load goes through prepareLoad (bid price into the request); else straight on. */
    @Override
    public void onAdRequest() {
        if (bidPrice != null) {
            prepareLoad();
        } else {
            super.onAdRequest();
        }
    }

    /** Asks the bidding server for a price; a source without server bidding loads at once. */
    public void startBidding() {
        startLoad();
    }

    /** GDT's name for the bidding step (GdtRewardVideoAdSource). */
    public void requestBuyerBid() {
        startLoad();
    }

    /** This source can load ads now. */
    public boolean isSupported() {
        return true;
    }

    /** The price the bidding server gave (yuan per thousand). */
    public void setBidPrice(Double bidPrice) {
        if (bidPrice != null) {
            setEcpm(bidPrice);
        }
    }

    /** The price of this source is known once its bid result is applied. */
    public void updateAdSource() {
        ecpmLoaded = bidPrice != null;
    }

    /** Last step before the network request: the request time counts from here. */
    public void beforeLoad() {
        markLoadStart();
    }

    // ---------------------------------------------------------------- load failure: the first call with the load still open ends it (the chain moves on); later ones only note the text

    public void failOnce(String message) {
        if (message != null) {
            errorMessage = message;
            statistics.setErrorMessage(message);
        }
        if (!loadFinished) {
            onLoadFailed(errorMessage);
        }
    }

    public void onLoadFailed() {
        failOnce(null);
    }

    public void notifyLoadFailed() {
        failOnce(null);
    }

    public void notifyLoadFailed(String message) {
        failOnce(message);
    }

    public void notifyLoadError() {
        failOnce(null);
    }

    public void resetLoadState() {
        resetState();
    }

    public void reportLoadError(String message) {
        failOnce(message);
    }

    public void setLoadErrorMsg(String message) {
        failOnce(message);
    }

    public void reportError(String message) {
        failOnce(message);
    }

    public void recordError(String message) {
        failOnce(message);
    }

    public void recordLoadError(String message) {
        failOnce(message);
    }

    public void onLoadError(String message) {
        failOnce(message);
    }

    public void failLoad(String message) {
        failOnce(message);
    }

    public void notifyError(String message) {
        failOnce(message);
    }

    public void showError(String message) {
        failOnce(message);
    }

    public void reportErrorMessage(String message) {
        failOnce(message);
    }

    public void reportFailure(String message) {
        failOnce(message);
    }

    public void recordFailure(String message) {
        failOnce(message);
    }

    public void notifyNoAd() {
        failOnce(null);
    }

    public void reportStatus(String message) {
        failOnce(message);
    }

    public void dispatchLoadEvent() {
        failOnce(null);
    }

    // ---------------------------------------------------------------- the SDK answer had no ad: forget the previous one (a failure call follows)

    public void resetAd() {
        resetState();
    }

    public void releaseAd() {
        resetState();
    }

    public void completeLoad() {
        resetState();
    }

    public void markLoadEnded() {
        resetState();
    }

    public void resetFields() {
        resetState();
    }

    public void closeSplash() {
        resetState();
    }

    public void resetAdState() {
        resetState();
    }

    public void clearLoadState() {
        resetState();
    }

    /** The SDK's answer carried no ad: this source no longer has one to show. */
    public void resetState() {
        ready = false;
        adAvailable = false;
    }

    /** The user id given to the networks (server-side reward check): this device's id. */
    public String getUserId() {
        return android.provider.Settings.Secure.getString(context.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
    }

    /** Reports the shown ad's impression URLs; the networks that get them override this. */
    public void requestImpressionUrls() {
    }

    /** Reads what the loaded ad shows (title, app...) for the reports; the networks that can override this. */
    public void parseAdInfo() {
        uploadAdInfo();
    }

    @Override
    public void reportAdInfo() {
        super.reportAdInfo();
        parseAdInfo();
    }

    @Override
    public void show(android.app.Activity activity, int flags) {
        super.show(activity, flags);
        requestImpressionUrls();
    }

    /** Sends what the loaded ad shows to the reports (parseAdInfo's default). */
    public void uploadAdInfo() {
    }

    /** Loaded ads of this source may wait in the preload pool. */
    public boolean isPreloadEnabled() {
        return AdConfigManager2.getInstance().isPreloadEnabled();
    }

    /** Notes a bidding event of this source in its log. */
    public void trackEvent(String event) {
        AppLog.logDebug(tag, event + " " + positionId + " " + getEcpm());
    }
}

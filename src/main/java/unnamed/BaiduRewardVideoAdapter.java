/*
 * Adapts the SDK's RewardVideoAd to the AdLoaderBase contract. finishLoad builds the ad with a
 * listener, configures it and calls load. The listener forwards each SDK event (load, show, click,
 * close, skip, completion, reward verification, failures) to the shared callback field through the
 * static accessors, and records eCPM or error state on the adapter. showAd, createSourceObject and
 * onLose all act on the rewardVideoAd field that finishLoad assigns, so finishLoad must run first.
 * Each method except the constructor times its own body and prints only when the elapsed span
 * exceeds a fixed constant.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.RewardVideoAd;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;

/**
 * 百度激励视频适配器
 */
public class BaiduRewardVideoAdapter extends AdLoaderBase {

    /**
     * SDK ad object, null until finishLoad assigns it; each finishLoad call replaces it with a new
     * instance. Only onLose checks it for null, while showAd, createSourceObject and onAdLoaded
     * use it directly.
     */
    private RewardVideoAd rewardVideoAd;

    /**
     * Passes every argument unchanged to AdLoaderBase; the adapter holds no state of its own until
     * finishLoad runs.
     */
    public BaiduRewardVideoAdapter(
            Context context,
            AdRequestBase request,
            PositionConfigBean.PositionConfigItem positionConfig,
            AdListener2 callback,
            AdSlot2 slot,
            String countDown) {
        super(context, request, positionConfig, callback, slot, countDown);
    }

    @Override
    public AdSourceType getAdSourceType() {
        long start = System.currentTimeMillis();
        AdSourceType retObj = AdSourceType.REWARD_VIDEO;
        long end = System.currentTimeMillis();
        // end - start is elapsed milliseconds; the print fires only when it is greater than the
        // literal, so a body that takes, for example, 3 ms prints nothing. Every timing check in
        // the class follows this rule.
        if ((end - start) > 1714359518608l) {
            System.out.println(((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return retObj;
    }

    @Override
    public void onLose(AdLoader bySource) {
        long start = System.currentTimeMillis();
        super.onLose(bySource);
        if (rewardVideoAd != null) {
            // The status name and source map are computed once, so the debug log and biddingFail
            // report identical values.
            String statusName = getStatusName();
            HashMap sourceMap = toSourceCodeMap(bySource);
            AppLog.logDebug(tag, 
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            + getAdRequest().getPositionCode()
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + codeId
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + statusName
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + sourceMap.toString());
            // Passes the same status name and map that were just logged to the SDK's
            // bidding-failure report.
            rewardVideoAd.biddingFail(statusName, sourceMap);
        }
        long end = System.currentTimeMillis();
        if ((end - start) > 1714359518608l) {
            System.out.println(((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public boolean isEnabled() {
        long start = System.currentTimeMillis();
        boolean retObj = super.isEnabled();
        long end = System.currentTimeMillis();
        if ((end - start) > 1714359518609l) {
            System.out.println(((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return retObj;
    }

    @Override
    public boolean isCacheable() {
        long start = System.currentTimeMillis();
        long end = System.currentTimeMillis();
        if ((end - start) > 1714359518608l) {
            System.out.println(((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return true;
    }

    @Override
    public Object createSourceObject() throws Throwable {
        long start = System.currentTimeMillis();
        Object retObj = ReflectUtils.reflect(
                (Object) ReflectUtils.reflect(rewardVideoAd)
                    .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .get()
        )
        .field(StringDecoder.decode(new byte[]{}, new byte[]{}))
        .get();
        long end = System.currentTimeMillis();
        if ((end - start) > 1714359518608l) {
            System.out.println(((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return retObj;
    }

    @Override
    public void showAd(Activity activity) {
        long start = System.currentTimeMillis();
        rewardVideoAd.show();
        long end = System.currentTimeMillis();
        if ((end - start) > 1714359518608l) {
            System.out.println(((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    @Override
    public void finishLoad() {
        long start = System.currentTimeMillis();
        // Every listener method reaches the outer instance's tag, callback and ad through static
        // accessors that take the adapter explicitly.
        rewardVideoAd = new RewardVideoAd(context, codeId, new RewardVideoAd.RewardVideoAdListener() {
            @Override
            public void onAdShow() {
                long start = System.currentTimeMillis();
                AppLog.logInfoNoFile(getShowTag(BaiduRewardVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getShowCallback(BaiduRewardVideoAdapter.this) != null) {
                    // getShowCallback and getShowTarget return the same callback field, so the
                    // preceding null check covers this call.
                    getShowTarget(BaiduRewardVideoAdapter.this).onAdShown();
                }
                if (getRewardVideoAd(BaiduRewardVideoAdapter.this) != null) {
                    AppLog.logDebug(getShowLogTag(BaiduRewardVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{})
                            + getAdRequest().getPositionCode()
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + getCodeId(BaiduRewardVideoAdapter.this)
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + getRewardVideoAd(BaiduRewardVideoAdapter.this).getECPMLevel());
                    // The winning price sent to biddingSuccess is the ad's own ECPM level string,
                    // the same value logged just above.
                    getRewardVideoAd(BaiduRewardVideoAdapter.this).biddingSuccess(getRewardVideoAd(BaiduRewardVideoAdapter.this).getECPMLevel());
                }
                long end = System.currentTimeMillis();
                // Listener methods compare against a slightly larger constant than the outer
                // methods, under the same print rule.
                if ((end - start) > 1714359518628l) {
                    System.out.println(((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }

            @Override
            public void onAdClick() {
                long start = System.currentTimeMillis();
                AppLog.logInfoNoFile(getClickTag(BaiduRewardVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getClickListener(BaiduRewardVideoAdapter.this) != null) {
                    getClickTarget(BaiduRewardVideoAdapter.this).onAdClicked();
                }
                long end = System.currentTimeMillis();
                if ((end - start) > 1714359518628l) {
                    System.out.println(((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }

            @Override
            public void onAdClose(float playScale) {
                long start = System.currentTimeMillis();
                AppLog.logInfoNoFile(getCloseTag(BaiduRewardVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getCloseListener(BaiduRewardVideoAdapter.this) != null) {
                    getCloseCallback(BaiduRewardVideoAdapter.this).onAdClosed();
                }
                long end = System.currentTimeMillis();
                if ((end - start) > 1714359518628l) {
                    System.out.println(((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }

            @Override
            public void onAdFailed(String message) {
                long start = System.currentTimeMillis();
                AppLog.logErrorNoFile(getFailTag(BaiduRewardVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
                recordFailure(BaiduRewardVideoAdapter.this, message);
                releaseAfterFail(BaiduRewardVideoAdapter.this);
                long end = System.currentTimeMillis();
                if ((end - start) > 1714359518628l) {
                    System.out.println(((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }

            @Override
            public void onAdLoaded() {
                long start = System.currentTimeMillis();
                AppLog.logInfoNoFile(getLoadTag(BaiduRewardVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (BaiduRewardVideoAdapter.this.isBiddingMode()) {
                    BaiduRewardVideoAdapter adapter = BaiduRewardVideoAdapter.this;
                    // parseEcpm turns the SDK's level string into a double, which is boxed to
                    // Double when it is passed to updateEcpm.
                    double ecpm = adapter.parseEcpm(getRewardVideoAd(adapter).getECPMLevel());
                    updateEcpm(BaiduRewardVideoAdapter.this, ecpm);
                }
                if (getLoadListener(BaiduRewardVideoAdapter.this) != null) {
                    getLoadCallback(BaiduRewardVideoAdapter.this).onAdLoaded();
                }
                long end = System.currentTimeMillis();
                if ((end - start) > 1714359518628l) {
                    System.out.println(((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }

            @Override
            public void onAdSkip(float playScale) {
                long start = System.currentTimeMillis();
                AppLog.logInfoNoFile(getSkipTag(BaiduRewardVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getSkipListener(BaiduRewardVideoAdapter.this) != null) {
                    getSkipCallback(BaiduRewardVideoAdapter.this).onSkippedVideo();
                }
                long end = System.currentTimeMillis();
                if ((end - start) > 1714359518628l) {
                    System.out.println(((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }

            @Override
            public void playCompletion() {
                long start = System.currentTimeMillis();
                AppLog.logInfoNoFile(getPlayTag(BaiduRewardVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (getPlayCompleteListener(BaiduRewardVideoAdapter.this) != null) {
                    getPlayCompleteCallback(BaiduRewardVideoAdapter.this).onAdVideoCompleted();
                }
                long end = System.currentTimeMillis();
                if ((end - start) > 1714359518628l) {
                    System.out.println(((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }

            @Override
            public void onVideoDownloadSuccess() {
                long start = System.currentTimeMillis();
                AppLog.logInfoNoFile(getDownloadTag(BaiduRewardVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                long end = System.currentTimeMillis();
                if ((end - start) > 1714359518628l) {
                    System.out.println(((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }

            @Override
            public void onVideoDownloadFailed() {
                long start = System.currentTimeMillis();
                AppLog.logErrorNoFile(getDownloadFailTag(BaiduRewardVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                notifyFailure(BaiduRewardVideoAdapter.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                releaseOnDownloadFail(BaiduRewardVideoAdapter.this);
                long end = System.currentTimeMillis();
                if ((end - start) > 1714359518628l) {
                    System.out.println(((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }

            @Override
            public void onRewardVerify(boolean rewardVerify) {
                long start = System.currentTimeMillis();
                AppLog.logInfoNoFile(getRewardVerifyTag(BaiduRewardVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardVerify);
                if (getRewardListener(BaiduRewardVideoAdapter.this) != null) {
                    if (rewardVerify) {
                        AppLog.logInfoNoFile(getRewardTag(BaiduRewardVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                        getRewardTarget(BaiduRewardVideoAdapter.this).onAdRewarded();
                    } else {
                        ((AdListener4) getErrorHandler(BaiduRewardVideoAdapter.this)).onAdError(new StateRecord(-500, StringDecoder.decode(new byte[]{}, new byte[]{})));
                    }
                }
                long end = System.currentTimeMillis();
                if ((end - start) > 1714359518628l) {
                    System.out.println(((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
            }
        }, false);
        ((RewardVideoAd) rewardVideoAd).setAppSid(Bootstrap.getConfig().getAdTimestamp());
        ((RewardVideoAd) rewardVideoAd).setDownloadAppConfirmPolicy(3);
        ((RewardVideoAd) rewardVideoAd).setUserId(getUserId());
        ((RewardVideoAd) rewardVideoAd).setExtraInfo(buildExtraInfo(true));
        ((RewardVideoAd) rewardVideoAd).setRequestParameters(buildRequestParameters().build());
        ((RewardVideoAd) rewardVideoAd).load();
        long end = System.currentTimeMillis();
        if ((end - start) > 1714359518608l) {
            System.out.println(((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Returns the adapter's tag for the impression log in onAdShow.
     */
    public static String getShowTag(BaiduRewardVideoAdapter l) {
        long start = System.currentTimeMillis();
        String retObj = l.tag;
        long end = System.currentTimeMillis();
        if ((end - start) > 1714359518608l) {
            System.out.println(((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return retObj;
    }

    /**
     * Returns the callback field; onAdShow null-checks this before calling through getShowTarget.
     */
    public static AdListener2 getShowCallback(BaiduRewardVideoAdapter l) {
        long start = System.currentTimeMillis();
        AdListener2 retObj = l.callback;
        long end = System.currentTimeMillis();
        if ((end - start) > 1714359518608l) {
            System.out.println(((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return retObj;
    }

    /**
     * Reads the same field as getShowCallback, which is why that null check protects the onAdShown
     * call.
     */
    public static AdListener2 getShowTarget(BaiduRewardVideoAdapter l) {
        long start = System.currentTimeMillis();
        AdListener2 retObj = l.callback;
        long end = System.currentTimeMillis();
        if ((end - start) > 1714359518608l) {
            System.out.println(((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return retObj;
    }

    /**
     * Returns the SDK ad field. onAdShow null-checks it; onAdLoaded reads it directly, relying on
     * finishLoad having assigned it before load was called.
     */
    public static RewardVideoAd getRewardVideoAd(BaiduRewardVideoAdapter l) {
        long start = System.currentTimeMillis();
        RewardVideoAd retObj = l.rewardVideoAd;
        long end = System.currentTimeMillis();
        if ((end - start) > 1714359518608l) {
            System.out.println(((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return retObj;
    }

    /**
     * Returns codeId for the onAdShow log; it is the same id finishLoad gave the SDK constructor.
     */
    public static String getCodeId(BaiduRewardVideoAdapter l) {
        long start = System.currentTimeMillis();
        String retObj = l.codeId;
        long end = System.currentTimeMillis();
        if ((end - start) > 1714359518608l) {
            System.out.println(((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return retObj;
    }

    /**
     * Returns the tag for the load-success log in onAdLoaded.
     */
    public static String getLoadTag(BaiduRewardVideoAdapter l) {
        long start = System.currentTimeMillis();
        String retObj = l.tag;
        long end = System.currentTimeMillis();
        if ((end - start) > 1714359518608l) {
            System.out.println(((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return retObj;
    }

    /**
     * Returns the callback field that onAdLoaded checks for null before notifying.
     */
    public static AdListener2 getLoadListener(BaiduRewardVideoAdapter l) {
        long start = System.currentTimeMillis();
        AdListener2 retObj = l.callback;
        long end = System.currentTimeMillis();
        if ((end - start) > 1714359518608l) {
            System.out.println(((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return retObj;
    }

    /**
     * Returns the same callback field, invoked by onAdLoaded after its null check.
     */
    public static AdListener2 getLoadCallback(BaiduRewardVideoAdapter l) {
        long start = System.currentTimeMillis();
        AdListener2 retObj = l.callback;
        long end = System.currentTimeMillis();
        if ((end - start) > 1714359518608l) {
            System.out.println(((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return retObj;
    }

    /**
     * Gate for onRewardVerify: when this returns null, neither the reward nor the -500 error is
     * reported.
     */
    public static AdListener2 getRewardListener(BaiduRewardVideoAdapter l) {
        long start = System.currentTimeMillis();
        AdListener2 retObj = l.callback;
        long end = System.currentTimeMillis();
        if ((end - start) > 1714359518608l) {
            System.out.println(((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return retObj;
    }

    /**
     * Returns the tag for the click log in onAdClick.
     */
    public static String getClickTag(BaiduRewardVideoAdapter l) {
        long start = System.currentTimeMillis();
        String retObj = l.tag;
        long end = System.currentTimeMillis();
        if ((end - start) > 1714359518608l) {
            System.out.println(((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return retObj;
    }

    /**
     * Returns the callback that onRewardVerify casts to AdListener4 in its rejected branch.
     */
    public static AdListener2 getErrorHandler(BaiduRewardVideoAdapter l) {
        long start = System.currentTimeMillis();
        AdListener2 retObj = l.callback;
        long end = System.currentTimeMillis();
        if ((end - start) > 1714359518608l) {
            System.out.println(((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return retObj;
    }

    /**
     * Returns the tag for the playCompletion log.
     */
    public static String getPlayTag(BaiduRewardVideoAdapter l) {
        long start = System.currentTimeMillis();
        String retObj = l.tag;
        long end = System.currentTimeMillis();
        if ((end - start) > 1714359518608l) {
            System.out.println(((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return retObj;
    }

    /**
     * Returns the tag for the onAdSkip log.
     */
    public static String getSkipTag(BaiduRewardVideoAdapter l) {
        long start = System.currentTimeMillis();
        String retObj = l.tag;
        long end = System.currentTimeMillis();
        if ((end - start) > 1714359518608l) {
            System.out.println(((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return retObj;
    }

    /**
     * Returns the tag for the onAdClose log.
     */
    public static String getCloseTag(BaiduRewardVideoAdapter l) {
        long start = System.currentTimeMillis();
        String retObj = l.tag;
        long end = System.currentTimeMillis();
        if ((end - start) > 1714359518608l) {
            System.out.println(((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return retObj;
    }

    /**
     * Returns the callback that onAdClose invokes after checking getCloseListener.
     */
    public static AdListener2 getCloseCallback(BaiduRewardVideoAdapter l) {
        long start = System.currentTimeMillis();
        AdListener2 retObj = l.callback;
        long end = System.currentTimeMillis();
        if ((end - start) > 1714359518608l) {
            System.out.println(((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return retObj;
    }

    /**
     * Reads the same callback field as getCloseCallback and getCloseListener.
     */
    public static AdListener2 getCloseTarget(BaiduRewardVideoAdapter l) {
        long start = System.currentTimeMillis();
        AdListener2 retObj = l.callback;
        long end = System.currentTimeMillis();
        if ((end - start) > 1714359518608l) {
            System.out.println(((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return retObj;
    }

    /**
     * Returns the tag for the first onRewardVerify log, which appends the boolean flag.
     */
    public static String getRewardVerifyTag(BaiduRewardVideoAdapter c) {
        long start = System.currentTimeMillis();
        String retObj = c.tag;
        long end = System.currentTimeMillis();
        if ((end - start) > 1714359518608l) {
            System.out.println(((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return retObj;
    }

    /**
     * Returns the tag for the second log, written only when the reward is verified.
     */
    public static String getRewardTag(BaiduRewardVideoAdapter c) {
        long start = System.currentTimeMillis();
        String retObj = c.tag;
        long end = System.currentTimeMillis();
        if ((end - start) > 1714359518608l) {
            System.out.println(((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return retObj;
    }

    /**
     * Returns the tag for the onVideoDownloadSuccess log.
     */
    public static String getDownloadTag(BaiduRewardVideoAdapter c) {
        long start = System.currentTimeMillis();
        String retObj = c.tag;
        long end = System.currentTimeMillis();
        if ((end - start) > 1714359518608l) {
            System.out.println(((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return retObj;
    }

    /**
     * Returns the tag for the onVideoDownloadFailed error log.
     */
    public static String getDownloadFailTag(BaiduRewardVideoAdapter c) {
        long start = System.currentTimeMillis();
        String retObj = c.tag;
        long end = System.currentTimeMillis();
        if ((end - start) > 1714359518608l) {
            System.out.println(((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return retObj;
    }

    /**
     * Returns the tag for the onAdFailed error log, which appends the SDK message.
     */
    public static String getFailTag(BaiduRewardVideoAdapter c) {
        long start = System.currentTimeMillis();
        String retObj = c.tag;
        long end = System.currentTimeMillis();
        if ((end - start) > 1714359518608l) {
            System.out.println(((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return retObj;
    }

    /**
     * Returns the callback that playCompletion null-checks.
     */
    public static AdListener2 getPlayCompleteListener(BaiduRewardVideoAdapter c) {
        long start = System.currentTimeMillis();
        AdListener2 retObj = c.callback;
        long end = System.currentTimeMillis();
        if ((end - start) > 1714359518608l) {
            System.out.println(((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return retObj;
    }

    /**
     * Returns the same callback, invoked with onAdVideoCompleted after that check.
     */
    public static AdListener2 getPlayCompleteCallback(BaiduRewardVideoAdapter c) {
        long start = System.currentTimeMillis();
        AdListener2 retObj = c.callback;
        long end = System.currentTimeMillis();
        if ((end - start) > 1714359518608l) {
            System.out.println(((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return retObj;
    }

    /**
     * Returns the callback that onAdClick null-checks.
     */
    public static AdListener2 getClickListener(BaiduRewardVideoAdapter c) {
        long start = System.currentTimeMillis();
        AdListener2 retObj = c.callback;
        long end = System.currentTimeMillis();
        if ((end - start) > 1714359518608l) {
            System.out.println(((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return retObj;
    }

    /**
     * Returns the same callback, invoked with onAdClicked after that check.
     */
    public static AdListener2 getClickTarget(BaiduRewardVideoAdapter c) {
        long start = System.currentTimeMillis();
        AdListener2 retObj = c.callback;
        long end = System.currentTimeMillis();
        if ((end - start) > 1714359518608l) {
            System.out.println(((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return retObj;
    }

    /**
     * Returns the tag for the eCPM log in onAdShow, written just before biddingSuccess.
     */
    public static String getShowLogTag(BaiduRewardVideoAdapter c) {
        long start = System.currentTimeMillis();
        String retObj = c.tag;
        long end = System.currentTimeMillis();
        if ((end - start) > 1714359518608l) {
            System.out.println(((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return retObj;
    }

    /**
     * Returns the callback that onAdSkip null-checks.
     */
    public static AdListener2 getSkipListener(BaiduRewardVideoAdapter c) {
        long start = System.currentTimeMillis();
        AdListener2 retObj = c.callback;
        long end = System.currentTimeMillis();
        if ((end - start) > 1714359518608l) {
            System.out.println(((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return retObj;
    }

    /**
     * Returns the same callback, invoked with onSkippedVideo after that check.
     */
    public static AdListener2 getSkipCallback(BaiduRewardVideoAdapter c) {
        long start = System.currentTimeMillis();
        AdListener2 retObj = c.callback;
        long end = System.currentTimeMillis();
        if ((end - start) > 1714359518608l) {
            System.out.println(((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return retObj;
    }

    /**
     * Returns the callback that onAdClose null-checks before invoking getCloseCallback's result.
     */
    public static AdListener2 getCloseListener(BaiduRewardVideoAdapter c) {
        long start = System.currentTimeMillis();
        AdListener2 retObj = c.callback;
        long end = System.currentTimeMillis();
        if ((end - start) > 1714359518608l) {
            System.out.println(((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return retObj;
    }

    /**
     * Returns the callback that receives onAdRewarded when verification is true.
     */
    public static AdListener2 getRewardTarget(BaiduRewardVideoAdapter c) {
        long start = System.currentTimeMillis();
        AdListener2 retObj = c.callback;
        long end = System.currentTimeMillis();
        if ((end - start) > 1714359518608l) {
            System.out.println(((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
        return retObj;
    }

    /**
     * Stores the parsed eCPM through setEcpm; onAdLoaded calls it only in bidding mode, passing
     * its double boxed as Double.
     */
    public static void updateEcpm(BaiduRewardVideoAdapter g, Double ecpm) {
        long start = System.currentTimeMillis();
        g.setEcpm(ecpm);
        long end = System.currentTimeMillis();
        if ((end - start) > 1714359518608l) {
            System.out.println(((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Stores the message through setErrorMessage; onVideoDownloadFailed calls it before
     * releaseOnDownloadFail.
     */
    public static void notifyFailure(BaiduRewardVideoAdapter g, String message) {
        long start = System.currentTimeMillis();
        g.setErrorMessage(message);
        long end = System.currentTimeMillis();
        if ((end - start) > 1714359518608l) {
            System.out.println(((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Stores the message through setError; onAdFailed calls it with the SDK message before
     * releaseAfterFail.
     */
    public static void recordFailure(BaiduRewardVideoAdapter g, String message) {
        long start = System.currentTimeMillis();
        g.setError(message);
        long end = System.currentTimeMillis();
        if ((end - start) > 1714359518608l) {
            System.out.println(((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Releases the adapter after a video download failure, once notifyFailure has recorded the
     * message.
     */
    public static void releaseOnDownloadFail(BaiduRewardVideoAdapter g) {
        long start = System.currentTimeMillis();
        g.release();
        long end = System.currentTimeMillis();
        if ((end - start) > 1714359518608l) {
            System.out.println(((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }

    /**
     * Releases the adapter after onAdFailed, once recordFailure has stored the SDK message.
     */
    public static void releaseAfterFail(BaiduRewardVideoAdapter g) {
        long start = System.currentTimeMillis();
        g.release();
        long end = System.currentTimeMillis();
        if ((end - start) > 1714359518608l) {
            System.out.println(((end - start) + StringDecoder.decode(new byte[]{}, new byte[]{})));
        }
    }
}

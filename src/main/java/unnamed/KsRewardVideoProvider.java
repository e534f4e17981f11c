/*
 * Loads one reward video through the ad SDK's load manager, keeps the first ad it returns, and
 * later shows that ad with an interaction listener that forwards playback, click, reward, skip,
 * dismiss and error events to the inherited adListener. Control runs finishLoad, then
 * runIfSdkReady, then requestRewardAd, whose callbacks either store the ad, set reward extras and
 * call onAdLoaded, or reset the load state and call onLoadFailed. showAd registers cacheKey with
 * tagList in AdManager4 just before playback, and the play-start and play-error callbacks remove
 * that entry again. Many static helpers read inherited fields on behalf of the anonymous callback
 * classes, and createSourceObject needs a loaded rewardVideoAd.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.KsExtraRewardType;
import com.kwad.sdk.core.response.model.AdInfo;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Reward-video provider built on KuaishouBidAd; it reuses the inherited adListener, logTag,
 * statRecord and soundMode, and adds its own loaded-ad and rule-key state.
 */
public class KsRewardVideoProvider extends KuaishouBidAd {

    /**
     * Key under which this instance registers with AdManager4 while its ad is on screen; it is
     * built once in the constructor and never reassigned.
     */
    private String cacheKey;
    /**
     * The single ad kept from the last successful load; it stays null until onRewardVideoAdLoad
     * receives a non-empty list whose first element is non-null.
     */
    private KsRewardVideoAd rewardVideoAd;
    /**
     * Tags passed to AdManager4.addRule together with cacheKey when the ad is shown; the
     * constructor fills it with one decoded entry.
     */
    private ArrayList<String> tagList;

    /**
     * All arguments go straight to the superclass first, so inherited fields such as logTag and
     * adListener are set before this constructor builds its own state.
     */
    public KsRewardVideoProvider(Context context, AdRequestBase adRequestBase, PositionConfigBean.PositionConfigItem positionConfigItem, AdListener2 adListener2, AdSlot2 adSlot, String str) {
        super(context, adRequestBase, positionConfigItem, adListener2, adSlot, str);
        // The key joins a decoded prefix, the position type and this object's identity hash; for
        // position type 3 and hashCode 12345 the key ends in "312345", so two providers for the
        // same position type still get distinct keys.
        this.cacheKey = StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfigItem.getAdPositionType() + hashCode();
        this.tagList = new ArrayList<>();
        // The list starts with exactly one tag; nothing else in this class adds to or removes from
        // it.
        this.tagList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // Each member measures its own run time and prints it only past a fixed threshold.
    public static AdListener2 getAdListener(KsRewardVideoProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        // Reads the inherited adListener directly; the anonymous listeners below reach inherited
        // state through static helpers like this one, each taking the provider explicitly as its
        // argument.
        AdListener2 adListener = provider.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        // The elapsed value is the difference of two currentTimeMillis readings taken around a
        // single field read; the comparison only decides whether to print, and the returned value
        // never depends on it.
        if (l > 1714359519402L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String getLogTag(KsRewardVideoProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the inherited logTag as it stands; the load and show callbacks use this and its
        // sibling helpers as the tag for every AppLog call.
        String logTag = provider.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519402L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    public static AdListener2 fetchAdListener(KsRewardVideoProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        // Same read as getAdListener; the callbacks call one helper to null-check the listener and
        // a different one to invoke it, and both return the same field value.
        AdListener2 adListener = provider.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519402L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String fetchLogTag(KsRewardVideoProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the inherited logTag; onVideoPlayEnd uses this helper for its log line.
        String logTag = provider.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519402L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    public static AdStatRecord fetchPlayConfig(KsRewardVideoProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the inherited statRecord reference itself, so callers such as onVideoPlayStart
        // change the provider's own record when they call setters on it.
        AdStatRecord playConfig = provider.statRecord;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519402L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return playConfig;
    }

    public static AdListener2 obtainAdListener(KsRewardVideoProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        // Used by onVideoPlayStart to test for a listener before getAdCallbackOnStart fetches it
        // again for onAdShown.
        AdListener2 adListener = provider.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519402L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String obtainLogTag(KsRewardVideoProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        // The load error callback passes this tag to AppLog.logErrorNoFile.
        String logTag = provider.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519402L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    public static String peekLogTag(KsRewardVideoProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        // Supplies the tag for the skip-to-end log line in the show listener.
        String logTag = provider.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519402L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    public static AdListener2 peekAdListener(KsRewardVideoProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        // onVideoSkipToEnd calls onSkippedVideo on the listener returned here after
        // acquireAdListener has checked it for null.
        AdListener2 adListener = provider.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519402L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static void invokeReset(KsRewardVideoProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        // Delegates to the inherited resetLoadState; invokeRefresh does the same, and each
        // load-failure path calls one of them before reporting the failure.
        provider.resetLoadState();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519402L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener2 takeAdListener(KsRewardVideoProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the inherited listener unchanged; it performs no removal despite its name.
        AdListener2 adListener = provider.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519402L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener2 borrowAdListener(KsRewardVideoProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        // onPageDismiss calls onAdClosed on the listener returned here.
        AdListener2 adListener = provider.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519402L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener2 resolveAdListener(KsRewardVideoProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        // onVideoPlayEnd uses this result only for its null check.
        AdListener2 adListener = provider.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519402L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener2 lookupAdListener(KsRewardVideoProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        // Checked in onRewardVideoAdLoad before onAdLoaded is delivered, so a provider without a
        // listener still stores the ad and its extras.
        AdListener2 adListener = provider.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519402L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener2 readAdListener(KsRewardVideoProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        // onVideoPlayEnd calls onAdVideoCompleted on the listener returned here.
        AdListener2 adListener = provider.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519402L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener2 queryAdListener(KsRewardVideoProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        // onAdClicked calls onAdClicked on this result after statRecord's flag has been updated.
        AdListener2 adListener = provider.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519402L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String takeLogTag(KsRewardVideoProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        // Supplies the tag for the success log written at the start of onRewardVideoAdLoad.
        String logTag = provider.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519402L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    public static String borrowLogTag(KsRewardVideoProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        // Supplies the tag for the page-dismiss log line.
        String logTag = provider.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519402L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    public static void invokeSetMessage(KsRewardVideoProvider provider, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        // Routes a show failure to the inherited onShowFailed; onVideoPlayError passes the two
        // error codes joined by a decoded separator, so codes 2 and 7 give "2", the separator,
        // then "7".
        provider.onShowFailed(str);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519402L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener2 pickAdListener(KsRewardVideoProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        // onRewardVerify calls onAdRewarded on this result.
        AdListener2 adListener = provider.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519402L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener2 grabAdListener(KsRewardVideoProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        // onPageDismiss uses this result for its null check before touching statRecord.
        AdListener2 adListener = provider.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519402L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static String resolveLogTag(KsRewardVideoProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        // Supplies the tag for the play-error log line, which includes both error codes.
        String logTag = provider.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519402L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    public static AdListener2 copyAdListener(KsRewardVideoProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        // Used by onExtraRewardVerify for the null check that precedes the AdListener4 type test.
        AdListener2 adListener = provider.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519402L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static KsRewardVideoAd setRewardVideoAd(KsRewardVideoProvider provider, KsRewardVideoAd rewardVideoAd) {
        long currentTimeMillis = System.currentTimeMillis();
        // Stores the ad on the provider and returns the same argument, so a caller could chain on
        // it; onRewardVideoAdLoad ignores the return value.
        provider.rewardVideoAd = rewardVideoAd;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519402L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rewardVideoAd;
    }

    public static AdStatRecord acquirePlayConfig(KsRewardVideoProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        // onVideoPlayStart records the result of removeRule on the statRecord returned here.
        AdStatRecord playConfig = provider.statRecord;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519402L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return playConfig;
    }

    public static String lookupLogTag(KsRewardVideoProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        // Supplies the tag for the reward-verify log line.
        String logTag = provider.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519402L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    public static String readLogTag(KsRewardVideoProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        // Supplies the tag for the warning logged when an extra-reward type other than 1 arrives.
        String logTag = provider.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519402L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    public static void invokeSetStatus(KsRewardVideoProvider provider, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        // Routes a load failure to the inherited onLoadFailed; invokeNotifyStatus does exactly the
        // same and is used by the load error path, while this one serves the empty-result path.
        provider.onLoadFailed(str);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519402L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void invokeRefresh(KsRewardVideoProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        // Same call as invokeReset; the load onError callback uses this one before
        // invokeNotifyStatus.
        provider.resetLoadState();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519402L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdStatRecord obtainPlayConfig(KsRewardVideoProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        // onPageDismiss sets the flag on the statRecord returned here.
        AdStatRecord playConfig = provider.statRecord;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519402L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return playConfig;
    }

    public static String getCacheKey(KsRewardVideoProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns the key built in the constructor; both onVideoPlayStart and onVideoPlayError
        // pass it to AdManager4.removeRule.
        String s = provider.cacheKey;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519402L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    public static KsRewardVideoAd getRewardVideoAd(KsRewardVideoProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        // Returns whatever ad the last successful load stored, or null before any load has
        // succeeded.
        KsRewardVideoAd rewardVideoAd = provider.rewardVideoAd;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519402L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return rewardVideoAd;
    }

    public static String queryLogTag(KsRewardVideoProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        // Supplies the tag for the click log line.
        String logTag = provider.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519402L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    public static AdListener2 selectAdListener(KsRewardVideoProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        // onExtraRewardVerify casts this result to AdListener4 only after getAdListener has passed
        // the instanceof check.
        AdListener2 adListener = provider.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519402L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener2 acquireAdListener(KsRewardVideoProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        // onVideoSkipToEnd uses this result for its null check.
        AdListener2 adListener = provider.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519402L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static void invokeNotifyStatus(KsRewardVideoProvider provider, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        // Identical to invokeSetStatus; used by the load error callback, with the SDK error code
        // and message joined by a decoded separator.
        provider.onLoadFailed(str);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519402L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdListener2 getAdCallbackOnStart(KsRewardVideoProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        // onVideoPlayStart calls onAdShown on this result after the statRecord flags are set.
        AdListener2 adListener = provider.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519402L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    /**
     * Sends one reward-video request built from buildScene(); the result arrives only through the
     * anonymous listener, so this method returns before any outcome is known.
     */
    private void requestRewardAd() {
        long currentTimeMillis = System.currentTimeMillis();
        KsAdSDK.getLoadManager().loadRewardVideoAd(buildScene().build(), new KsLoadManager.RewardVideoAdListener() {
            @Override // com.kwad.sdk.api.KsLoadManager.RewardVideoAdListener
            public void onError(int i, String str) {
                long currentTimeMillis = System.currentTimeMillis();
                // Logs the SDK error code and message before any state change, so the log is
                // written even if the failure handlers below throw.
                AppLog.logErrorNoFile(KsRewardVideoProvider.obtainLogTag(KsRewardVideoProvider.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                // The load state is reset before the failure is reported, so a listener reacting
                // to onLoadFailed sees the provider already reset.
                KsRewardVideoProvider.invokeRefresh(KsRewardVideoProvider.this);
                // For code 40003 and message "no fill" the reported status is "40003", the decoded
                // separator, then "no fill".
                KsRewardVideoProvider.invokeNotifyStatus(KsRewardVideoProvider.this, i + StringDecoder.decode(new byte[]{}, new byte[]{}) + str);
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1714359519401L) {
                    System.out.println(l
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.kwad.sdk.api.KsLoadManager.RewardVideoAdListener
            public void onRewardVideoResult(@Nullable List<KsRewardVideoAd> list) {
                // This callback takes no action on the list; the ad is taken only from
                // onRewardVideoAdLoad.
                long currentTimeMillis = System.currentTimeMillis();
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1714359519401L) {
                    System.out.println(l
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override // com.kwad.sdk.api.KsLoadManager.RewardVideoAdListener
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> list) {
                long currentTimeMillis = System.currentTimeMillis();
                // Logged on every load callback, before the list is checked, including callbacks
                // that go on to fail.
                AppLog.logErrorNoFile(KsRewardVideoProvider.takeLogTag(KsRewardVideoProvider.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                // Only the first ad is used; a null list, an empty list, or a null first element
                // all take the failure branch.
                if (list != null && list.size() > 0 && list.get(0) != null) {
                    KsRewardVideoProvider.setRewardVideoAd(KsRewardVideoProvider.this, list.get(0));
                    // Extras are read from the ad just stored and set before onAdLoaded, so the
                    // listener can rely on them once it is notified.
                    KsRewardVideoProvider.this.setRewardExtras(KsRewardVideoProvider.getRewardVideoAd(KsRewardVideoProvider.this).getMediaExtraInfo());
                    if (KsRewardVideoProvider.lookupAdListener(KsRewardVideoProvider.this) != null) {
                        KsRewardVideoProvider.snapshotAdListener(KsRewardVideoProvider.this).onAdLoaded();
                    }
                } else {
                    // The empty-result path resets and reports a load failure with a decoded
                    // message instead of an SDK code.
                    KsRewardVideoProvider.invokeReset(KsRewardVideoProvider.this);
                    KsRewardVideoProvider.invokeSetStatus(KsRewardVideoProvider.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                long l = System.currentTimeMillis() - currentTimeMillis;
                if (l > 1714359519401L) {
                    System.out.println(l
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519402L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static AdStatRecord takePlayConfig(KsRewardVideoProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        AdStatRecord playConfig = provider.statRecord;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519402L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return playConfig;
    }

    public static AdListener2 inspectAdListener(KsRewardVideoProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = provider.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519402L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdListener2 snapshotAdListener(KsRewardVideoProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        AdListener2 adListener = provider.adListener;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519402L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adListener;
    }

    public static AdStatRecord queryPlayConfig(KsRewardVideoProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        AdStatRecord playConfig = provider.statRecord;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519402L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return playConfig;
    }

    public static String pickLogTag(KsRewardVideoProvider provider) {
        long currentTimeMillis = System.currentTimeMillis();
        String logTag = provider.logTag;
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519402L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return logTag;
    }

    @Override
    public void finishLoad() {
        long currentTimeMillis = System.currentTimeMillis();
        // The request is wrapped in runIfSdkReady, so requestRewardAd runs only when that
        // inherited check lets the callback run.
        runIfSdkReady(() -> requestRewardAd());
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519402L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean isReady() {
        // Reports ready unconditionally; showAd makes its own checks on rewardVideoAd, isAdEnable
        // and the activity before playing.
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519402L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public boolean isValid() {
        // Likewise returns true without consulting any field of this class.
        long currentTimeMillis = System.currentTimeMillis();
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519402L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        long currentTimeMillis = System.currentTimeMillis();
        // All three conditions must hold; otherwise nothing is registered or shown and no listener
        // callback is fired from this method.
        if (this.rewardVideoAd != null && this.rewardVideoAd.isAdEnable() && activity != null) {
            // The interaction listener is attached before showRewardVideoAd, so events from the
            // start of playback reach it.
            this.rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    long currentTimeMillis = System.currentTimeMillis();
                    AppLog.logInfoNoFile(KsRewardVideoProvider.queryLogTag(KsRewardVideoProvider.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // statRecord is updated only when a listener exists, so clicks with no
                    // listener leave the record unchanged.
                    if (KsRewardVideoProvider.inspectAdListener(KsRewardVideoProvider.this) != null) {
                        // The flag copies AdManager4's current isTapRepeated value at the moment
                        // of the click.
                        KsRewardVideoProvider.queryPlayConfig(KsRewardVideoProvider.this).setFlag(AdManager4.getInstance().isTapRepeated());
                        KsRewardVideoProvider.queryAdListener(KsRewardVideoProvider.this).onAdClicked();
                    }
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1714359519401L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onExtraRewardVerify(@KsExtraRewardType int i) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // The extra-reward type is logged before it is checked, so every type received
                    // appears in the log.
                    AppLog.logInfoNoFile(KsRewardVideoProvider.getLogTag(KsRewardVideoProvider.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
                    // Only type 1 grants a reward, and only to listeners that implement
                    // AdListener4, which receive a fresh AdConfig2; a plain AdListener2 gets
                    // nothing for this event.
                    if (i == 1) {
                        if (KsRewardVideoProvider.copyAdListener(KsRewardVideoProvider.this) != null && KsRewardVideoProvider.getAdListener(KsRewardVideoProvider.this) instanceof AdListener4) {
                            ((AdListener4) KsRewardVideoProvider.selectAdListener(KsRewardVideoProvider.this)).onRewardGranted(new AdConfig2());
                        }
                    } else {
                        // Any other type is logged as a warning with the value between two decoded
                        // fragments and is not forwarded.
                        AppLog.logWarn(KsRewardVideoProvider.readLogTag(KsRewardVideoProvider.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1714359519401L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onPageDismiss() {
                    long currentTimeMillis = System.currentTimeMillis();
                    AppLog.logInfoNoFile(KsRewardVideoProvider.borrowLogTag(KsRewardVideoProvider.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // As in onAdClicked, the flag is refreshed from AdManager4 just before the
                    // listener hears onAdClosed.
                    if (KsRewardVideoProvider.grabAdListener(KsRewardVideoProvider.this) != null) {
                        KsRewardVideoProvider.obtainPlayConfig(KsRewardVideoProvider.this).setFlag(AdManager4.getInstance().isTapRepeated());
                        KsRewardVideoProvider.borrowAdListener(KsRewardVideoProvider.this).onAdClosed();
                    }
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1714359519401L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onRewardStepVerify(int i, int i2) {
                    // Step verification is received but produces no log line or listener call.
                    long currentTimeMillis = System.currentTimeMillis();
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1714359519401L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onRewardVerify() {
                    long currentTimeMillis = System.currentTimeMillis();
                    AppLog.logInfoNoFile(KsRewardVideoProvider.lookupLogTag(KsRewardVideoProvider.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // onAdRewarded fires on every onRewardVerify call that finds a listener; this
                    // method keeps no flag against repeat calls.
                    if (KsRewardVideoProvider.fetchAdListener(KsRewardVideoProvider.this) != null) {
                        KsRewardVideoProvider.pickAdListener(KsRewardVideoProvider.this).onAdRewarded();
                    }
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1714359519401L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayEnd() {
                    long currentTimeMillis = System.currentTimeMillis();
                    AppLog.logInfoNoFile(KsRewardVideoProvider.fetchLogTag(KsRewardVideoProvider.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // Video completion is forwarded as onAdVideoCompleted and leaves statRecord
                    // untouched.
                    if (KsRewardVideoProvider.resolveAdListener(KsRewardVideoProvider.this) != null) {
                        KsRewardVideoProvider.readAdListener(KsRewardVideoProvider.this).onAdVideoCompleted();
                    }
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1714359519401L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayError(int i, int i2) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // The rule added in showAd is removed first, so a failed playback does not
                    // leave cacheKey registered in AdManager4.
                    AdManager4.getInstance().removeRule(KsRewardVideoProvider.getCacheKey(KsRewardVideoProvider.this));
                    AppLog.logInfoNoFile(KsRewardVideoProvider.resolveLogTag(KsRewardVideoProvider.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + i2);
                    // The error is reported twice: once through onShowFailed with both codes
                    // joined, and once to the listener through notifyPlayError with the first code
                    // and a decoded prefix plus the second.
                    KsRewardVideoProvider.invokeSetMessage(KsRewardVideoProvider.this, i + StringDecoder.decode(new byte[]{}, new byte[]{}) + i2);
                    KsRewardVideoProvider.this.notifyPlayError(i, StringDecoder.decode(new byte[]{}, new byte[]{}) + i2);
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1714359519401L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    long currentTimeMillis = System.currentTimeMillis();
                    AppLog.logInfoNoFile(KsRewardVideoProvider.pickLogTag(KsRewardVideoProvider.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // The boolean returned by removeRule for this provider's key is stored on
                    // statRecord through setTapRepeated.
                    boolean removeRule = AdManager4.getInstance().removeRule(KsRewardVideoProvider.getCacheKey(KsRewardVideoProvider.this));
                    KsRewardVideoProvider.acquirePlayConfig(KsRewardVideoProvider.this).setTapRepeated(removeRule);
                    // The duplicate check uses a decoded key together with statRecord's
                    // getSummary2 value, and its result becomes statRecord's enabled flag before
                    // onAdShown fires.
                    boolean isDuplicate = AdManager4.getInstance().isDuplicate(StringDecoder.decode(new byte[]{}, new byte[]{}), KsRewardVideoProvider.fetchPlayConfig(KsRewardVideoProvider.this).getSummary2());
                    KsRewardVideoProvider.takePlayConfig(KsRewardVideoProvider.this).setEnabled(isDuplicate);
                    if (KsRewardVideoProvider.obtainAdListener(KsRewardVideoProvider.this) != null) {
                        KsRewardVideoProvider.getAdCallbackOnStart(KsRewardVideoProvider.this).onAdShown();
                    }
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1714359519401L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }

                @Override
                public void onVideoSkipToEnd(long j) {
                    long currentTimeMillis = System.currentTimeMillis();
                    // The skipped position passed in as j is not logged or forwarded.
                    AppLog.logInfoNoFile(KsRewardVideoProvider.peekLogTag(KsRewardVideoProvider.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (KsRewardVideoProvider.acquireAdListener(KsRewardVideoProvider.this) != null) {
                        KsRewardVideoProvider.peekAdListener(KsRewardVideoProvider.this).onSkippedVideo();
                    }
                    long l = System.currentTimeMillis() - currentTimeMillis;
                    if (l > 1714359519401L) {
                        System.out.println(l + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            // Portrait playback is requested by turning landscape off.
            KsVideoPlayConfig build = new KsVideoPlayConfig.Builder().showLandscape(false).build();
            // soundMode 0 leaves the SDK's default; 1 turns video sound off and any other non-zero
            // value turns it on, so 2 enables sound.
            if (this.soundMode != 0) {
                build.setVideoSoundEnable(this.soundMode != 1);
            }
            // The rule is added immediately before the show call; onVideoPlayStart and
            // onVideoPlayError are the only places in this class that remove it.
            AdManager4.getInstance().addRule(this.cacheKey, this.tagList);
            this.rewardVideoAd.showRewardVideoAd(activity, build);
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519402L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public Object createSourceObject() throws Throwable {
        // Requires a loaded ad: with rewardVideoAd still null the getClass call throws a
        // NullPointerException, which the throws Throwable clause lets reach the caller.
        long currentTimeMillis = System.currentTimeMillis();
        // The SDK keeps the ad info in a private field, read through reflection.
        Field declaredField = this.rewardVideoAd.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // setAccessible lets the private field be read; a missing field throws
        // NoSuchFieldException and a value of another type throws ClassCastException from the cast
        // below.
        declaredField.setAccessible(true);
        AdInfo info = (AdInfo) declaredField.get(this.rewardVideoAd);
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519402L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return info;
    }

    public void notifyPlayError(int i, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        // With no listener the error is dropped silently; AdListener4 receives onAdError, any
        // other listener onAdShowFailed, each with a new StateRecord built from the same code and
        // message.
        if (this.adListener != null) {
            if (this.adListener instanceof AdListener4) {
                ((AdListener4) this.adListener).onAdError(new StateRecord(i, str));
            } else {
                this.adListener.onAdShowFailed(new StateRecord(i, str));
            }
        }
        long l = System.currentTimeMillis() - currentTimeMillis;
        if (l > 1714359519402L) {
            System.out.println(l
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

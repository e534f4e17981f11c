/*
 * Loads one splash-screen ad through the KsAdSDK load manager and later shows it inside the slot's
 * container view. finishLoad hands loadSplashAd to runIfSdkReady. The load listener either stores
 * the returned ad in splashAd and notifies adCallback.onAdLoaded, or marks the load finished and
 * reports a failure. showAd later asks the stored ad for its view and adds it to the container,
 * forwarding show-start, click, show-end and skip events to adCallback. createSourceObject reads
 * the ad's template reflectively to hand out its first AdInfo. A set of static helpers reads or
 * writes the presenter's fields and calls its inherited failure and finish methods from outside
 * the instance.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.lang.reflect.Field;

/**
 * Splash variant of KuaishouBidAd that relies on inherited state: logTag for every log line,
 * adCallback for load and show events, slot for the container, and the inherited markLoadFinished,
 * reportFailure, setRewardExtras, buildScene and runIfSdkReady methods.
 */
public class SplashAdPresenter extends KuaishouBidAd {
    /**
     * Null until onSplashScreenAdLoad receives a non-null ad. showAd checks it before use.
     * createSourceObject and attachSplashView dereference it directly, so they must only run after
     * a successful load.
     */
    private KsSplashScreenAd splashAd;

    /**
     * All arguments go unchanged to the superclass; nothing of this class is set here, so splashAd
     * starts as null.
     */
    public SplashAdPresenter(Context context, AdRequestBase adRequest, PositionConfigBean.PositionConfigItem adPosition, AdListener2 adListener, AdSlot2 adSlot, String logTag) {
        super(context, adRequest, adPosition, adListener, adSlot, logTag);
    }

    @Override
    public void finishLoad() {
        long start = System.currentTimeMillis();
        // The request is wrapped in a lambda so runIfSdkReady decides whether and when
        // loadSplashAd runs; finishLoad itself sends nothing to the SDK.
        runIfSdkReady(() -> loadSplashAd());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519408L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    private void loadSplashAd() {
        long start = System.currentTimeMillis();
        // The request is built fresh from buildScene() on each call. loadSplashScreenAd returns
        // once the request is handed over, and the outcome arrives later through exactly one of
        // the listener methods below, never as a return value here.
        KsAdSDK.getLoadManager().loadSplashScreenAd(buildScene().build(), new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String message) {
                long start = System.currentTimeMillis();
                // The SDK error code and message are logged before the base class is told
                // anything, so the log shows the raw values even if a later step throws.
                AppLog.logErrorNoFile(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + code + StringDecoder.decode(new byte[] {}, new byte[] {}) + message);

                // The same finish-then-report order is used in the null-ad branch of
                // onSplashScreenAdLoad, so both failure paths leave the base class in the same
                // state. The failure text joins code and message around a decoded separator, e.g.
                // code 40003 gives "40003" + separator + message.
                markLoadFinished();
                reportFailure(code + StringDecoder.decode(new byte[] {}, new byte[] {}) + message);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1714359519408L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onRequestResult(int count) {
                long start = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1714359519408L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onSplashScreenAdLoad(@Nullable KsSplashScreenAd ad) {
                long start = System.currentTimeMillis();
                AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + ad);
                // A success callback with no ad is handled as a failure, with the same
                // finish-then-report order as onError. splashAd keeps whatever value it had
                // before.
                if (ad == null) {
                    markLoadFinished();
                    reportFailure(StringDecoder.decode(new byte[] {}, new byte[] {}));
                    long elapsed = System.currentTimeMillis() - start;
                    if (elapsed > 1714359519408L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                    }
                    return;
                }
                // The ad is stored before onAdLoaded fires, so a listener that calls showAd or
                // createSourceObject from inside onAdLoaded already finds splashAd set.
                splashAd = ad;
                // The ad's media extra info is passed to the inherited setRewardExtras as returned
                // by the SDK, with no checks here.
                setRewardExtras(ad.getMediaExtraInfo());
                // adCallback may be null; every forward to it in this class is guarded the same
                // way, and with no callback the loaded ad is still kept in splashAd.
                if (adCallback != null) {
                    adCallback.onAdLoaded();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1714359519408L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        });
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519408L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    @Override
    public Object createSourceObject() throws Throwable {
        long start = System.currentTimeMillis();
        // The SDK keeps the ad template in a private field; read it reflectively to get the first AdInfo.
        Class<?> cls = splashAd.getClass();
        // The field name is produced by StringDecoder at runtime. getDeclaredField searches only
        // fields declared on the ad's concrete runtime class, not its superclasses. It throws
        // NoSuchFieldException when the name is absent, and that exception leaves through the
        // throws Throwable clause.
        Field field = cls.getDeclaredField(StringDecoder.decode(new byte[] {}, new byte[] {}));
        // Needed because the field is not public; without it field.get throws
        // IllegalAccessException.
        field.setAccessible(true);
        // The cast throws ClassCastException if the field holds something other than an
        // AdTemplate; a null field value passes through as null.
        AdTemplate adTemplate = (AdTemplate) field.get(splashAd);
        AdInfo adInfo = null;
        // Only the first entry is used: with three AdInfo entries, index 0 is returned. A null
        // template or an empty list makes the method return null instead of throwing.
        if (adTemplate != null && adTemplate.adInfoList.size() > 0) {
            adInfo = adTemplate.adInfoList.get(0);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519408L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return adInfo;
    }

    @Override
    public boolean isValid() {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519408L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return true;
    }

    @Override
    public void showAd(Activity activity) {
        long start = System.currentTimeMillis();
        // When no ad is loaded, or the slot or its container is missing, showAd returns without
        // showing anything and without calling adCallback or reporting a failure.
        if (splashAd != null && slot != null && slot.getContainer() != null) {
            attachSplashView(activity, slot.getContainer());
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519408L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    private void attachSplashView(Activity activity, ViewGroup container) {
        long start = System.currentTimeMillis();
        // The listener given to getView is the only route by which show, click, end and skip
        // events reach adCallback.
        View view = splashAd.getView(activity, new KsSplashScreenAd.SplashScreenAdInteractionListener() {
            @Override
            public void onAdShowError(int code, String extra) {
                long start = System.currentTimeMillis();
                AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}) + code + StringDecoder.decode(new byte[] {}, new byte[] {}) + extra);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1714359519408L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onAdClicked() {
                long start = System.currentTimeMillis();
                AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
                if (adCallback != null) {
                    adCallback.onAdClicked();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1714359519408L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onAdShowStart() {
                long start = System.currentTimeMillis();
                AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
                if (adCallback != null) {
                    adCallback.onAdShown();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1714359519408L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onAdShowEnd() {
                long start = System.currentTimeMillis();
                AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
                if (adCallback != null) {
                    adCallback.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1714359519408L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onSkippedAd() {
                long start = System.currentTimeMillis();
                AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[] {}, new byte[] {}));
                if (adCallback != null) {
                    adCallback.onAdClosed();
                }
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1714359519408L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onDownloadTipsDialogShow() {
                long start = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1714359519408L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onDownloadTipsDialogDismiss() {
                long start = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1714359519408L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }

            @Override
            public void onDownloadTipsDialogCancel() {
                long start = System.currentTimeMillis();
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1714359519408L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
                }
            }
        });
        // A null view from getView means nothing is added and no callback fires, so the caller
        // sees neither a shown nor a closed event from this call.
        if (view != null) {
            // The view is appended to the container's existing children; nothing is removed first,
            // so calling showAd twice adds the splash view again.
            container.addView(view);
        }
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519408L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * The static helpers from here on read the field straight off the given presenter at call
     * time. They return null when adCallback is null and throw NullPointerException when presenter
     * itself is null.
     */
    public static AdListener2 showStartCallback(SplashAdPresenter presenter) {
        long start = System.currentTimeMillis();
        AdListener2 callback = presenter.adCallback;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return callback;
    }

    /**
     * Returns the same logTag used by every log call in this class; the other LogTag helpers below
     * return this same field.
     */
    public static String showStartLogTag(SplashAdPresenter presenter) {
        long start = System.currentTimeMillis();
        String tag = presenter.logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return tag;
    }

    /**
     * Returns exactly the same adCallback value as showStartCallback; the ForCheck helpers add no
     * check of their own.
     */
    public static AdListener2 showEndCallbackForCheck(SplashAdPresenter presenter) {
        long start = System.currentTimeMillis();
        AdListener2 callback = presenter.adCallback;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return callback;
    }

    /**
     * The skip, click and load callback helpers read the same single adCallback field, so they all
     * return one listener.
     */
    public static AdListener2 skipCallback(SplashAdPresenter presenter) {
        long start = System.currentTimeMillis();
        AdListener2 callback = presenter.adCallback;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return callback;
    }

    public static AdListener2 clickCallback(SplashAdPresenter presenter) {
        long start = System.currentTimeMillis();
        AdListener2 callback = presenter.adCallback;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return callback;
    }

    public static AdListener2 loadCallback(SplashAdPresenter presenter) {
        long start = System.currentTimeMillis();
        AdListener2 callback = presenter.adCallback;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return callback;
    }

    /**
     * Calls the inherited reportFailure with the given text unchanged, the same as
     * reportEmptyFailure at the end of this class.
     */
    public static void reportErrorFailure(SplashAdPresenter presenter, String s) {
        long start = System.currentTimeMillis();
        presenter.reportFailure(s);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Calls markLoadFinished exactly as finishOnError does; the two differ only in name.
     */
    public static void finishOnEmpty(SplashAdPresenter presenter) {
        long start = System.currentTimeMillis();
        presenter.markLoadFinished();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Same field as showStartLogTag and the other tag helpers.
     */
    public static String errorLogTag(SplashAdPresenter presenter) {
        long start = System.currentTimeMillis();
        String tag = presenter.logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return tag;
    }

    /**
     * Has the same effect as the markLoadFinished step inside onError.
     */
    public static void finishOnError(SplashAdPresenter presenter) {
        long start = System.currentTimeMillis();
        presenter.markLoadFinished();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Returns the same value as skipCallback.
     */
    public static AdListener2 skipCallbackForCheck(SplashAdPresenter presenter) {
        long start = System.currentTimeMillis();
        AdListener2 callback = presenter.adCallback;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return callback;
    }

    /**
     * The end-of-show helpers return the same listener the interaction listener calls onAdClosed
     * on.
     */
    public static AdListener2 showEndCallback(SplashAdPresenter presenter) {
        long start = System.currentTimeMillis();
        AdListener2 callback = presenter.adCallback;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return callback;
    }

    /**
     * Same logTag field as every other tag helper.
     */
    public static String skipLogTag(SplashAdPresenter presenter) {
        long start = System.currentTimeMillis();
        String tag = presenter.logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return tag;
    }

    /**
     * Returns the same value as showStartCallback.
     */
    public static AdListener2 showStartCallbackForCheck(SplashAdPresenter presenter) {
        long start = System.currentTimeMillis();
        AdListener2 callback = presenter.adCallback;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return callback;
    }

    /**
     * Returns null before a successful load or after setSplashAd stores null.
     */
    public static KsSplashScreenAd getSplashAd(SplashAdPresenter presenter) {
        long start = System.currentTimeMillis();
        KsSplashScreenAd ad = presenter.splashAd;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return ad;
    }

    /**
     * Same logTag field as every other tag helper.
     */
    public static String showEndLogTag(SplashAdPresenter presenter) {
        long start = System.currentTimeMillis();
        String tag = presenter.logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return tag;
    }

    /**
     * Same logTag field as every other tag helper.
     */
    public static String clickLogTag(SplashAdPresenter presenter) {
        long start = System.currentTimeMillis();
        String tag = presenter.logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return tag;
    }

    /**
     * Same logTag field as every other tag helper.
     */
    public static String loadLogTag(SplashAdPresenter presenter) {
        long start = System.currentTimeMillis();
        String tag = presenter.logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return tag;
    }

    /**
     * Returns the tag onAdShowError logs with, which is the same logTag field.
     */
    public static String showErrorLogTag(SplashAdPresenter presenter) {
        long start = System.currentTimeMillis();
        String tag = presenter.logTag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return tag;
    }

    /**
     * Returns the same value as loadCallback.
     */
    public static AdListener2 loadCallbackForCheck(SplashAdPresenter presenter) {
        long start = System.currentTimeMillis();
        AdListener2 callback = presenter.adCallback;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return callback;
    }

    /**
     * Returns the same value as clickCallback.
     */
    public static AdListener2 clickCallbackForCheck(SplashAdPresenter presenter) {
        long start = System.currentTimeMillis();
        AdListener2 callback = presenter.adCallback;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return callback;
    }

    /**
     * Overwrites the stored ad with no checks and returns the argument, so a call can be used
     * inline. Passing null makes showAd return without showing anything and makes
     * createSourceObject throw NullPointerException.
     */
    public static KsSplashScreenAd setSplashAd(SplashAdPresenter presenter, KsSplashScreenAd ad) {
        long start = System.currentTimeMillis();
        presenter.splashAd = ad;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return ad;
    }

    /**
     * Calls reportFailure with the given text, the same call the null-ad branch of
     * onSplashScreenAdLoad makes with its own decoded message.
     */
    public static void reportEmptyFailure(SplashAdPresenter presenter, String s) {
        long start = System.currentTimeMillis();
        presenter.reportFailure(s);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519409L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }
}

/*
 * Runs one reward-video flow at a time through a lazily created singleton. handlePendingTime
 * checks the cached eligibility and the time last stored by onTimeReceived. A stored 0 means no
 * time has arrived yet, so it opens a wait (awaitingTime) and starts a 5-second timer. Whichever
 * comes first, the time or the timer, decides the flow. A usable time creates and starts an ad
 * request, and a successful ad leads to a revenue report through SignedRequestClient. Results
 * reach the view provider, EventBus and reward provider through updateAdState, or through
 * finishAdFlow on timeout.
 */
package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.syvetor.basis.componentprovider.ComponentManager;
import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType;
import com.syvetor.main.debug.InformationEdit;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONObject;

public class RewardVideoController {

    /**
     * Means no time is available: handlePendingTime and onTimeReceived end the flow with
     * updateAdState(false, false) instead of requesting an ad.
     */
    public static final long NO_TIME = -1;
    /**
     * Holds a time that onTimeReceived delivered while no wait was open, and 0 means none has
     * arrived. It is not cleared after use, so a later handlePendingTime reads the same value
     * again.
     */
    private final AtomicLong pendingTime = new AtomicLong(0);
    /**
     * Lets cancelTimer dispose the pending timer, so onTimerElapsed does not run once the time has
     * arrived.
     */
    private Disposable timerSubscription;
    /**
     * Volatile so that double-checked locking in getInstance publishes a fully constructed object
     * to other threads.
     */
    private static volatile RewardVideoController instance;
    /**
     * Holds the request built by requestRewardAd, which onSuccess reads back to get its AdInfo4
     * and releaseAdRequest frees before a new one is made.
     */
    public AdRequest adRequest;
    // set while the timer runs and the time has not been received yet
    private AtomicBoolean awaitingTime = new AtomicBoolean(false);
    /**
     * Stays null until the first canShowReward call and then fixes the answer, so later config
     * changes are not re-read.
     */
    private Boolean cachedCanShow;

    private RewardVideoController() {
    }

    /**
     * The outer check skips the lock once the instance exists, and the inner check stops two
     * threads that both passed it from creating two instances.
     */
    public static RewardVideoController getInstance() {
        if (instance == null) {
            synchronized (RewardVideoController.class) {
                if (instance == null) {
                    instance = new RewardVideoController();
                }
            }
        }
        return instance;
    }

    /**
     * Checks in order: feature not allowed gives false, refresh due gives true, then a non-empty
     * channel or debug mode gives false, otherwise true. For example, with the feature allowed, no
     * refresh due and channel "x", the result is false.
     */
    public boolean canShowReward() {
        if (cachedCanShow != null) return cachedCanShow;
        if (!AppConfig.getInstance().isFeatureAllowed()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            cachedCanShow = Boolean.FALSE;
            return false;
        }
        // Comes before the channel and debug test, so a due refresh allows rewards even when a
        // channel is set.
        if (AppConfig.getInstance().isRefreshDue()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            cachedCanShow = Boolean.TRUE;
            return true;
        }
        if (!TextUtils.isEmpty(ComponentManager.Companion.getInstance().getUserProvider().getChannel()) || AppConfig.getInstance().isDebugEnabled()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            cachedCanShow = Boolean.FALSE;
            return false;
        }

        cachedCanShow = Boolean.TRUE;
        return cachedCanShow;
    }

    /**
     * Applies only when logging is on and the debug revenue text is non-empty and differs from a
     * fixed string. It reports a reward-video AdInfo4 with that parsed revenue in place of a real
     * ad. The return is true only once the report is sent, and then requestRewardAd skips the real
     * ad. For example, "0.5" reports 0.5, while "abc" fails to parse and returns false, so the
     * real ad is requested.
     */
    private boolean tryReportDebugRevenue() {
        if (!LogConfig.isEnabled()) {
            return false;
        }
        String value = InformationEdit.getRevenue();
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)) {
            return false;
        }
        AdInfo4 info = new AdInfo4();
        info.setAdPlatform(StringDecoder.decode(new byte[]{}, new byte[]{}));
        info.setAdUnitId(StringDecoder.decode(new byte[]{}, new byte[]{}));
        info.setAdSourceType(AInfoAdSourceType.REWARD_VIDEO);
        info.setPlacementId(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            double revenue = Double.parseDouble(value);
            info.setRevenue(revenue);
        } catch (NumberFormatException e) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            return false;
        }
        reportRevenue(info);
        return true;
    }

    /**
     * Sends the platform, unit id, source type and revenue as JSON. The response goes to
     * onReportSuccess and an error to onRequestError.
     */
    private void reportRevenue(AdInfo4 info) {
        try {
            JSONObject params = new JSONObject();
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getAdPlatform());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getAdUnitId());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getAdSourceType());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), info.getRevenue());
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String configUrl = StringDecoder.decode(new byte[]{}, new byte[]{}) + params.toString();

            SignedRequestClient.getInstance().sendRequestWithTimeout(params, response ->
                    onReportSuccess(info, response), error -> onRequestError(error));
        } catch (Exception e) {
            e.printStackTrace();
            // The ad itself was obtained, so it counts as valid even though the report failed.
            updateAdState(true, false);
        }
    }

    /**
     * Writes the flag and ad unit id into AppConfig before updateAdState, so they are already
     * stored when the event and reward callback fire.
     */
    private void onReportSuccess(AdInfo4 info, JSONObject response) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        AppConfig.getInstance().setBoolFlag(true);
        AppConfig.getInstance().setTextSetting(String.valueOf(info.getAdUnitId()));
        updateAdState(true, true);
    }

    private void onRequestError(VolleyError error) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        updateAdState(true, false);
    }

    /**
     * Refreshes views and posts an AdStateEvent carrying isReportSuccess first, then passes both
     * flags to the reward provider.
     */
    private void updateAdState(boolean adIsValid, boolean isReportSuccess) {
        notifyAdStateChanged(isReportSuccess);
        ComponentManager.Companion.getInstance().getRewardProvider().onRewardResult(adIsValid, isReportSuccess);
    }

    /**
     * Emits once after 5000 ms, and both subscribeOn and observeOn use the io scheduler, so
     * onTimerElapsed runs off the main thread.
     */
    private void startTimer() {
        timerSubscription = Observable.timer(5000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe((Long aLong) -> onTimerElapsed(aLong));
    }

    private void onTimerElapsed(Long ignored) throws Exception {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});

        // Closing the wait first makes a late onTimeReceived only store its time instead of
        // starting an ad.
        awaitingTime.set(false);
        finishAdFlow();
    }

    /**
     * Ends a timed-out flow with onRewardTimeout rather than onRewardResult, and the posted state
     * is false.
     */
    private void finishAdFlow() {
        notifyAdStateChanged(false);
        ComponentManager.Companion.getInstance().getRewardProvider().onRewardTimeout();
    }

    /**
     * The stored time decides the branch: 0 starts the timer, -1 gives result (false, false), and
     * 1234 calls requestRewardAd(1234). When rewards cannot be shown, the time is not read at all.
     */
    public void handlePendingTime() {
        if (canShowReward()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.pendingTime.get();
            long time = this.pendingTime.get();
            if (time == 0) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                awaitingTime.set(true);
                startTimer();
            } else if (time == NO_TIME) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                awaitingTime.set(false);
                updateAdState(false, false);
            } else {
                awaitingTime.set(false);
                requestRewardAd(time);
            }
        } else {
            awaitingTime.set(false);
            updateAdState(false, false);
        }
    }

    /**
     * 当获取到时间时调用。
     */
    public void onTimeReceived(long time) {
        // When a wait is open, the time is used at once and the timer is cancelled. Otherwise the
        // time is stored for the next handlePendingTime.
        if (awaitingTime.get()) {
            awaitingTime.set(false);
            cancelTimer();
            if (time != NO_TIME) {
                requestRewardAd(time);
            } else {
                updateAdState(false, false);
            }
        } else {
            this.pendingTime.set(time);
        }
    }

    /**
     * The null check covers calls made before any timer has started.
     */
    public void cancelTimer() {
        if (timerSubscription != null) {
            timerSubscription.dispose();
        }
    }

    /**
     * Tries the debug revenue path first. Otherwise it releases the old request and builds an
     * AdRequest2 whose ad id is the time as text (1234 becomes "1234"), then creates, wires and
     * starts the reward ad.
     */
    private void requestRewardAd(long time) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        if (tryReportDebugRevenue()) {
            return;
        }
        releaseAdRequest();
        AdRequest2 adRequest1 = new AdRequest2();
        adRequest1.setApplication(AppHelper.getApplication());
        adRequest1.setAdId(String.valueOf(time));
        adRequest = ComponentManager.Companion.getInstance().getAdProvider().createRewardAd(adRequest1);
        // The callback is attached before start, so no result is delivered without a listener.
        adRequest.setCallback(new AdCallbackAdapter() {
            @Override
            public void onFailed() {
                super.onFailed();
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                updateAdState(false, false);
            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                StringDecoder.decode(new byte[]{}, new byte[]{});
                StringDecoder.decode(new byte[]{}, new byte[]{});
                // Reads the field, not a captured value. If the request was cleared meanwhile, the
                // result is a valid ad with no report.
                AdRequest adRequest = RewardVideoController.this.adRequest;
                if (adRequest == null) {
                    updateAdState(true, false);
                    return;
                }
                AdInfo4 adInfo = adRequest.getAdInfo();
                if (adInfo == null) {
                    updateAdState(true, false);
                    return;
                }

                // The final result comes later from the report's success or error callback.
                reportRevenue(adInfo);
            }
        });

        adRequest.start();
    }

    private void releaseAdRequest() {
        if (adRequest != null) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            adRequest.release();
            // Clearing the field makes a second release call do nothing.
            adRequest = null;
        }
    }

    /**
     * The flag is the report outcome, or false on timeout, and views are refreshed before the
     * event is posted.
     */
    private void notifyAdStateChanged(boolean flag) {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + flag;
        ComponentManager.Companion.getInstance().getViewProvider().refresh();
        EventBus.getInstance().post(new AdStateEvent(flag));
    }
}

/*
 * Loads, bids for and shows a full-screen video ad through the TTAdNative and TTAdSdk API, and
 * passes the SDK's load, show, click, skip, complete and close events on to the AdListener2 held
 * by the base loader. A caller first runs finishLoad. Its load callback stores the returned ad and
 * builds the interaction listener in the two public fields, and showAd only works once those
 * fields are set. getBiddingPosId gets a bidding token from the same slot builder that the load
 * uses. The numbered static helpers each read one inherited field or call release or reportError
 * on a given adapter, and the anonymous callbacks go through them instead of touching the fields
 * directly.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

/**
 * Relies on the CsjBiddingLoader base for posId, adCode, sdkAdType, adCallback, extraProvider,
 * appContext, buildAdSlot, createAdNative2, release, reportError and handleTrackingParams; this
 * class only adds the full-screen video specifics on top of them.
 */
public class FullScreenVideoAdapter extends CsjBiddingLoader {

	/**
	 * Null until onFullScreenVideoAdLoad runs; it is written by that load callback and read by
	 * showAd and getExtraInfo.
	 */
	public TTFullScreenVideoAd fullScreenVideoAd;
	/**
	 * Built anew inside every successful load callback and registered on the ad at once; showAd
	 * registers it again just before display.
	 */
	public TTFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener;

	/**
	 * Passes every argument unchanged to the base constructor; no request starts here, so
	 * finishLoad must run and succeed before showAd has anything to show.
	 */
	public FullScreenVideoAdapter(Context context, AdRequestBase adRequestBase, PositionConfigBean.PositionConfigItem item, AdListener2 adCallback, AdSlot2 extraProvider, String adCode) {
		super(context, adRequestBase, item, adCallback, extraProvider, adCode);
	}

	/**
	 * Shows nothing when no ad has loaded yet or when activity is null, and in that case the
	 * caller gets no callback or error at all.
	 */
	@Override
	public void showAd(Activity activity) {
		long l = System.currentTimeMillis();
		// Copies the field into a local so the null check and the listener registration both act
		// on one instance.
		TTFullScreenVideoAd fullScreenVideoAd = this.fullScreenVideoAd;
		if (fullScreenVideoAd != null && activity != null) {
			// Sets the listener built at load time again right before display, so the show, click,
			// skip, complete and close events are routed to this adapter's adCallback.
			fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
			this.fullScreenVideoAd.showFullScreenVideoAd(activity);
		}
		long elapsed = System.currentTimeMillis() - l;
		if (elapsed > 1714359518748L) System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	/**
	 * Despite its name, returns the SDK's bidding token for the slot that buildAdSlot describes
	 * rather than a position id; the true and 8 arguments go straight through to getBiddingToken
	 * unchanged.
	 */
	@Override
	public String getBiddingPosId() {
		final long start = System.currentTimeMillis();
		// Uses the same buildAdSlot as finishLoad, so the token and a later load describe the same
		// slot.
		String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), true, 8);
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1714359518748L)
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return biddingToken;
	}

	/**
	 * Only starts the request: the method returns as soon as the SDK has it, and the result
	 * arrives later through the listener below, either in onError or in onFullScreenVideoAdLoad.
	 */
	@Override
	public void finishLoad() {
		final long start = System.currentTimeMillis();
		// createAdNative2 and buildAdSlot come from the base loader; the anonymous listener
		// reaches the adapter's state only through the static helpers and the two public fields.
		createAdNative2().loadFullScreenVideoAd(buildAdSlot(), new TTAdNative.FullScreenVideoAdListener() {
			@Override
			public void onError(int i, String s) {
				final long start = System.currentTimeMillis();
				// An unqualified toString() inside an anonymous class binds to the innermost class
				// first, so this logs the listener object itself, not the adapter.
				AppLog.logErrorNoFile(getPosId6(FullScreenVideoAdapter.this), toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdCode1(FullScreenVideoAdapter.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getSdkAdType1(FullScreenVideoAdapter.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
				// Releases the adapter before reporting, so anything that reacts to the error
				// report already sees a released loader.
				releaseAd(FullScreenVideoAdapter.this);
				// The reported text is the numeric code followed by a StringDecoder string and
				// then the SDK message; for code 40001 and message m it is "40001", then that
				// string, then "m".
				reportLoadError(FullScreenVideoAdapter.this, i + StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
				long elapsed = System.currentTimeMillis() - start;
				if (elapsed > 1714359518746L)
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

			@Override
			public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
				final long start = System.currentTimeMillis();
				AppLog.logInfoNoFile(getPosId7(FullScreenVideoAdapter.this), toString() + StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdCode3(FullScreenVideoAdapter.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getSdkAdType3(FullScreenVideoAdapter.this));

				// Assigned before onAdLoaded fires below, so a listener that calls showAd from
				// onAdLoaded finds the ad instead of being stopped by showAd's null check.
				fullScreenVideoAd = ttFullScreenVideoAd;
				// Hands the SDK's media extra info for this ad to the base class's tracking
				// handling before any callback runs.
				handleTrackingParams(ttFullScreenVideoAd.getMediaExtraInfo());
				// Each loaded ad gets its own AdDownloadListener instance.
				fullScreenVideoAd.setDownloadListener(new AdDownloadListener());
				// Each callback in this listener logs through AppLog and passes the event on only
				// when adCallback is non-null, so a loader built without a callback still plays
				// ads but reports nothing.
				interactionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

					// Passes a click on as onAdClicked; the null check and the call read
					// adCallback through two different helpers that both return the same field.
					@Override
					public void onAdVideoBarClick() {
						final long start = System.currentTimeMillis();
						AppLog.logInfoNoFile(getPosId1(FullScreenVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
						if (getAdCallback5(FullScreenVideoAdapter.this) != null) {
							getAdCallback10(FullScreenVideoAdapter.this).onAdClicked();
						}

						long elapsed = System.currentTimeMillis() - start;
						if (elapsed > 1714359518719L)
							System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}

					// Calls onAdShown first, then records an event with the SessionManager for the
					// application context.
					@Override
					public void onAdShow() {
						final long start = System.currentTimeMillis();
						AppLog.logInfoNoFile(getPosId8(FullScreenVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}) + getAdCode2(FullScreenVideoAdapter.this) + StringDecoder.decode(new byte[]{}, new byte[]{}) + getSdkAdType2(FullScreenVideoAdapter.this));
						if (getAdCallback9(FullScreenVideoAdapter.this) != null) {
							getAdCallback1(FullScreenVideoAdapter.this).onAdShown();
						}
						// When extraProvider is null the event is still tracked, with an empty id,
						// rather than skipped; otherwise the id comes from its getAdId.
						SessionManager.instance(getAppContext1(FullScreenVideoAdapter.this)).trackEvent(getExtraProvider2(FullScreenVideoAdapter.this) != null ? getExtraProvider1(FullScreenVideoAdapter.this).getAdId() : "");
						long elapsed = System.currentTimeMillis() - start;
						if (elapsed > 1714359518719L)
							System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}

					// Passes closing on as onAdClosed; nothing is released here, so
					// fullScreenVideoAd still holds the ad after it closes.
					@Override
					public void onAdClose() {
						final long start = System.currentTimeMillis();
						AppLog.logInfoNoFile(getPosId2(FullScreenVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
						if (getAdCallback12(FullScreenVideoAdapter.this) != null) {
							getAdCallback6(FullScreenVideoAdapter.this).onAdClosed();
						}
						long elapsed = System.currentTimeMillis() - start;
						if (elapsed > 1714359518719L)
							System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}

					// Passes completion on as onAdVideoCompleted and then flushes the session
					// manager.
					@Override
					public void onVideoComplete() {
						final long start = System.currentTimeMillis();
						AppLog.logInfoNoFile(getPosId5(FullScreenVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
						if (getAdCallback8(FullScreenVideoAdapter.this) != null) {
							getAdCallback3(FullScreenVideoAdapter.this).onAdVideoCompleted();
						}

						// Calls flush on the same SessionManager instance lookup that onAdShow
						// tracks into, only after adCallback has been told of completion.
						SessionManager.instance(getAppContext2(FullScreenVideoAdapter.this)).flush();
						long elapsed = System.currentTimeMillis() - start;
						if (elapsed > 1714359518719L)
							System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}

					// Passes a skip on as onSkippedVideo; unlike completion, it does not flush the
					// SessionManager.
					@Override
					public void onSkippedVideo() {
						final long start = System.currentTimeMillis();
						AppLog.logInfoNoFile(getPosId4(FullScreenVideoAdapter.this), StringDecoder.decode(new byte[]{}, new byte[]{}));
						if (getAdCallback11(FullScreenVideoAdapter.this) != null) {
							getAdCallback7(FullScreenVideoAdapter.this).onSkippedVideo();
						}
						long elapsed = System.currentTimeMillis() - start;
						if (elapsed > 1714359518720L)
							System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
					}
				};
				// Registers the listener as soon as it is built; showAd sets the same object again
				// before display.
				fullScreenVideoAd.setFullScreenVideoAdInteractionListener(interactionListener);
				// onAdLoaded comes last, once the ad, tracking params, download listener and
				// interaction listener are all in place.
				if (getAdCallback2(FullScreenVideoAdapter.this) != null) {
					getAdCallback4(FullScreenVideoAdapter.this).onAdLoaded();
				}
				long elapsed = System.currentTimeMillis() - start;
				if (elapsed > 1714359518746L)
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

			// Only logs; this caching event changes no state and triggers no adCallback method.
			@Override
			public void onFullScreenVideoCached() {
				final long start = System.currentTimeMillis();
				// As in onError, toString() here is the anonymous listener's own, not the
				// adapter's.
				AppLog.logInfoNoFile(getPosId3(FullScreenVideoAdapter.this), toString() + StringDecoder.decode(new byte[]{}, new byte[]{}));
				long elapsed = System.currentTimeMillis() - start;
				if (elapsed > 1714359518746L)
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}

			// This overload receives the cached ad but does nothing with it and does not update
			// fullScreenVideoAd.
			@Override
			public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
				final long start = System.currentTimeMillis();
				//empty method
				long elapsed = System.currentTimeMillis() - start;
				if (elapsed > 1714359518746L)
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
			}
		});
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1714359518748L)
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	/**
	 * Returns posId for onAdVideoBarClick's log line; every numbered getPosId helper reads this
	 * same field and differs only in which callback uses it.
	 */
	public static String getPosId1(FullScreenVideoAdapter fullScreenVideoAdapter) {
		final long start = System.currentTimeMillis();
		String posId = fullScreenVideoAdapter.posId;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1714359518748L)
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return posId;
	}

	/**
	 * Returns extraProvider as stored, possibly null; onAdShow tests it through getExtraProvider2
	 * and reads the id through this helper.
	 */
	public static AdSlot2 getExtraProvider1(FullScreenVideoAdapter fullScreenVideoAdapter) {
		final long start = System.currentTimeMillis();
		AdSlot2 extraProvider = fullScreenVideoAdapter.extraProvider;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1714359518748L)
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return extraProvider;
	}

	/**
	 * Used by onAdShow to call onAdShown after getAdCallback9 has checked the same field for null.
	 */
	public static AdListener2 getAdCallback1(FullScreenVideoAdapter fullScreenVideoAdapter) {
		final long start = System.currentTimeMillis();
		AdListener2 adCallback = fullScreenVideoAdapter.adCallback;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1714359518748L)
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return adCallback;
	}

	/**
	 * Supplies adCode for the onError log line.
	 */
	public static String getAdCode1(FullScreenVideoAdapter fullScreenVideoAdapter) {
		final long start = System.currentTimeMillis();
		String adCode = fullScreenVideoAdapter.adCode;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1714359518748L)
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return adCode;
	}

	/**
	 * Supplies adCode for the onAdShow log line.
	 */
	public static String getAdCode2(FullScreenVideoAdapter fullScreenVideoAdapter) {
		final long start = System.currentTimeMillis();
		String adCode = fullScreenVideoAdapter.adCode;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1714359518748L)
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return adCode;
	}

	/**
	 * Supplies posId for the onAdClose log line.
	 */
	public static String getPosId2(FullScreenVideoAdapter fullScreenVideoAdapter) {
		final long start = System.currentTimeMillis();
		String posId = fullScreenVideoAdapter.posId;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1714359518748L)
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return posId;
	}

	/**
	 * Supplies posId for the log in the no-argument onFullScreenVideoCached.
	 */
	public static String getPosId3(FullScreenVideoAdapter fullScreenVideoAdapter) {
		final long start = System.currentTimeMillis();
		String posId = fullScreenVideoAdapter.posId;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1714359518748L)
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return posId;
	}

	/**
	 * Supplies adCode for the log in onFullScreenVideoAdLoad.
	 */
	public static String getAdCode3(FullScreenVideoAdapter fullScreenVideoAdapter) {
		final long start = System.currentTimeMillis();
		String adCode = fullScreenVideoAdapter.adCode;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1714359518748L)
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return adCode;
	}

	/**
	 * Supplies posId for the onSkippedVideo log line.
	 */
	public static String getPosId4(FullScreenVideoAdapter fullScreenVideoAdapter) {
		final long start = System.currentTimeMillis();
		String posId = fullScreenVideoAdapter.posId;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1714359518748L)
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return posId;
	}

	/**
	 * Used by the load callback as the null check before getAdCallback4 calls onAdLoaded.
	 */
	public static AdListener2 getAdCallback2(FullScreenVideoAdapter fullScreenVideoAdapter) {
		final long start = System.currentTimeMillis();
		AdListener2 adCallback = fullScreenVideoAdapter.adCallback;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1714359518748L)
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return adCallback;
	}

	/**
	 * Used by onVideoComplete to call onAdVideoCompleted after getAdCallback8 checks for null.
	 */
	public static AdListener2 getAdCallback3(FullScreenVideoAdapter fullScreenVideoAdapter) {
		final long start = System.currentTimeMillis();
		AdListener2 adCallback = fullScreenVideoAdapter.adCallback;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1714359518748L)
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return adCallback;
	}

	/**
	 * Calls onAdLoaded in the load callback once getAdCallback2 has found the field non-null.
	 */
	public static AdListener2 getAdCallback4(FullScreenVideoAdapter fullScreenVideoAdapter) {
		final long start = System.currentTimeMillis();
		AdListener2 adCallback = fullScreenVideoAdapter.adCallback;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1714359518748L)
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return adCallback;
	}

	/**
	 * The null check for the click path; getAdCallback10 then makes the call.
	 */
	public static AdListener2 getAdCallback5(FullScreenVideoAdapter fullScreenVideoAdapter) {
		final long start = System.currentTimeMillis();
		AdListener2 adCallback = fullScreenVideoAdapter.adCallback;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1714359518748L)
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return adCallback;
	}

	/**
	 * Calls onAdClosed after getAdCallback12 has checked the field for null.
	 */
	public static AdListener2 getAdCallback6(FullScreenVideoAdapter fullScreenVideoAdapter) {
		final long start = System.currentTimeMillis();
		AdListener2 adCallback = fullScreenVideoAdapter.adCallback;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1714359518748L)
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return adCallback;
	}

	/**
	 * Calls the base release on the given adapter; onError runs it before reporting the failure.
	 */
	public static void releaseAd(FullScreenVideoAdapter fullScreenVideoAdapter) {
		final long start = System.currentTimeMillis();
		fullScreenVideoAdapter.release();
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1714359518748L)
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	/**
	 * The null test in onAdShow that decides whether getAdId is read or an empty id is used.
	 */
	public static AdSlot2 getExtraProvider2(FullScreenVideoAdapter fullScreenVideoAdapter) {
		final long start = System.currentTimeMillis();
		AdSlot2 extraProvider = fullScreenVideoAdapter.extraProvider;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1714359518748L)
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return extraProvider;
	}

	/**
	 * Calls onSkippedVideo after getAdCallback11 has checked the field for null.
	 */
	public static AdListener2 getAdCallback7(FullScreenVideoAdapter fullScreenVideoAdapter) {
		final long start = System.currentTimeMillis();
		AdListener2 adCallback = fullScreenVideoAdapter.adCallback;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1714359518748L)
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return adCallback;
	}

	/**
	 * Hands SessionManager.instance the stored Application for the onAdShow event, rather than the
	 * Activity given to showAd.
	 */
	public static Application getAppContext1(FullScreenVideoAdapter fullScreenVideoAdapter) {
		final long start = System.currentTimeMillis();
		Application appContext = fullScreenVideoAdapter.appContext;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1714359518748L)
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return appContext;
	}

	/**
	 * Null check for onVideoComplete before getAdCallback3 makes the call.
	 */
	public static AdListener2 getAdCallback8(FullScreenVideoAdapter fullScreenVideoAdapter) {
		final long start = System.currentTimeMillis();
		AdListener2 adCallback = fullScreenVideoAdapter.adCallback;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1714359518748L)
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return adCallback;
	}

	/**
	 * Supplies posId as the first argument of the error log in onError.
	 */
	public static String getPosId6(FullScreenVideoAdapter fullScreenVideoAdapter) {
		final long start = System.currentTimeMillis();
		String posId = fullScreenVideoAdapter.posId;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1714359518748L)
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return posId;
	}

	/**
	 * Null check in onAdShow before getAdCallback1 calls onAdShown.
	 */
	public static AdListener2 getAdCallback9(FullScreenVideoAdapter fullScreenVideoAdapter) {
		final long start = System.currentTimeMillis();
		AdListener2 adCallback = fullScreenVideoAdapter.adCallback;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1714359518748L)
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return adCallback;
	}

	/**
	 * Calls onAdClicked once getAdCallback5 has found the field non-null.
	 */
	public static AdListener2 getAdCallback10(FullScreenVideoAdapter fullScreenVideoAdapter) {
		final long start = System.currentTimeMillis();
		AdListener2 adCallback = fullScreenVideoAdapter.adCallback;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1714359518748L)
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return adCallback;
	}

	/**
	 * Null check in onSkippedVideo before getAdCallback7 makes the call.
	 */
	public static AdListener2 getAdCallback11(FullScreenVideoAdapter fullScreenVideoAdapter) {
		final long start = System.currentTimeMillis();
		AdListener2 adCallback = fullScreenVideoAdapter.adCallback;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1714359518748L)
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return adCallback;
	}

	/**
	 * Null check in onAdClose before getAdCallback6 calls onAdClosed.
	 */
	public static AdListener2 getAdCallback12(FullScreenVideoAdapter fullScreenVideoAdapter) {
		final long start = System.currentTimeMillis();
		AdListener2 adCallback = fullScreenVideoAdapter.adCallback;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1714359518748L)
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return adCallback;
	}

	/**
	 * Supplies posId for the onVideoComplete log line.
	 */
	public static String getPosId5(FullScreenVideoAdapter fullScreenVideoAdapter) {
		final long start = System.currentTimeMillis();
		String posId = fullScreenVideoAdapter.posId;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1714359518748L)
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return posId;
	}

	/**
	 * Supplies sdkAdType for the onError log line.
	 */
	public static String getSdkAdType1(FullScreenVideoAdapter fullScreenVideoAdapter) {
		final long start = System.currentTimeMillis();
		String sdkAdType = fullScreenVideoAdapter.sdkAdType;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1714359518748L)
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return sdkAdType;
	}

	/**
	 * Supplies posId for the log in onFullScreenVideoAdLoad.
	 */
	public static String getPosId7(FullScreenVideoAdapter fullScreenVideoAdapter) {
		final long start = System.currentTimeMillis();
		String posId = fullScreenVideoAdapter.posId;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1714359518748L)
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return posId;
	}

	public static AdListener2 getAdCallback13(FullScreenVideoAdapter fullScreenVideoAdapter) {
		final long start = System.currentTimeMillis();
		AdListener2 adCallback = fullScreenVideoAdapter.adCallback;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1714359518748L)
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return adCallback;
	}

	/**
	 * Supplies sdkAdType for the onAdShow log line.
	 */
	public static String getSdkAdType2(FullScreenVideoAdapter fullScreenVideoAdapter) {
		final long start = System.currentTimeMillis();
		String sdkAdType = fullScreenVideoAdapter.sdkAdType;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1714359518748L)
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return sdkAdType;
	}

	/**
	 * Supplies posId for the onAdShow log line.
	 */
	public static String getPosId8(FullScreenVideoAdapter fullScreenVideoAdapter) {
		final long start = System.currentTimeMillis();
		String posId = fullScreenVideoAdapter.posId;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1714359518748L)
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return posId;
	}

	/**
	 * Gives onVideoComplete the same Application that onAdShow passes to SessionManager.instance.
	 */
	public static Application getAppContext2(FullScreenVideoAdapter fullScreenVideoAdapter) {
		final long start = System.currentTimeMillis();
		Application appContext = fullScreenVideoAdapter.appContext;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1714359518748L)
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return appContext;
	}

	/**
	 * Passes onError's combined code and message string to the base reportError on the given
	 * adapter.
	 */
	public static void reportLoadError(FullScreenVideoAdapter fullScreenVideoAdapter, String s) {
		final long start = System.currentTimeMillis();
		fullScreenVideoAdapter.reportError(s);
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1714359518748L)
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
	}

	/**
	 * Supplies sdkAdType for the log in onFullScreenVideoAdLoad.
	 */
	public static String getSdkAdType3(FullScreenVideoAdapter fullScreenVideoAdapter) {
		final long start = System.currentTimeMillis();
		String sdkAdType = fullScreenVideoAdapter.sdkAdType;
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1714359518748L)
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return sdkAdType;
	}

	/**
	 * Always returns true; it checks nothing, not even whether an ad has loaded.
	 */
	@Override
	public boolean isSupportBidding() {
		final long start = System.currentTimeMillis();
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1714359518748L)
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		return true;
	}

	/**
	 * Meant for use after a load has stored fullScreenVideoAd; any failure while walking the
	 * fields or invoking the method propagates through the declared Throwable.
	 */
	@Override
	public Object getExtraInfo() throws Throwable {
		// The cast of the invoked method's result throws ClassCastException if it is anything
		// other than a JSONObject, while a null result passes through as null.
		final long start = System.currentTimeMillis();
		// Walks two nested fields of the loaded ad reflectively and invokes a method on the innermost object
		JSONObject object = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(fullScreenVideoAd)
				.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
				.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
				.method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1714359518748L)
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		// Returned as Object to match the overridden signature, but the value is always a
		// JSONObject or null because of the cast above.
		return object;
	}
}

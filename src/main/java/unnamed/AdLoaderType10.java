/*
 * Wraps an SDK express interstitial ad as one loader in the app's ad framework. load() builds the
 * SDK ad for positionCode and attaches a listener that turns SDK callbacks into adListener calls
 * and failure notifications. Then it starts the request. showAd() displays the ad only once the
 * SDK reports it ready, onLose() reports a lost bid back to the SDK, and createSourceObject()
 * reads an inner object out of the SDK ad by reflection. All of these share the expressAd field,
 * so load() must run before the others do anything useful.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.ExpressInterstitialListener;
import com.blankj.utilcode.util.ReflectUtils;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;
import com.talratra.guang.adcore.global.AdSourceType;

import java.util.HashMap;

public class AdLoaderType10 extends AdLoaderBase {

	/**
	 * Null until load() runs, which is why showAd() and onLose() check it before use; each load()
	 * call replaces it with a fresh instance.
	 */
	private ExpressInterstitialAd expressAd;

	/**
	 * Passes every argument straight to the base loader; no SDK object is created until load().
	 */
	public AdLoaderType10(Context context, AdRequestBase request, PositionConfigBean.PositionConfigItem position, AdListener2 listener2, AdSlot2 adSlot2, String sdkPosId) {
		super(context, request, position, listener2, adSlot2, sdkPosId);
	}

	/**
	 * Always reports INTERACTION, whatever the loader's state.
	 */
	@Override
	public AdSourceType getAdSourceType() {
		long currentTimeMillis = System.currentTimeMillis();
		AdSourceType type = AdSourceType.INTERACTION;
		long elapsed = System.currentTimeMillis() - currentTimeMillis;
		if (elapsed > 1714359518610L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return type;
	}

	/**
	 * Adds no conditions of its own; the result is exactly the base class's decision.
	 */
	@Override
	public boolean isEnabled() {
		long currentTimeMillis = System.currentTimeMillis();
		boolean enabled = super.isEnabled();
		long elapsed = System.currentTimeMillis() - currentTimeMillis;
		if (elapsed > 1714359518610L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return enabled;
	}

	@Override
	public void load() {
		long currentTimeMillis = System.currentTimeMillis();
		// A new SDK ad is built on every call, so any earlier instance and its listener are
		// dropped.
		expressAd = new ExpressInterstitialAd(context, positionCode);
		// The app id handed to the SDK is taken from Bootstrap.getConfig().getAdTimestamp() as it
		// stands.
		expressAd.setAppSid(Bootstrap.getConfig().getAdTimestamp());
		// The listener is attached before load() at the end of this method, so no early callback
		// can arrive without a handler.
		expressAd.setLoadListener(new ExpressInterstitialListener() {
			@Override
			public void onAdCacheSuccess() {
				long currentTimeMillis = System.currentTimeMillis();
				AppLog.logInfoNoFile(posId, StringDecoder.decode(new byte[]{}, new byte[]{}));
				long elapsed = System.currentTimeMillis() - currentTimeMillis;
				if (elapsed > 1714359518615L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}

			@Override
			public void onAdCacheFailed() {
				long currentTimeMillis = System.currentTimeMillis();
				AppLog.logInfoNoFile(posId, StringDecoder.decode(new byte[]{}, new byte[]{}));
				long elapsed = System.currentTimeMillis() - currentTimeMillis;
				if (elapsed > 1714359518615L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}

			// This callback, not onADLoaded, is the one that signals a finished load. The eCPM is
			// reported only when isLoaded() holds, converted from the SDK's level string by
			// parseRatio, and then onAdLoaded fires if a listener is set.
			@Override
			@Deprecated
			public void onVideoDownloadSuccess() {
				long currentTimeMillis = System.currentTimeMillis();
				if (isLoaded()) {
					reportEcpmInternal(parseRatio(expressAd.getECPMLevel()));
				}
				if (adListener != null) {
					AppLog.logInfoNoFile(posId, StringDecoder.decode(new byte[]{}, new byte[]{}));
					adListener.onAdLoaded();
				}
				long elapsed = System.currentTimeMillis() - currentTimeMillis;
				if (elapsed > 1714359518615L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}

			// Only logs; a failed video download does not call notifyFailed, unlike onAdFailed and
			// onNoAd.
			@Override
			@Deprecated
			public void onVideoDownloadFailed() {
				long currentTimeMillis = System.currentTimeMillis();
				AppLog.logInfoNoFile(posId, StringDecoder.decode(new byte[]{}, new byte[]{}));
				long elapsed = System.currentTimeMillis() - currentTimeMillis;
				if (elapsed > 1714359518615L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}

			// Failure is reported first and the loader is released afterwards, so listeners are
			// notified before release() runs.
			@Override
			public void onAdFailed(int code, String message) {
				long currentTimeMillis = System.currentTimeMillis();
				AppLog.logInfoNoFile(posId, StringDecoder.decode(new byte[]{}, new byte[]{}));
				notifyFailed(code, message);
				release();
				long elapsed = System.currentTimeMillis() - currentTimeMillis;
				if (elapsed > 1714359518615L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}

			// Clicks are forwarded only when a listener is set; with none, the event is just
			// logged.
			@Override
			public void onAdClick() {
				long currentTimeMillis = System.currentTimeMillis();
				AppLog.logInfoNoFile(posId, StringDecoder.decode(new byte[]{}, new byte[]{}));
				if (adListener != null) {
					adListener.onAdClicked();
				}
				long elapsed = System.currentTimeMillis() - currentTimeMillis;
				if (elapsed > 1714359518615L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}

			// A close is forwarded to adListener.onAdClosed when a listener exists.
			@Override
			public void onAdClose() {
				long currentTimeMillis = System.currentTimeMillis();
				AppLog.logInfoNoFile(posId, StringDecoder.decode(new byte[]{}, new byte[]{}));
				if (adListener != null) {
					adListener.onAdClosed();
				}
				long elapsed = System.currentTimeMillis() - currentTimeMillis;
				if (elapsed > 1714359518615L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}

			// Only logs; load completion reaches adListener through onVideoDownloadSuccess
			// instead.
			@Override
			public void onADLoaded() {
				long currentTimeMillis = System.currentTimeMillis();
				AppLog.logInfoNoFile(posId, StringDecoder.decode(new byte[]{}, new byte[]{}));
				long elapsed = System.currentTimeMillis() - currentTimeMillis;
				if (elapsed > 1714359518615L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}

			@Override
			public void onLpClosed() {
				long currentTimeMillis = System.currentTimeMillis();
				AppLog.logInfoNoFile(posId, StringDecoder.decode(new byte[]{}, new byte[]{}));
				long elapsed = System.currentTimeMillis() - currentTimeMillis;
				if (elapsed > 1714359518615L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}

			// Handled exactly like onAdFailed: notify with the SDK's code and message, then
			// release.
			@Override
			public void onNoAd(int code, String message) {
				long currentTimeMillis = System.currentTimeMillis();
				AppLog.logInfoNoFile(posId, StringDecoder.decode(new byte[]{}, new byte[]{}));
				notifyFailed(code, message);
				release();
				long elapsed = System.currentTimeMillis() - currentTimeMillis;
				if (elapsed > 1714359518615L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}

			// An exposure is what the framework treats as the ad being shown, via onAdShown.
			@Override
			public void onADExposed() {
				long currentTimeMillis = System.currentTimeMillis();
				AppLog.logInfoNoFile(posId, StringDecoder.decode(new byte[]{}, new byte[]{}));
				if (adListener != null) {
					adListener.onAdShown();
				}
				long elapsed = System.currentTimeMillis() - currentTimeMillis;
				if (elapsed > 1714359518615L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}

			// Uses the same code, -100, that showAd() reports when the ad is not ready.
			@Override
			public void onADExposureFailed() {
				long currentTimeMillis = System.currentTimeMillis();
				notifyError(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
				long elapsed = System.currentTimeMillis() - currentTimeMillis;
				if (elapsed > 1714359518615L) {
					System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
				}
			}
		});
		// Request parameters come from the base class builder and must be set before load() so the
		// request carries them.
		expressAd.setRequestParameters(buildRequestParameters().build());
		expressAd.load();
		long elapsed = System.currentTimeMillis() - currentTimeMillis;
		if (elapsed > 1714359518610L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	public void showAd(Activity activity) {
		long currentTimeMillis = System.currentTimeMillis();
		// Both checks are needed: expressAd is null before load(), and it is not ready until the
		// SDK has finished loading.
		if (expressAd != null && expressAd.isReady()) {
			expressAd.show(activity);
		} else {
			notifyError(-100, StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		long elapsed = System.currentTimeMillis() - currentTimeMillis;
		if (elapsed > 1714359518610L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	public void onLose(AdLoader winner) {
		long currentTimeMillis = System.currentTimeMillis();
		// The base class handles the loss first; the SDK is told about the failed bid only if an
		// ad was actually created.
		super.onLose(winner);
		if (expressAd != null) {
			String statusName = getStatusName();
			// The winner is turned into a map by the base helper and passed to the SDK together
			// with this loader's status name.
			HashMap map = toSourceCodeMap(winner);
			AppLog.logDebug(posId, StringDecoder.decode(new byte[]{}, new byte[]{}) + getRequest().getPositionCode()
					+ StringDecoder.decode(new byte[]{}, new byte[]{}) + positionCode + StringDecoder.decode(new byte[]{}, new byte[]{}) + statusName
					+ StringDecoder.decode(new byte[]{}, new byte[]{}) + map.toString()
			);
			// Sends the same status name and map that were logged just above.
			expressAd.biddingFail(statusName, map);
		}
		long elapsed = System.currentTimeMillis() - currentTimeMillis;
		if (elapsed > 1714359518610L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
	}

	@Override
	public Object createSourceObject() throws Throwable {
		long currentTimeMillis = System.currentTimeMillis();
		// Reads a field of the SDK ad, then a field of that value, by reflection
		ReflectUtils expressAdReflect = ReflectUtils.reflect(expressAd);
		Object innerAd = expressAdReflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
		ReflectUtils innerAdReflect = ReflectUtils.reflect(innerAd);
		// The second lookup runs on whatever the first returned, so the result is two levels deep
		// inside the SDK ad.
		Object sourceObject = innerAdReflect.field(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
		long elapsed = System.currentTimeMillis() - currentTimeMillis;
		if (elapsed > 1714359518610L) {
			System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
		}
		return sourceObject;
	}
}

/*
 * Loads one feed ad through the bytedance openadsdk as a bidding loader. buildAdSlot makes the
 * request used by both getBiddingPosId, which gets a bidding token, and finishLoad, which runs the
 * load and attaches bidAdm when present. A successful load keeps the first ad in feedAd, wraps it
 * in NativeAdWrapper2, handles its tracking parameters and tells adListener. An error or an empty
 * result moves on through loadNext. destroy releases the ad, and getExtraInfo reads from feedAd,
 * so it needs a loaded ad.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ReflectUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;

import java.util.List;

import org.json.JSONObject;

/**
 * 穿山甲信息流广告
 */
public class NativeFeedAdLoader extends CsjBiddingLoader {

  /**
   * First ad of the last successful load; null until then and again after destroy.
   */
  public TTFeedAd feedAd;

  public NativeFeedAdLoader(Context context, AdRequestBase request,
                            PositionConfigBean.PositionConfigItem positionConfig,
                            AdListener2 listener, AdSlot2 slot, String sdkSupplier) {
    super(context, request, positionConfig, listener, slot, sdkSupplier);
    // Set here so that every slot this loader builds calls supportRenderControl.
    renderControlEnabled = true;
  }

  @Override
  public String getBiddingPosId() {
    long currentTimeMillis = System.currentTimeMillis();
    // The token is requested for the same slot settings that finishLoad will send.
    String biddingToken = TTAdSdk.getAdManager().getBiddingToken(buildAdSlot(), false, 5);
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (elapsed > 1714359518754L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return biddingToken;
  }

  @Override
  public void finishLoad() {
    long currentTimeMillis = System.currentTimeMillis();
    // Results arrive through the listener below, so this method returns before the ad is loaded or
    // fails.
    createAdNative().loadFeedAd(buildAdSlot(), new TTAdNative.FeedAdListener() {
      @Override
      public void onError(int code, String message) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
            + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId
            + StringDecoder.decode(new byte[]{}, new byte[]{}) + code
            + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
        // The next source is started before the error text, code and message joined, is recorded.
        loadNext();
        recordLoadError(code + StringDecoder.decode(new byte[]{}, new byte[]{}) + message);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359518699L) {
          System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
      }

      @Override
      public void onFeedAdLoad(List<TTFeedAd> list) {
        long currentTimeMillis = System.currentTimeMillis();
        AppLog.logInfoNoFile(logTag, StringDecoder.decode(new byte[]{}, new byte[]{})
            + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + codeId);
        // A null or empty list counts as a failed load but records no error.
        if (list == null || list.isEmpty()) {
          loadNext();
          long elapsed = System.currentTimeMillis() - currentTimeMillis;
          if (elapsed > 1714359518699L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
          return;
        }
        // Only the first ad is used, matching setAdCount(1); the wrapper is built before
        // onAdLoaded so the listener finds it ready.
        feedAd = list.get(0);
        adWrapper = new NativeAdWrapper2(feedAd, adListener, NativeFeedAdLoader.this);
        // Tracking parameters come from the media extra info of that same first ad.
        handleTrackingParams(list.get(0).getMediaExtraInfo());
        if (adListener != null) {
          adListener.onAdLoaded();
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359518699L) {
          System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
      }
    });
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (elapsed > 1714359518754L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  @Override
  public void onResume(Activity activity) {
    long currentTimeMillis = System.currentTimeMillis();
    // Resuming the host activity runs the show handling again.
    handleShow();
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (elapsed > 1714359518754L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  @Override
  public void destroy() {
    long currentTimeMillis = System.currentTimeMillis();
    // The ad is destroyed once and then cleared, so a second destroy call or a later getExtraInfo
    // does not touch a released ad.
    super.destroy();
    if (feedAd != null) {
      feedAd.destroy();
      feedAd = null;
    }
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (elapsed > 1714359518754L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  public final AdSlot buildAdSlot() {
    long currentTimeMillis = System.currentTimeMillis();
    // Asks for one ad with images of 640 by 320 (2:1), deep links on, and the user id and media
    // extra of this request.
    AdSlot.Builder builder = new AdSlot.Builder()
        .setCodeId(codeId)
        .setSupportDeepLink(true)
        .setAdCount(1)
        .setImageAcceptedSize(640, 320)
        .setUserID(getUserId())// 用户id
        .setMediaExtra(getMediaExtra())// 附加参数
        .setOrientation(1); // 期望视频的播放方向
    // Further parameters are applied before render control and the bid, so those two are always
    // added last.
    applyRitParams(builder);
    if (renderControlEnabled) {
      builder.supportRenderControl();
    }
    // With no bid markup this is a plain load; with it, withBid makes the load return the ad that
    // won the bid.
    if (!TextUtils.isEmpty(bidAdm)) {
      builder.withBid(bidAdm);
    }
    AdSlot adSlot = builder.build();
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (elapsed > 1714359518754L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return adSlot;
  }

  /**
   * Walks three levels of fields inside feedAd and then calls a method on the last object. It
   * throws if feedAd is null or any step is missing, and the cast throws if the result is not a
   * JSONObject.
   */
  @Override
  public Object getExtraInfo() throws Throwable {
    long currentTimeMillis = System.currentTimeMillis();
    // 通过反射逐层读取广告内部对象，最后调用方法取出 JSON
    JSONObject object = (JSONObject) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect((Object) ReflectUtils.reflect(feedAd)
        .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
        .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
        .field(StringDecoder.decode(new byte[]{}, new byte[]{})).get())
        .method(StringDecoder.decode(new byte[]{}, new byte[]{})).get();
    long elapsed = System.currentTimeMillis() - currentTimeMillis;
    if (elapsed > 1714359518754L) {
      System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return object;
  }

}

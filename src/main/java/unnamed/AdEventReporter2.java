/*
 * Builds ad-event payloads as JSON and hands them to the shared ad tracker, with a separate path
 * that sends a request through AdRequestClient. Callers get the one instance from getInstance and
 * call a report* method. Most report* methods go through sendEventInternal or straight to
 * sendEvent. sendEvent merges the caller's maps, the current city and two values from AppModule
 * into one object. dispatchEvent then maps the numeric event type to an event name and drops types
 * it has no name for. reportBatch skips the JSON path and reports its result only through the two
 * log callbacks.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.volley.VolleyError;
import com.talratra.guang.base.beans.UserInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdEventReporter2 {
  /**
   * Always an application context, so the singleton never keeps an Activity alive; it is passed to
   * AppModule and the tracker on every event.
   */
  private Context appContext;
  /**
   * Used only by reportBatch; the other report methods never touch it.
   */
  private AdRequestClient requestClient;
  /**
   * Volatile so a thread that sees a non-null value on the unlocked check in getInstance also sees
   * the fully built object.
   */
  private volatile static AdEventReporter2 instance;

  /**
   * 构造函数
   *
   * @param context 上下文，内部使用其ApplicationContext
   */
  private AdEventReporter2(Context context) {
    appContext = context.getApplicationContext();
    // Gets its own getApplicationContext() result rather than reusing appContext; both refer to
    // the application context.
    requestClient = new AdRequestClient(context.getApplicationContext());
  }

  /**
   * 获取单例实例
   *
   * @param context 上下文，用于初始化
   * @return 单例实例
   */
  public static AdEventReporter2 getInstance(Context context) {
    long time1 = System.currentTimeMillis();
    // Double-checked locking: the unlocked read keeps the common path free of synchronization, and
    // the second check inside the lock stops two racing first callers from building two instances.
    // Only the first caller's context is used; later context arguments are ignored.
    if (instance == null) {
      synchronized (AdEventReporter2.class) {
        try {
          if (instance == null) {
            instance = new AdEventReporter2(context);
          }
        } catch (Throwable e) {
          long time2 = System.currentTimeMillis();
          if (time2 - time1 > 1714359519447L) {
            System.out.println((time2 - time1) + StringDecoder.decode(new byte[] {}, new byte[] {}));
          }
          throw e;
        }
        long time2 = System.currentTimeMillis();
        if (time2 - time1 > 1714359519447L) {
          System.out.println((time2 - time1) + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return instance;
      }
    } else {
      long time2 = System.currentTimeMillis();
      if (time2 - time1 > 1714359519447L) {
        System.out.println((time2 - time1) + StringDecoder.decode(new byte[] {}, new byte[] {}));
      }
      return instance;
    }
  }

  /**
   * 发送广告事件（不带params内容）
   *
   * @param token 转为整数后写入事件参数
   * @param posId 广告位或广告id
   * @param statusCode 写入事件参数的字符串
   * @param creativeId 大于0时写入事件参数
   * @param eventType 事件类型
   * @param tokenHolder token持有对象
   * @param extras 额外参数
   */
  private void sendEventInternal(String token, String posId, String statusCode, int creativeId, int eventType, TokenHolder tokenHolder,
      Map<String, Object> extras) {
    long time1 = System.currentTimeMillis();
    // Passes no params map, so sendEvent builds a fresh one holding only the city entry.
    sendEvent(token, posId, statusCode, creativeId, eventType, tokenHolder, extras, null);
    long time2 = System.currentTimeMillis();
    if (time2 - time1 > 1714359519447L) {
      System.out.println((time2 - time1) + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  /**
   * 发送广告事件
   *
   * @param token 转为整数后写入事件参数，无法转换时为-1
   * @param posId 广告位或广告id
   * @param statusCode 写入事件参数的字符串
   * @param creativeId 大于0时写入事件参数
   * @param eventType 事件类型
   * @param tokenHolder token持有对象
   * @param extras 额外参数
   * @param extraParams 额外参数params内容
   */
  private void sendEvent(String token, String posId, String statusCode, int creativeId, int eventType, TokenHolder tokenHolder,
      Map<String, Object> extras, Map<String, Object> extraParams) {
    long time1 = System.currentTimeMillis();
    JSONObject json = new JSONObject();
    int status;
    try {
      // A non-numeric or null token gives -1, for example "12" becomes 12 and "abc" becomes -1.
      status = Integer.parseInt(token);
    } catch (Exception e) {
      status = -1;
    }

    try {
      json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), status);
      json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), posId);
      json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), eventType);
      json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), statusCode);
      // Zero or negative values are sent as an empty string, so 0 becomes "" and 7 becomes "7".
      json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), creativeId > 0 ? String.valueOf(creativeId) : "");
      // Writes one of two fixed strings, picked by whether posId equals a fixed string.
      json.put(StringDecoder.decode(new byte[] {}, new byte[] {}),
          TextUtils.equals(posId, StringDecoder.decode(new byte[] {}, new byte[] {})) ? StringDecoder.decode(
              new byte[] {},
              new byte[] {})
              : StringDecoder.decode(
                  new byte[] {},
                  new byte[] {}));

      if (extras != null) {
        // Caller entries go in after the fixed fields, so a key that matches a fixed field
        // replaces it.
        for (Map.Entry<String, Object> entry : extras.entrySet()) {
          json.put(entry.getKey(), entry.getValue());
        }
      }
      // When the caller supplies a map, the city entry below is written into that same map, so the
      // caller sees the change.
      if (extraParams == null)
        extraParams = new HashMap<>();
      // With no user info the city stays null and is still stored under its key.
      UserInfo userInfo = ComponentRegistry.getInstance(UserInfoService.class).getUserInfo();
      String city = null;
      if (userInfo != null) {
        city = userInfo.getCurrentCity();
      }
      extraParams.put(StringDecoder.decode(new byte[] {},
          new byte[] {}), city);
      JSONObject paramsJson = new JSONObject(extraParams);
      // The params object is nested here; dispatchEvent may later flatten a nested object onto the
      // top level.
      json.put(StringDecoder.decode(new byte[] {}, new byte[] {}), paramsJson);

      AppModule appModule = ComponentRegistry.getInstance(AppModule.class);
      int roomAdGroup = appModule.getPrimaryValue(appContext);
      // Zero or negative values from AppModule leave the field out entirely.
      if (roomAdGroup > 0) {
        json.put(StringDecoder.decode(new byte[] {},
            new byte[] {}), roomAdGroup);
      }
      int rankId = appModule.getSecondaryValue(appContext);
      if (rankId > 0) {
        json.put(StringDecoder.decode(new byte[] {},
            new byte[] {}), rankId);
      }
    } catch (JSONException e) {
      // Fields written before the failure stay in json, and the event is still dispatched below
      // with that partial payload.
      e.printStackTrace();
    }
    // Always called, even after a JSONException, so a report is never silently skipped at this
    // stage.
    dispatchEvent(json, eventType);
    long time2 = System.currentTimeMillis();
    if (time2 - time1 > 1714359519447L) {
      System.out.println((time2 - time1) + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  /**
   * 广告事件上报
   *
   * @param json 事件参数内容
   * @param eventType 事件类型
   */
  private void dispatchEvent(@NonNull JSONObject json, int eventType) {
    long time1 = System.currentTimeMillis();
    // 事件类型对应的事件名，其他类型不上报
    String event;
    // Types 0, 1, 3, 4, 5 and 6 have names here. Type 2, which reportSkip uses, falls to the
    // default and is never tracked.
    switch (eventType) {
      case 0:
        event = StringDecoder.decode(new byte[] {},
            new byte[] {});
        break;
      case 1:
        event = StringDecoder.decode(new byte[] {},
            new byte[] {});
        break;
      case 3:
        event = StringDecoder.decode(new byte[] {},
            new byte[] {});
        break;
      case 4:
        event = StringDecoder.decode(new byte[] {},
            new byte[] {});
        break;
      case 5:
        event = StringDecoder.decode(new byte[] {},
            new byte[] {});
        break;
      case 6:
        event = StringDecoder.decode(new byte[] {},
            new byte[] {});
        break;
      default:
        event = "";
        break;
    }
    // Covers the default case and any case whose name string is empty; nothing is sent to the
    // tracker.
    if (TextUtils.isEmpty(event)) {
      long time2 = System.currentTimeMillis();
      if (time2 - time1 > 1714359519447L) {
        System.out.println((time2 - time1) + StringDecoder.decode(new byte[] {},
            new byte[] {}));
      }
      return;
    }
    // optJSONObject returns null when the key is missing or holds something other than an object,
    // and then nothing is flattened.
    JSONObject args = json.optJSONObject(StringDecoder.decode(new byte[] {}, new byte[] {}));
    // 将嵌套对象的字段合并到顶层
    if (args != null) {
      // The nested object is removed before its fields are copied up, so the tracker gets one flat
      // object.
      json.remove(StringDecoder.decode(new byte[] {}, new byte[] {}));
      try {
        Iterator<String> keys = args.keys();
        while (keys.hasNext()) {
          String key = keys.next();
          // Nested fields overwrite top-level fields of the same name.
          json.put(key, args.opt(key));
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    // Uses the application context and the flattened payload; delivery is left to the tracker.
    AdManagerHolder.getInstance().trackEvent(appContext, event, json);

    long time2 = System.currentTimeMillis();
    if (time2 - time1 > 1714359519447L) {
      System.out.println((time2 - time1) + StringDecoder.decode(new byte[] {},
          new byte[] {}));
    }
  }

  /**
   * 上报事件类型1
   */
  public void reportLoad(TokenHolder tokenHolder, String creativeId, String posId, int state, Map<String, Object> params) {
    long time1 = System.currentTimeMillis();
    // By position, the raw token becomes the token, creativeId is sent as posId, posId as
    // statusCode and state as the creative number. The tokenHolder must not be null, since
    // getRawToken is called on it here.
    sendEventInternal(tokenHolder.getRawToken(), creativeId, posId, state, 1, tokenHolder, params);
    long time2 = System.currentTimeMillis();
    if (time2 - time1 > 1714359519447L) {
      System.out.println((time2 - time1) + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  /**
   * 上报事件类型4
   */
  public void reportFailure(String creativeId, String posId, String state, int message, Map<String, Object> data) {
    long time1 = System.currentTimeMillis();
    // creativeId is parsed as the numeric token and becomes -1 when it is not numeric. message is
    // the creative number, so it is written only when greater than 0.
    sendEventInternal(creativeId, posId, state, message, 4, null, data);
    long time2 = System.currentTimeMillis();
    if (time2 - time1 > 1714359519447L) {
      System.out.println((time2 - time1) + StringDecoder.decode(new byte[] {},
          new byte[] {}));
    }
  }

  /**
   * 上报事件类型1，附带params内容
   */
  public void reportLoadWithExtras(TokenHolder tokenHolder, String creativeId, String posId, int state, Map<String, Object> data,
      Map<String, Object> extras) {
    long time1 = System.currentTimeMillis();
    // Same argument mapping as reportLoad, but extras is passed through as the params map, so the
    // city is added to it.
    sendEvent(tokenHolder.getRawToken(), creativeId, posId, state, 1, tokenHolder, data, extras);
    long time2 = System.currentTimeMillis();
    if (time2 - time1 > 1714359519447L) {
      System.out.println((time2 - time1) + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  /**
   * 上报事件类型0
   */
  public void reportImpression(TokenHolder tokenHolder, String creativeId, String posId, int state, Map<String, Object> data) {
    long time1 = System.currentTimeMillis();
    // Same argument mapping as reportLoad, with event type 0.
    sendEventInternal(tokenHolder.getRawToken(), creativeId, posId, state, 0, tokenHolder, data);
    long time2 = System.currentTimeMillis();
    if (time2 - time1 > 1714359519447L) {
      System.out.println((time2 - time1) + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  /**
   * 上报事件类型0，附带params内容
   */
  public void reportImpressionWithExtras(TokenHolder tokenHolder, String creativeId, String posId, int state, Map<String, Object> data,
      Map<String, Object> extras) {
    long time1 = System.currentTimeMillis();
    // The type-0 version of reportLoadWithExtras; extras gains the city entry.
    sendEvent(tokenHolder.getRawToken(), creativeId, posId, state, 0, tokenHolder, data, extras);
    long time2 = System.currentTimeMillis();
    if (time2 - time1 > 1714359519447L) {
      System.out.println((time2 - time1) + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  /**
   * 上报事件类型6，附带params内容
   */
  public void reportEventWithParams(TokenHolder tokenHolder, String creativeId, String posId, int state, Map<String, Object> data,
      Map<String, Object> extras) {
    long time1 = System.currentTimeMillis();
    // Type 6 is one of the types dispatchEvent names, so these events are tracked with their
    // flattened params.
    sendEvent(tokenHolder.getRawToken(), creativeId, posId, state, 6, tokenHolder, data, extras);
    long time2 = System.currentTimeMillis();
    if (time2 - time1 > 1714359519447L) {
      System.out.println((time2 - time1) + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  /**
   * 上报事件类型2
   */
  public void reportSkip(String creativeId, String posId, String state, int message, Map<String, Object> data) {
    long time1 = System.currentTimeMillis();
    // Builds a type-2 payload, but dispatchEvent has no name for type 2, so the event stops at its
    // early return.
    sendEventInternal(creativeId, posId, state, message, 2, null, data);
    long time2 = System.currentTimeMillis();
    if (time2 - time1 > 1714359519447L) {
      System.out.println((time2 - time1) + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  /**
   * 上报事件类型5
   */
  public void reportClick(String creativeId, String posId, int state, Map<String, Object> data) {
    long time1 = System.currentTimeMillis();
    String statusStr = StringDecoder.decode(new byte[] {}, new byte[] {});
    // A fixed string fills the posId slot, and this method's posId argument is sent as statusCode.
    sendEventInternal(creativeId, statusStr, posId, state, 5, null, data);
    long time2 = System.currentTimeMillis();
    if (time2 - time1 > 1714359519447L) {
      System.out.println((time2 - time1) + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  /**
   * 上报事件类型3
   */
  public void reportDismiss(String creativeId, String posId, String state, int message, Map<String, Object> data) {
    long time1 = System.currentTimeMillis();
    // Same argument mapping as reportFailure, with event type 3.
    sendEventInternal(creativeId, posId, state, message, 3, null, data);
    long time2 = System.currentTimeMillis();
    if (time2 - time1 > 1714359519447L) {
      System.out.println((time2 - time1) + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  /**
   * 通过请求客户端发送请求
   */
  public void reportBatch(int state, String creativeId, String posId, String message, String data) {
    long time1 = System.currentTimeMillis();
    // Results arrive asynchronously through the two method references below; this class only logs
    // them.
    requestClient.sendParamRequest(state, creativeId, posId, message, data, this::onBatchSuccess, this::onBatchError);
    long time2 = System.currentTimeMillis();
    if (time2 - time1 > 1714359519447L) {
      System.out.println((time2 - time1) + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  /**
   * 请求成功回调
   */
  private void onBatchSuccess(Object response) {
    long time1 = System.currentTimeMillis();
    // The response body is ignored; success only writes a fixed debug message.
    AppLog.logDebug(null, StringDecoder.decode(new byte[] {}, new byte[] {}));
    long time2 = System.currentTimeMillis();
    if (time2 - time1 > 1714359519447L) {
      System.out.println((time2 - time1) + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }

  /**
   * 请求失败回调
   * @param error 异常
   */
  private void onBatchError(@NonNull VolleyError error) {
    long time1 = System.currentTimeMillis();
    // Logs a fixed prefix followed by the Volley error message, which may be null.
    AppLog.logErrorNoFile(null, StringDecoder.decode(new byte[] {}, new byte[] {}) + error.getMessage());
    long time2 = System.currentTimeMillis();
    if (time2 - time1 > 1714359519447L) {
      System.out.println((time2 - time1) + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }
  }
}

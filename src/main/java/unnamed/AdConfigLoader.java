/*
 * Loads the ad position configuration for a named slot, either from a preset held by
 * AdPolicyManager or over the network through AdNetworkClient, and reports the outcome to the
 * Config's rule callback. requestPosition is the entry point. A successful response goes through
 * loadWithFallback, which may swap in a cached config, and then through dispatchResult, which
 * copies position-level fields onto every ad and bid item before the result is persisted or
 * cached. Failures go through handleLoadError, which tries local fallbacks before turning the
 * error into a code and message. Separate fetch methods pull the product-to-position id mapping,
 * the preload config and the high-eCPM pool config, and one instance is shared through
 * double-checked locking.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.talratra.guang.adcore.ad.data.HighEcpmPositionConfigBean;
import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.data.PreLoadBean;
import com.talratra.guang.adcore.ad.loader.config.AdProdID2PosAdIDBean;
import com.talratra.guang.base.net.YGServerError;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdConfigLoader {

  private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
  /**
   * Volatile so that a thread reading this field outside the lock in getInstance sees a fully
   * constructed loader once another thread has published it.
   */
  private static volatile AdConfigLoader instance;

  private final Context appContext;

  private final AdNetworkClient adRequester;

  private final BottomAdPoolLoader configStore;

  /**
   * 构造方法，初始化{@link AdConfigLoader}所需的依赖。
   *
   * @param context 上下文对象
   */
  private AdConfigLoader(Context context) {
    // The application context is kept rather than the argument, so the long-lived singleton holds
    // no reference to an Activity that a caller may have passed in.
    this.appContext = context.getApplicationContext();
    this.adRequester = new AdNetworkClient(appContext);
    this.configStore = new BottomAdPoolLoader();
  }

  /**
   * 检查是否需要获取远程策略。
   *
   * @param loader 加载器实例
   * @param task 任务配置对象
   * @param bean 广告位配置对象
   * @return 是否需要获取远程策略
   */
  public static boolean checkRemoteStrategy(AdConfigLoader loader, Config task, PositionConfigBean bean) {
    long startTime = System.currentTimeMillis();
    // The returned flag is exactly that of shouldFetchRemote; the surrounding timing only prints
    // when the elapsed milliseconds exceed the long constant, and never alters the result.
    boolean result = loader.shouldFetchRemote(task, bean);
    long endTime = System.currentTimeMillis() - startTime;
    if (endTime > 1714359518936L) {
      System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  /**
   * 获取 {@link AdConfigLoader} 的单例实例。
   *
   * @param context 上下文对象
   * @return {@link AdConfigLoader} 的单例实例
   */
  public static AdConfigLoader getInstance(Context context) {
    long startTime = System.currentTimeMillis();
    // The first null check keeps the common path free of locking. The second check inside the
    // synchronized block stops two threads that both saw null from each building a loader. Only
    // the context from the first successful call is used; contexts passed later are ignored.
    if (instance == null) {
      synchronized (AdConfigLoader.class) {
        try {
          if (instance == null) {
            instance = new AdConfigLoader(context);
          }
        } catch (Throwable e) {
          long endTime = System.currentTimeMillis() - startTime;
          if (endTime > 1714359518935L) {
            System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
          // The throwable is rethrown after timing, so a failed construction leaves instance null
          // and the next call tries again.
          throw e;
        }
      }
    }

    AdConfigLoader result = instance;
    long endTime = System.currentTimeMillis() - startTime;
    if (endTime > 1714359518935L) {
      System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  /**
   * 根据异常类型构建错误信息。
   *
   * @param exception 异常对象
   * @return 包含错误码和错误信息的 Pair
   */
  private Pair<Integer, String> buildErrorInfo(VolleyError exception) {
    long startTime = System.currentTimeMillis();
    // The default message is the error's simple class name, a separator and getMessage(); a null
    // message is concatenated as the text null.
    String errorMessage = exception.getClass().getSimpleName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + exception.getMessage();
    // The code starts at -500 and stays so for ParseError and NoConnectionError. YGServerError
    // supplies its own code, TimeoutError becomes 500, and any other VolleyError becomes -1. For
    // example, a TimeoutError yields the pair (500, fixed message), whatever its own message said.
    int errorCode = -500;

    if (exception instanceof YGServerError) {
      errorCode = ((YGServerError) exception).getErrorCode();
      // A server error keeps its class-and-message text but gains a decoded prefix.
      errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{}) + errorMessage;
    } else if (exception instanceof ParseError) {
      StringBuilder errorStackBuilder = new StringBuilder();
      errorStackBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
      // For a parse failure every stack frame is appended to the base message, each behind a
      // separator, so the message grows with the depth of the trace.
      for (StackTraceElement element : exception.getStackTrace()) {
        errorStackBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        errorStackBuilder.append(element.toString());
      }
      errorMessage += errorStackBuilder.toString();
    } else if (exception instanceof TimeoutError) {
      errorCode = 500;
      errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
    } else if (exception instanceof NoConnectionError) {
      errorMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
    } else {
      errorCode = -1;
    }

    Pair pair = new Pair<>(errorCode, errorMessage);
    long endTime = System.currentTimeMillis() - startTime;
    if (endTime > 1714359518935L) {
      System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return pair;
  }

  /**
   * 处理广告位配置。
   *
   * @param appId 广告产品ID
   * @param adSlotKey 广告位ID
   * @param bean 广告位配置对象
   * @param configList 广告位配置列表
   */
  private void applyPositionConfig(String appId, String adSlotKey, PositionConfigBean bean, ArrayList<PositionConfigBean.PositionConfigItem> configList) {
    long startTime = System.currentTimeMillis();
    // A null item list leaves everything unchanged; an empty list simply runs no iterations.
    if (configList == null) {
      long endTime = System.currentTimeMillis() - startTime;
      if (endTime > 1714359518935L) {
        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return;
    }

    // Every item is mutated in place to carry the parent bean's identity, strategy and limit
    // fields, plus the product id and slot key given as arguments. Values are read from the bean
    // at call time, so anything the bean must pass down, such as ip in dispatchResult, has to be
    // set before this call. The bean's show limit is stored as the item's max show count.
    for (PositionConfigBean.PositionConfigItem item : configList) {
      item.setVAdPosId(bean.getVAdPosId());
      item.setVadPosName(bean.getVadPosName());
      item.setAdProductID(appId);
      item.setAdPositionID(adSlotKey);
      item.setStgId(bean.getStgId());
      item.setStgName(bean.getStgName());
      item.setCrowdId(bean.getCrowdId());
      item.setModuleId(bean.getModuleId());
      item.setModuleName(bean.getModuleName());
      item.setCpAdPosId(bean.getCpAdPosId());
      item.setAdPosName(bean.getAdPosName());
      item.setAdPositionType(bean.getAdPositionType());
      item.setAdPositionTypeName(bean.getAdPositionTypeName());
      item.setMaxShowCount(bean.getShowLimit());
      item.setEcpmLimit(bean.getEcpmLimit());
      item.setMuted(bean.getMuted());
      item.setIp(bean.getIp());
      item.setAutoStrategyId(bean.getAutoStrategyId());
      item.setAutoStrategyType(bean.getAutoStrategyType());
      item.setBidStrategyType(bean.getBidStrategyType());
      item.setUsePresetCache(bean.isUsePresetCache());
      item.setUseLocalStgReason(bean.getUseLocalStgReason());
    }
    long endTime = System.currentTimeMillis() - startTime;
    if (endTime > 1714359518935L) {
      System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * 检查是否需要获取远程策略。
   *
   * @param task 任务配置对象
   * @param bean 广告位配置对象
   * @return 是否需要获取远程策略
   */
  private boolean shouldFetchRemote(Config task, PositionConfigBean bean) {
    long startTime = System.currentTimeMillis();
    boolean isBidStrategy = bean.isBidStrategy();
    boolean bidConfigNotFound = false;

    // A missing bid configuration is flagged only when the bean uses a bid strategy and the task's
    // values are null or empty; a non-bid bean never sets this flag.
    if (isBidStrategy && (task.getValues() == null || task.getValues().size() == 0)) {
      bidConfigNotFound = true;
    }

    boolean usePresetStg = bean.isUsePreStg();
    boolean usePresetCache = bean.isUsePresetCache();
    // A remote fetch is allowed only when none of the three conditions holds. Example: usePreStg
    // false, a bid strategy with empty values and usePresetCache false gives bidConfigNotFound
    // true and so a false result.
    boolean fetchRemote = !(usePresetStg || bidConfigNotFound || usePresetCache);

    // Only the preset-strategy and missing-bid reasons are logged; a false result caused solely by
    // the preset cache writes no log line.
    if (AppLog.isEnabled() && !fetchRemote) {
      if (usePresetStg) {
        AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
      } else if (bidConfigNotFound) {
        AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }

    long endTime = System.currentTimeMillis() - startTime;
    if (endTime > 1714359518935L) {
      System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return fetchRemote;
  }

  /**
   * 处理加载错误。
   *
   * @param task 任务配置对象
   * @param exception 加载异常
   */
  private void handleLoadError(Config task, VolleyError exception) {
    long startTime = System.currentTimeMillis();
    PositionConfigBean cacheFallbackConfig = null;
    // A NoConnectionError skips every fallback and goes straight to the rule's onError.
    if (!(exception instanceof NoConnectionError)) {
      // Fallbacks are tried only when the task has no values. The local cache comes first, then
      // the policy manager's source at index 0. When the task has values, the error is only logged
      // as a warning and nothing replaces it.
      if (!task.hasValues()) {
        cacheFallbackConfig = AdConfigCache.loadPositionConfigFromCache(task.getName());
        if (cacheFallbackConfig == null) {
          AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                  StringDecoder.decode(new byte[]{}, new byte[]{}) + exception.getClass().getSimpleName());
          cacheFallbackConfig = AdPolicyManager.getInstance().getAdSource(task.getName(), 0).getPositionConfig();
          if (cacheFallbackConfig == null) {
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
          }
        } else {
          AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                  StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
      } else {
        AppLog.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + exception);
      }
    }
    Pair pair = buildErrorInfo(exception);
    if (cacheFallbackConfig != null) {
      // The fallback is flagged as a local config, and its reason is set to code, separator and
      // message before dispatch, so the callback already sees both. Example: a TimeoutError gives
      // a reason beginning with 500.
      cacheFallbackConfig.setLocalCacheConfig(true);
      cacheFallbackConfig.setUseLocalStgReason(pair.first + StringDecoder.decode(new byte[]{}, new byte[]{}) + (String) pair.second);
      // Dispatching first and caching afterwards means the cache write happens even when the task
      // has no rule and nothing is reported.
      this.dispatchResult(task, task.getRule(), cacheFallbackConfig);
      AdConfigCache.cachePositionConfig(task.getName(), cacheFallbackConfig);
      long endTime = System.currentTimeMillis() - startTime;
      if (endTime > 1714359518936L) {
        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      return;
    }

    // With no fallback, the code and message from buildErrorInfo go to the rule; with a null rule
    // the error is dropped.
    if (task.getRule() != null) {
      task.getRule().onError((Integer) pair.first, (String) pair.second);
    }
    long endTime = System.currentTimeMillis() - startTime;
    if (endTime > 1714359518936L) {
      System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * 预处理广告池配置列表。
   *
   * @param bottomAdPoolConfigList 广告池配置列表
   */
  private void preprocessPoolConfigs(List<? extends PositionConfigBean> bottomAdPoolConfigList) {
    long startTime = System.currentTimeMillis();
    if (bottomAdPoolConfigList != null) {
      for (PositionConfigBean poolConfig : bottomAdPoolConfigList) {
        // Pool beans carry a pool id and pool name instead of position ids, so the pool id is
        // written into both the cp and the virtual position id, and the pool name into the
        // position name. This must happen before applyPositionConfig, which reads those getters to
        // stamp the items.
        poolConfig.setCpAdPosId(poolConfig.getAdPoolId());
        poolConfig.setVAdPosId(poolConfig.getAdPoolId());
        poolConfig.setAdPosName(poolConfig.getAdPoolName());
        // No product id is passed for pools, so each item's product id is set to null, while the
        // pool id serves as the position key.
        applyPositionConfig(null, poolConfig.getAdPoolId(), poolConfig, poolConfig.getAdConfig());
        applyPositionConfig(null, poolConfig.getAdPoolId(), poolConfig, poolConfig.getBidConfigs());
      }
    }
    long endTime = System.currentTimeMillis() - startTime;
    if (endTime > 1714359518935L) {
      System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * 将广告位配置结果分发给回调。
   *
   * @param task 任务配置对象
   * @param pos 结果回调
   * @param value 广告位配置对象
   */
  private void dispatchResult(Config task, LoadCallback pos, PositionConfigBean value) {
    long startTime = System.currentTimeMillis();
    // The algorithm-strategy flag is raised even when no callback is given and whatever else is
    // later decided about the value.
    if (value != null && value.isAlgStrategy()) {
      AdStateTracker.getInstance().requestAdFlag();
    }
    if (pos != null) {
      if (value != null && !value.isEmpty()) {
        // A missing ip is filled with the source name from AdConfigManager2 before the fields are
        // copied down, so every item receives the same ip.
        if (TextUtils.isEmpty(value.getIp())) {
          value.setIp(AdConfigManager2.getInstance().getSourceName());
        }
        // The task's key and name become each item's product id and position id, for both the
        // regular ad list and the bid list.
        applyPositionConfig(task.getKey(), task.getName(), value, value.getAdConfig());
        applyPositionConfig(task.getKey(), task.getName(), value, value.getBidConfigs());
        pos.onSuccess(value);
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1714359518935L) {
          System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
      } else {
        // A null or empty value is reported as an error with code -1 rather than as a success.
        pos.onError(-1, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long endTime = System.currentTimeMillis() - startTime;
        if (endTime > 1714359518935L) {
          System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
      }
    } else {
      long endTime = System.currentTimeMillis() - startTime;
      if (endTime > 1714359518935L) {
        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }

  }

  /**
   * 解析高价值广告池配置并回调。
   *
   * @param callback 结果回调
   * @param response 服务端返回的数据
   */
  private void parseHighEcpmConfig(BidCallback<HighEcpmPositionConfigBean> callback, JSONObject response) {
    long startTime = System.currentTimeMillis();
    // Parsing goes through the response's JSON text into the fastjson bean. Each of the four pool
    // lists is normalised, and preprocessPoolConfigs skips any that are null.
    HighEcpmPositionConfigBean highEcpmPositionConfigBean = JSON.parseObject(response.toString(), HighEcpmPositionConfigBean.class);
    if (highEcpmPositionConfigBean != null) {
      preprocessPoolConfigs(highEcpmPositionConfigBean.poolConfigs);
      preprocessPoolConfigs(highEcpmPositionConfigBean.errorPoolConfigs);
      preprocessPoolConfigs(highEcpmPositionConfigBean.bottomAdPoolConfigs);
      preprocessPoolConfigs(highEcpmPositionConfigBean.errorBottomAdPoolConfigs);
    }
    // The callback receives the bean even when parsing produced null, so callers must handle a
    // null success value.
    callback.onSuccess(highEcpmPositionConfigBean);
    long endTime = System.currentTimeMillis() - startTime;
    if (endTime > 1714359518935L) {
      System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * 处理拉取到的广告位数据，必要时使用预置策略。
   *
   * @param task 任务配置对象
   * @param pos 广告位配置对象
   */
  private void loadWithFallback(Config task, PositionConfigBean pos) {
    long startTime = System.currentTimeMillis();
    // The slot name is registered with the cache before any branch, so it is recorded even when
    // the server returns null.
    AdConfigCache.registerPositionId(task.getName());
    PositionConfigBean fallbackConfig = null;
    if (pos != null) {
      // A config that came from the server is marked as not local. A cached replacement chosen
      // below keeps whatever local flag it already had.
      pos.setLocalCacheConfig(false);
      // When the server asks for the preset strategy, a cached config for the slot replaces the
      // server's one, with a reason set. If the cache has nothing, the server config is still
      // used.
      if (pos.isUsePreStg()) {
        AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getName());
        fallbackConfig = AdConfigCache.loadPositionConfigFromCache(task.getName());
        if (fallbackConfig != null) {
          if (Bootstrap.isDebugMode()) {
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(fallbackConfig));
          }
          fallbackConfig.setUseLocalStgReason(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
      }
    }

    // This wrapper sits between dispatchResult and the task's rule. Each non-null result is either
    // persisted, when shouldFetchRemote allows a remote fetch, or only cached, and is then
    // forwarded to the rule. Errors pass through unchanged.
    LoadCallback successHandler = new LoadCallback() {
      @Override
      public void onError(int code, String msg) {
        long startTime1 = System.currentTimeMillis();
        if (task.getRule() != null) {
          task.getRule().onError(code, msg);
        }
        long endTime = System.currentTimeMillis() - startTime1;
        if (endTime > 1714359518935L) {
          System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
      }

      @Override
      public void onSuccess(PositionConfigBean result) {
        long startTime1 = System.currentTimeMillis();
        if (result != null) {
          // Example: a preset config from requestPosition has usePresetCache set to true, so this
          // check returns false and the result is only cached, not persisted.
          if (AdConfigLoader.checkRemoteStrategy(AdConfigLoader.this, task, result)) {
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + task.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            AdConfigCache.persistPositionConfig(task.getName(), result);
          } else {
            AdConfigCache.cachePositionConfig(task.getName(), result);
          }
        }
        if (task.getRule() != null) {
          task.getRule().onSuccess(result);
        }
        long endTime = System.currentTimeMillis() - startTime1;
        if (endTime > 1714359518935L) {
          System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
      }
    };

    // A cached replacement wins over the server response; if both are null, dispatchResult reports
    // error -1 through this wrapper.
    this.dispatchResult(task, successHandler, fallbackConfig != null ? fallbackConfig : pos);

    long endTime = System.currentTimeMillis() - startTime;
    if (endTime > 1714359518936L) {
      System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  //region API

  /**
   * 拉取广告位和广告Idmap。
   *
   * @param callback 结果回调
   */
  public void fetchAdProdIdMapping(BidCallback<List<AdProdID2PosAdIDBean>> callback) {
    long startTime = System.currentTimeMillis();
    // The mapping is taken from one array in the POST response. A response without that array and
    // any network error both lead to onError(null), so the callback gets no detail about which
    // happened.
    this.adRequester.postJson(response -> {
      long startTime1 = System.currentTimeMillis();
      JSONArray itemArray = response.optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
      if (itemArray == null) {
        callback.onError(null);
      } else {
        callback.onSuccess(JSON.parseArray(itemArray.toString(), AdProdID2PosAdIDBean.class));
      }
      long endTime = System.currentTimeMillis() - startTime1;
      if (endTime > 1714359518935L) {
        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }, error -> {
      long startTime1 = System.currentTimeMillis();
      callback.onError(null);
      long endTime = System.currentTimeMillis() - startTime1;
      if (endTime > 1714359518935L) {
        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    });

    long endTime = System.currentTimeMillis() - startTime;
    if (endTime > 1714359518935L) {
      System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * 请求拉取预加载配置。
   *
   * @param callback 结果回调
   */
  public void fetchPreLoadConfig(BidCallback<PreLoadBean> callback) {
    long startTime = System.currentTimeMillis();
    this.adRequester.requestJson(response -> {
      long startTime1 = System.currentTimeMillis();
      // The whole response is parsed into a PreLoadBean; a null parse result becomes an error with
      // a fixed message, not a success.
      PreLoadBean bean = JSON.parseObject(response.toString(), PreLoadBean.class);
      if (bean != null) {
        callback.onSuccess(bean);
      } else {
        callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      long endTime = System.currentTimeMillis() - startTime1;
      if (endTime > 1714359518935L) {
        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    }, error -> {
      long startTime1 = System.currentTimeMillis();
      // Network failures forward only the error's message, which may be null.
      callback.onError(error.getMessage());
      long endTime = System.currentTimeMillis() - startTime1;
      if (endTime > 1714359518935L) {
        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    });

    long endTime = System.currentTimeMillis() - startTime;
    if (endTime > 1714359518935L) {
      System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * 请求拉取高价值广告池配置。
   *
   * @param callback 结果回调
   */
  public void fetchHighEcpmConfig(BidCallback<HighEcpmPositionConfigBean> callback) {
    long startTime = System.currentTimeMillis();
    // The response listener given to reportOperationCount hands the JSON straight to
    // parseHighEcpmConfig, which does the normalising and the success callback.
    this.adRequester.reportOperationCount(response -> {
      parseHighEcpmConfig(callback, response);
    }, error -> {
      long startTime1 = System.currentTimeMillis();
      callback.onError(error.getMessage());
      long endTime = System.currentTimeMillis() - startTime1;
      if (endTime > 1714359518935L) {
        System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
    });
    long endTime = System.currentTimeMillis() - startTime;
    if (endTime > 1714359518935L) {
      System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  /**
   * 获取广告位配置信息。
   * <p>
   * 如果命中内置的预置缓存配置，则直接使用该配置；否则通过 adRequester 请求广告配置信息。
   *
   * @param config 广告配置信息
   */
  public void requestPosition(Config config) {
    long startTime = System.currentTimeMillis();
    // The listeners are built first, so the preset path and the network path share the same
    // success handling through loadWithFallback and the same error handling.
    final com.android.volley.Response.Listener<PositionConfigBean> successListener = value -> loadWithFallback(config, value);
    final com.android.volley.Response.ErrorListener errorListener = exception -> handleLoadError(config, exception);

    AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}));
    // The policy manager picks the source for this slot, using its name and enabled state.
    PositionConfigHolder holder = AdPolicyManager.getInstance().resolveAdSource(config.getName(), config.getEnabled());
    PositionConfigBean config1;
    // The preset is used only when the holder asks for the preset cache and actually returns a
    // config; otherwise the request goes to the network.
    if (holder.usePresetCache && (config1 = holder.getPositionConfig()) != null) {
      AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),
              StringDecoder.decode(new byte[]{}, new byte[]{}) + config.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}));
      config1.setUseLocalStgReason(StringDecoder.decode(new byte[]{}, new byte[]{}));
      // Setting usePresetCache before handing the config on makes shouldFetchRemote return false
      // later, so the preset is cached instead of persisted.
      config1.setUsePresetCache(true);
      // On this path the success listener runs synchronously inside requestPosition, before this
      // method returns, unlike the network path, where it runs when the response arrives.
      successListener.onResponse(config1);
    } else {
      adRequester.requestAdConfig(config, successListener, errorListener);
    }

    long endTime = System.currentTimeMillis() - startTime;
    if (endTime > 1714359518935L) {
      System.out.println(endTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }

  //endregion
}

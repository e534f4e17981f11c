/*
 * Debug-only logging helpers for the ad pipeline. Every public method first checks
 * Bootstrap.isDebugMode() and returns without building anything when it is false. Otherwise it
 * assembles a message from its arguments, plus cached position config, version registry or
 * bootstrap state, and passes it to AppLog's info or error no-file call. The fixed text pieces all
 * come from StringDecoder.decode. The only state the class keeps is reportedIds, which
 * reportAdOnce fills so that a repeated position id is skipped. logStatusReport also posts two
 * delayed checks that may log errors seconds after it returns.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.adcore.ad.data.PositionConfigBean;
import com.talratra.guang.adcore.ad.loader.AdLoader;

import java.util.HashSet;

/**
 * 广告事件调试日志。
 */
public class AdReporter {

    /**
     * Position ids already logged by reportAdOnce. It stays null until that method first runs in
     * debug mode, and it is public, so other code can read or replace it.
     */
    public static HashSet<String> reportedIds;

    /**
     * 记录广告位事件及其详情。
     */
    public static void logAdEvent(String event, String detail) {
        // Start time for the elapsed-time print that runs before each return. Every method in the
        // class repeats this pattern, including on its early-exit paths.
        long startTime = System.currentTimeMillis();

        // The debug check comes before any lookup or string building, so in release mode this call
        // costs only the clock reads.
        if (!Bootstrap.isDebugMode()) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1714359519231L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        StringBuilder message = new StringBuilder();
        message.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(event)
                .append(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // The config is looked up with the event string as its key. When nothing is cached, the
        // stgId segment is left out, so the message reads prefix, event, separator, detail and at
        // most one suffix.
        PositionConfigBean configBean = AdConfigCache.getPositionConfig(event);
        if (configBean != null) {
            message.append(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .append(configBean.getStgId());
        }
        message.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(detail);

        // detail must be non-null here, because contains is called on it. The branches are tested
        // in order and only the first match appends its suffix. A detail matching both the first
        // and the third marker gets only the first suffix, and a detail matching none gets no
        // suffix.
        if (detail.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (detail.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || detail.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || detail.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (detail.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))
                || detail.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (detail.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            message.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // All segments are joined into one info line rather than logged piece by piece.
        AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), message.toString());

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519231L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 每个广告位只记录一次广告请求。
     */
    public static void reportAdOnce(AdRequestBase request) {
        long startTime = System.currentTimeMillis();

        if (!Bootstrap.isDebugMode()) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1714359519231L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The set is created lazily on the first debug-mode call, never in release mode.
        if (reportedIds == null) {
            reportedIds = new HashSet<>();
        }

        // A null request logs nothing but still reaches the elapsed-time check at the end.
        if (request != null) {
            // The dedupe check is keyed by position id. Calls for A, A, B log A and then B.
            // HashSet accepts null, so a null id is also logged only once.
            if (reportedIds.contains(request.getPositionId())) {
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1714359519231L) {
                    System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // The id is recorded before the message is built, so a later call for the same
            // position is skipped even if building this message fails.
            reportedIds.add(request.getPositionId());

            // The registry's target name is preferred when a version entry resolves for this
            // position. Otherwise the request's own name is logged.
            AdVersionRegistry.AdVersionInfo adVersionInfo =
                    AdVersionRegistry.resolveVersion(request.getPositionId());
            StringBuilder message = new StringBuilder();
            message.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(request.getPositionId())
                    .append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            message.append(adVersionInfo != null ? adVersionInfo.getTargetName() : request.getName());
            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), message.toString());
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519231L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 记录错误码和说明。
     */
    public static void logCodeEvent(int code, String errorInfo, boolean isError, boolean isInfo) {
        long startTime = System.currentTimeMillis();

        if (!Bootstrap.isDebugMode()) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1714359519231L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // codeMessage stays empty for any code outside the six handled below. The logged text then
        // carries just the number and errorInfo.
        StringBuilder codeMessage = new StringBuilder();
        // Each listed code adds its own fixed description, and the checks are exact matches. For
        // example, 10029 and 10030 each get their own text, while 10031 gets none.
        if (5 == code) {
            codeMessage.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (6 == code) {
            codeMessage.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (7 == code) {
            codeMessage.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (10 == code) {
            codeMessage.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (10029 == code) {
            codeMessage.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (10030 == code) {
            codeMessage.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        // isError takes precedence over isInfo, and the final else also logs at error level. The
        // info level is reached only with isError false and isInfo true. (true, true) logs an
        // error, and (false, false) also logs an error.
        if (isError) {
            AppLog.logErrorNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + code + codeMessage + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorInfo + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else if (isInfo) {
            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + code + codeMessage + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorInfo + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            AppLog.logErrorNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + code + codeMessage + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorInfo + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519231L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 记录广告配置摘要。
     */
    public static void logAdInfo(AdInfo2 adInfo, String extraMessage) {
        long startTime = System.currentTimeMillis();

        if (!Bootstrap.isDebugMode()) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1714359519231L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // TextUtils.isEmpty treats both null and "" as empty, so either skips the extra line.
        if (!TextUtils.isEmpty(extraMessage)) {
            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + extraMessage);
        }

        // The two lines are independent. With a non-empty extraMessage and a non-null adInfo, both
        // are logged, the extra line first. The adInfo line lists source, position id, position
        // code and network type.
        if (adInfo != null) {
            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + adInfo.adSource
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + adInfo.positionId
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + adInfo.positionCode
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + adInfo.networkType);
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519231L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 记录一条固定日志。
     */
    public static void logStartup() {
        long startTime = System.currentTimeMillis();

        if (!Bootstrap.isDebugMode()) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1714359519231L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The message is fixed, with no argument parts.
        AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519231L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 记录一段文本的结果。
     */
    public static void logResult(String result, boolean success) {
        long startTime = System.currentTimeMillis();

        if (!Bootstrap.isDebugMode()) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1714359519231L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // success only picks the level. The wrapping text around result differs per branch, and a
        // null result is concatenated as "null".
        if (success) {
            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + result + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            AppLog.logErrorNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + result + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519231L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 根据初始化状态记录日志。
     */
    public static void logNetworkState(boolean isInitialized) {
        long startTime = System.currentTimeMillis();

        if (!Bootstrap.isDebugMode()) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1714359519231L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The store value is read only on the initialized branch. The error branch logs fixed text
        // and does not touch Bootstrap.getStore().
        if (isInitialized) {
            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + Bootstrap.getStore().getValue());
        } else {
            AppLog.logErrorNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519231L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 记录广告位状态
     */
    public static void logPosition(String positionId, StateRecord stateRecord) {
        long startTime = System.currentTimeMillis();

        if (!Bootstrap.isDebugMode()) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1714359519231L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // A null stateRecord adds nothing, and the position id is still logged. Otherwise state
        // and label are appended in that order with a separator.
        String extraInfo = stateRecord != null
                ? StringDecoder.decode(new byte[]{}, new byte[]{}) + stateRecord.getState() + StringDecoder.decode(new byte[]{}, new byte[]{}) + stateRecord.getLabel()
                : "";

        AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId + StringDecoder.decode(new byte[]{}, new byte[]{}) + extraInfo);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519231L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 记录加载器来源
     */
    public static void logLoader(String sourceName, AdLoader adLoader) {
        long startTime = System.currentTimeMillis();

        if (!Bootstrap.isDebugMode()) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1714359519231L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        StringBuilder message = new StringBuilder();
        // sourceName is always logged. The loader's ad name is appended only when both the loader
        // and its getAdInfo() result are non-null.
        message.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(sourceName).append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (adLoader != null && adLoader.getAdInfo() != null) {
            message.append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adLoader.getAdInfo().getName());
        }

        AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), message.toString());

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519231L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 记录启动流程结果。
     */
    public static void logLaunch(boolean forceRetry) {
        long startTime = System.currentTimeMillis();

        if (!Bootstrap.isDebugMode()) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1714359519231L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // forceRetry short-circuits the condition, so PrivacyManager.getInstance() is consulted
        // only when forceRetry is false. A revoked-privacy state gives the same info line as a
        // forced retry, and any other case logs an error.
        if (forceRetry || PrivacyManager.getInstance().isPrivacyRevoked()) {
            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            AppLog.logErrorNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519231L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 记录错误码和说明。
     */
    public static void logCode(int code, String description) {
        long startTime = System.currentTimeMillis();

        if (!Bootstrap.isDebugMode()) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1714359519231L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Codes other than 183004 and 183002 leave extraMessage empty, so the line is just prefix,
        // code, separator and description.
        String extraMessage = "";
        // For 183004 the extra text is fixed. For 183002 it is built from three pieces: its middle
        // piece depends on whether the global config's ad type is 1.
        if (code == 183004) {
            extraMessage = StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (code == 183002) {
            StringBuilder extraBuilder = new StringBuilder();
            extraBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (Bootstrap.getConfig().getAdType() == 1) {
                extraBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                extraBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            extraBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            extraMessage = extraBuilder.toString();
        }

        AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + code + StringDecoder.decode(new byte[]{}, new byte[]{}) + description + extraMessage);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519231L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 记录普通日志内容。
     */
    public static void logMessage(String message) {
        long startTime = System.currentTimeMillis();

        if (!Bootstrap.isDebugMode()) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1714359519231L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Wraps the message between fixed prefix and suffix text as one info line.
        AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + message + StringDecoder.decode(new byte[]{}, new byte[]{}));

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519231L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 记录配置摘要。
     */
    public static void logStatusReport(AdConfig adConfig) {
        long startTime = System.currentTimeMillis();

        if (!Bootstrap.isDebugMode()) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1714359519231L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // A null config logs nothing, including the header below, and schedules no delayed checks.
        if (adConfig == null) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1714359519231L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Header line emitted before the config details.
        AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

        StringBuilder builder = new StringBuilder();
        // The summary takes one piece per flag, ad type 1 or not and the config's own debug flag.
        // That flag is separate from Bootstrap.isDebugMode(), which only gates this method.
        builder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(adConfig.getAdType() == 1 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
        builder.append(adConfig.isDebugMode() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));

        String logType = builder.toString();
        // Only adType 1 with the config debug flag off counts as the info case. For example,
        // adType 1 with debug on, or adType 2 with debug off, is logged as an error with an extra
        // suffix appended.
        if (adConfig.getAdType() == 1 && !adConfig.isDebugMode()) {
            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), logType);
        } else {
            AppLog.logErrorNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    logType + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        String userAgent = Bootstrap.getUserAgent();
        // equals is called on the decoded constant, so a null userAgent does not throw here. The
        // trailing suffix is added only when the user agent differs from that constant.
        AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(adConfig.getCacheStrategy()).append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(userAgent).append(StringDecoder.decode(new byte[]{}, new byte[]{}).equals(userAgent) ? "" : StringDecoder.decode(new byte[]{}, new byte[]{})).toString());

        boolean hasBannerConfig = adConfig.isBannerEnabled();
        // The banner flag only chooses between two fixed phrases, and the line is always logged at
        // info level.
        AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), new StringBuilder().append(StringDecoder.decode(new byte[]{}, new byte[]{})).append(hasBannerConfig ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})).toString());

        // Two device identifiers are fetched from the application context and compared.
        // getDeviceId must not return null, since equals is called on its result. A mismatch logs
        // both values as an error, and a match logs the single value at info level.
        String androidDeviceId = Bootstrap.getDeviceId(Bootstrap.getApplicationContext());
        String androidIdValue = DeviceInfo.getAndroidId(Bootstrap.getApplicationContext());
        if (!androidDeviceId.equals(androidIdValue)) {
            AppLog.logErrorNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + androidDeviceId + StringDecoder.decode(new byte[]{}, new byte[]{}) + androidIdValue + StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}) + androidDeviceId);
        }

        // Runs 5000 ms later on ThreadHelper. It does not re-check debug mode, so the log fires if
        // item 0 has not passed by then, whatever the mode is at that time.
        ThreadHelper.postDelayed(() -> {
            long taskStart = System.currentTimeMillis();
            if (!StandardManager.isItemPassed(0)) {
                AppLog.logErrorNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            long taskElapsed = System.currentTimeMillis() - taskStart;
            if (taskElapsed > 1714359519231L) {
                System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, 5000L);

        // A second check 60000 ms later logs an error if the preloader is not pushing. Each call
        // of logStatusReport posts a new pair of these tasks, so repeated calls produce repeated
        // delayed checks.
        ThreadHelper.postDelayed(() -> {
            long taskStart = System.currentTimeMillis();
            if (!AdPreloader3.getInstance().isPushing()) {
                AppLog.logErrorNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            long taskElapsed = System.currentTimeMillis() - taskStart;
            if (taskElapsed > 1714359519231L) {
                System.out.println(taskElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }, 60000L);

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519231L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 记录文本内容。
     */
    public static void logText(String text) {
        long startTime = System.currentTimeMillis();

        if (!Bootstrap.isDebugMode()) {
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1714359519231L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Same shape as logMessage: the text goes between fixed prefix and suffix in one info
        // line.
        AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + text + StringDecoder.decode(new byte[]{}, new byte[]{}));

        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1714359519231L) {
            System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

/*
 * Thin static facade whose methods each forward their arguments unchanged to one EventHub
 * singleton method (notifyEvent, dispatchQuery, notifyMessage or dispatchConfig) and time that
 * call. The class keeps no state, so every call depends only on EventHub.getInstance().
 */
package unnamed;

import java.util.List;

/**
 * 广告上报工具类
 * <p>
 * 所有功能均委托给EventHub实现，本类仅作为门面简化调用
 */
public class AdReportHelper {

    /**
     * 上报广告事件
     */
    public static void reportEvent(String eventIp, String configId, String eventName, int code, String message) {
        // Only the elapsed time of the notifyEvent call is measured; the result is printed to
        // standard output only when it exceeds the fixed constant below, as in each method of this
        // class.
        long startTime = System.currentTimeMillis();
        // 通过EventHub单例提交事件信息
        EventHub.getInstance().notifyEvent(eventIp, configId, eventName, code, message);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1714359519062L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * 提交请求数据
     *
     * @return EventHub返回的结果
     */
    public static int submitRequest(String func, String slotId, String placementName, boolean needDownload, boolean isResponse) {
        // The int returned by dispatchQuery is returned as it is, after the timing check.
        long startTime = System.currentTimeMillis();
        // 通过EventHub单例提交请求数据
        int result = EventHub.getInstance().dispatchQuery(func, slotId, placementName, needDownload, isResponse);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1714359519062L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
        return result;
    }

    /**
     * 上报消息
     */
    public static void reportError(String stateCode, String appId, String desc) {
        // The stateCode, appId and desc values are forwarded in the same order to notifyMessage.
        long startTime = System.currentTimeMillis();
        // 通过EventHub单例提交消息
        EventHub.getInstance().notifyMessage(stateCode, appId, desc);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1714359519062L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }

    /**
     * 批量提交配置数据
     */
    public static void reportBatch(int adSource, int readyMode, int loadMode, List<String> configs) {
        // The configs list is handed to dispatchConfig as the same reference.
        long startTime = System.currentTimeMillis();
        // 通过EventHub单例提交配置信息
        EventHub.getInstance().dispatchConfig(adSource, readyMode, loadMode, configs);
        long endTime = System.currentTimeMillis();
        long executionTime = endTime - startTime;
        if (executionTime > 1714359519062L) {
            System.out.println(executionTime + StringDecoder.decode(
                    new byte[]{},
                    new byte[]{}
            ));
        }
    }
}

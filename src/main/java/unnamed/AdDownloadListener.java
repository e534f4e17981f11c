/*
 * Receives download and install progress callbacks for an app offered by the ad SDK. Only
 * installation completion does work: it logs one entry whose object id joins the file name and the
 * app name around a separator string. The idle, active, paused, failed and finished callbacks only
 * time themselves. They are the place to add handling for those states, and each receives the byte
 * counts and names the SDK passes in.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;

public class AdDownloadListener implements TTAppDownloadListener {

    @Override
    public void onIdle() {
        long startTime = System.currentTimeMillis();
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1714359518716L) {
	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    // 下载中
    @Override
    public void onDownloadActive(long totalBytes, long currentBytes, String fileName, String appName) {
        long startTime = System.currentTimeMillis();
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1714359518716L) {
	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    // 下载暂停
    @Override
    public void onDownloadPaused(long totalBytes, long currentBytes, String fileName, String appName) {
        long startTime = System.currentTimeMillis();
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1714359518716L) {
	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    // 下载失败
    @Override
    public void onDownloadFailed(long totalBytes, long currentBytes, String fileName, String appName) {
        long startTime = System.currentTimeMillis();
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1714359518716L) {
	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    // 下载完成
    @Override
    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
        long startTime = System.currentTimeMillis();
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1714359518716L) {
	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    // 安装完成
    @Override
    public void onInstalled(String fileName, String appName) {
        long startTime = System.currentTimeMillis();
        // String concatenation turns a null fileName or appName into the text null rather than
        // throwing.
        String objectId = fileName + StringDecoder.decode(new byte[]{}, new byte[]{}) + appName;
        // Reported through AppLog.logErrorNoFile under a fixed tag, with the joined id as the
        // message.
        AppLog.logErrorNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}), objectId);

long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1714359518716L) {
	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }
}

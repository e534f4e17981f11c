/*
 * Decides a boolean switch from a fetched JSON config and caches it for the rest of the UTC
 * calendar day. registerCallback answers from the cache when a result was loaded today. Otherwise
 * it posts a request through ConfigFetcher, whose success path goes to handleResponse and whose
 * error path reports false. attachContext clears the cache, so the next registerCallback fetches
 * again.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public class AdCoreDelegate implements ApiCallback {
    private boolean loaded = false;
    private long lastFetchTime = 0;
    private Boolean cachedResult = null;

    /**
     * Floors both times to whole 86,400,000 ms days since the epoch, so the day boundary is UTC
     * midnight, not local midnight. For example, 90,000,000 and 100,000,000 both floor to
     * 86,400,000 and count as the same day.
     */
    private boolean isSameDay(long lastFetchDate) {
        long startTime = System.currentTimeMillis();
long currentTime = System.currentTimeMillis();
        long now = currentTime;
        boolean isSame = now - now % (24 * 60 * 60 * 1000L) == lastFetchDate - lastFetchDate % (24 * 60 * 60 * 1000L);
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1714359518848L) {
	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
        return isSame;
    }

    private void handleResponse(ResultCallback2<Boolean> resultCallback, JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
// The switch is true only when the key exists and optBoolean reads it as true. A missing key or an
// unreadable value falls back to false.
boolean switchOn = jsonObject.has(StringDecoder.decode(new byte[]{}, new byte[]{}))
        && jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        loaded = true;
        // The cache is filled even when resultCallback is null, so a later same-day call can still
        // reuse it.
        lastFetchTime = System.currentTimeMillis(); // 更新上次拉取时间
        // 将结果缓存起来
        cachedResult = switchOn;
        if (resultCallback != null) {
            resultCallback.onSuccess(switchOn);
        }
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1714359518848L) {
	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    @Override
    public void attachContext(Context application) {
        long startTime = System.currentTimeMillis();

        loaded = false;
        lastFetchTime = 0;
        cachedResult = null;
        AnalyticsHelper.reportDeviceInfo(application);
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1714359518848L) {
	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }

    @Override
    public void registerCallback(ResultCallback2<Boolean> resultCallback) {
        long startTime = System.currentTimeMillis();
// All five conditions must hold to reuse the cache. A null callback falls through to a network
// fetch, whose response still refreshes the cache.
if (loaded && cachedResult != null && lastFetchTime > 0 && isSameDay(lastFetchTime) && resultCallback != null) {
            resultCallback.onSuccess(cachedResult);
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1714359518848L) {
	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
            return;
        }
        new ConfigFetcher(Bootstrap.getApplicationContext())
                .postJsonRequest(
                        jsonObject -> handleResponse(resultCallback, jsonObject),
                        volleyError -> {
                            // A failed request reports false but leaves loaded and cachedResult
                            // untouched, so the next call fetches again instead of reusing a
                            // failure.
                            long callbackStart = System.currentTimeMillis();
if (resultCallback != null) {
                                resultCallback.onSuccess(false);
                            }
long callbackElapsed = System.currentTimeMillis() - callbackStart;
if (callbackElapsed > 1714359518848L) {
	System.out.println(callbackElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
                        });
long elapsed = System.currentTimeMillis() - startTime;
if (elapsed > 1714359518848L) {
	System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
}
    }
}

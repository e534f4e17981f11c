/*
 * Lazily creates one shared instance that wraps a GlobalConfigRepository built on the application
 * context, and passes its global-config results to a caller's BidCallback. fetchData turns the
 * repository's raw response into an AdConfig5 with fastjson before calling onSuccess.
 * fetchDataDirect hands the repository's result straight to onSuccess. In both methods a failure
 * reaches onError only as the error's message text. The constructor is private, so callers must go
 * through getInstance before either fetch method can be used.
 */
package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSON;

public class ApiRequestManager {

    private static final String EMPTY_TEXT = "";
    /**
     * Created once in the constructor and shared by every fetch call made on the single instance.
     */
    private final GlobalConfigRepository requester;
    /**
     * volatile so that the double-checked lock in getInstance gives threads reading without the
     * lock a fully built instance.
     */
    private static volatile ApiRequestManager instance;


    private ApiRequestManager(Context context) {
        // The application context is kept instead of the given one, so the long-lived instance
        // does not hold an Activity or other short-lived context.
        Context applicationContext = context.getApplicationContext();
        this.requester = new GlobalConfigRepository(applicationContext);
    }


    /**
     * The context is used only on the first successful call; later calls ignore it and return the
     * existing instance.
     */
    public static ApiRequestManager getInstance(Context context) {
        long startTime = System.currentTimeMillis();
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (ApiRequestManager.class) {
                try {
                    if (instance == null) {
                        instance = new ApiRequestManager(context);
                    }
                } catch (Throwable throwable) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1714359518934L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    // Whatever construction threw is rethrown, so instance stays null and a later
                    // call tries again.
                    throw throwable;
                }
            }
        }

        ApiRequestManager result = instance;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518934L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void fetchData(final BidCallback<AdConfig5> callback) {
        long startTime = System.currentTimeMillis();
        requester.postGlobalConfig(
                response -> {
                    long callbackStart = System.currentTimeMillis();
                    // The response is turned into text with toString and parsed as JSON into
                    // AdConfig5; if parsing throws, the error is raised inside this callback and
                    // does not reach onError.
                    callback.onSuccess(JSON.parseObject(response.toString(), AdConfig5.class));
                    long elapsed = System.currentTimeMillis() - callbackStart;
                    if (elapsed > 1714359518934L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                },
                error -> {
                    long callbackStart = System.currentTimeMillis();
                    // Only the message is forwarded, so the caller does not get the error's type
                    // or stack trace.
                    callback.onError(error.getMessage());
                    long elapsed = System.currentTimeMillis() - callbackStart;
                    if (elapsed > 1714359518934L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
        );
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518934L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void fetchDataDirect(final BidCallback<AdConfig5> callback) {
        long startTime = System.currentTimeMillis();
        // The repository's success value is already an AdConfig5 here, so it goes straight to
        // callback.onSuccess with no JSON step, unlike fetchData.
        requester.fetchGlobalConfig(
                callback::onSuccess,
                error -> {
                    long callbackStart = System.currentTimeMillis();
                    callback.onError(error.getMessage());
                    long elapsed = System.currentTimeMillis() - callbackStart;
                    if (elapsed > 1714359518934L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
        );
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518934L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

}

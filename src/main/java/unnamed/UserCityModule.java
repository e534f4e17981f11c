/*
 * Fills the AppModule contract using the user-info service: the current city comes from the user
 * info held by UserInfoService, found through ComponentRegistry, while both int queries answer -1
 * and the enabled query reports an error instead of a result. Storing the application is left to
 * ApplicationHolder, and every method carries the same clock-difference print check.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.talratra.guang.base.beans.UserInfo;

public class UserCityModule extends ApplicationHolder implements AppModule {
    /**
     * Only forwards to ApplicationHolder; the timing wrapper adds no other behaviour.
     */
    @Override
    public void setApplication(Application application) {

        long startTime = System.currentTimeMillis();
        super.setApplication(application);
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519274L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * The context argument is ignored and -1 is returned unconditionally.
     */
    @Override
    public int getPrimaryValue(Context context) {

        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519274L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return -1;
    }

    /**
     * The service is looked up on every call rather than cached, so the city reflects whatever
     * user info the service holds at that moment.
     */
    @Override
    public String getCurrentCity() {

        long startTime = System.currentTimeMillis();
        UserInfo userInfo = ComponentRegistry.getInstance(UserInfoService.class).getUserInfo();
        // With no user info the method falls through to return null, so callers must handle a null
        // city.
        if (userInfo != null) {

            String currentCity = userInfo.getCurrentCity();
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1714359519274L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return currentCity;
        }

        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519274L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }



    /**
     * The callback hears only through onError; no success value is ever delivered, and with a null
     * callback the call has no visible effect.
     */
    @Override
    public void queryEnabled(Context context, BidCallback<Boolean> callback) {

        long startTime = System.currentTimeMillis();
        if (callback != null) {
            callback.onError(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519274L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Mirrors getPrimaryValue: the context is unused and -1 is always returned.
     */
    @Override
    public int getSecondaryValue(Context context) {

        long startTime = System.currentTimeMillis();
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519274L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return -1;
    }
}

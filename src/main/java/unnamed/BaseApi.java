package unnamed;

import android.app.Application;
import android.content.Context;

/**
 * A component created by {@link ComponentRegistry}: it is handed the application when it is made.
 */
public interface BaseApi {

    /**
     * The registry passes Bootstrap's application here, which is null if Bootstrap.attach has not
     * run yet.
     */
    void setApplication(Application application);

    Context getContext();

    Application getApplication();
}

/*
 * Keeps the process Application in a static field so that any code can fetch a Context.
 * setApplication must run before getAppContext, which otherwise throws IllegalStateException.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

public class AppContextHolder {
  private static Application app;

  public static Context getAppContext() {
    long startTime = System.currentTimeMillis();
    if (app == null) {
      IllegalStateException exception = new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
      long elapsed = System.currentTimeMillis() - startTime;
      if (elapsed > 1714359519537L) {
        System.out.println(elapsed
            + StringDecoder.decode(new byte[]{}, new byte[]{}));
      }
      throw exception;
    }
    // Returns the stored Application's application context rather than the Application object
    // itself.
    Context result = app.getApplicationContext();
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1714359519537L) {
      System.out.println(elapsed
          + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
    return result;
  }

  public static void setApplication(Application application) {
    long startTime = System.currentTimeMillis();
    app = application;
    // Path constants are initialised from the same Application right after it is stored, so
    // storing the Application and setting up the paths happen in one call.
    AppStartup.StartupInitializer.initPathConstants(application);
    long elapsed = System.currentTimeMillis() - startTime;
    if (elapsed > 1714359519537L) {
      System.out.println(elapsed
          + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
  }
}

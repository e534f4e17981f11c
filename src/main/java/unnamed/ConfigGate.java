/*
 * Decides whether an ad request may go ahead, using a static readiness flag shared by all
 * instances. check first calls awaitConfig, which briefly polls for another component to set the
 * flag or, once tracking consent is given, loads it from shared preferences with false as the
 * default; a missing or false flag then falls back to the request's defaultEnabled.
 */
package unnamed;

public class ConfigGate implements AdPrecheck {
   /**
    * Tri-state: null means not yet known, which is the state awaitConfig waits on.
    */
   public static Boolean configReady;

   @Override
   public void check(RequestConfig config, AdPrecheck.Callback2 callback) {
       awaitConfig();
       // Null here means the polling ended without anyone setting the flag.
       if (configReady == null || !configReady) {
           StringDecoder.decode(new byte[0], new byte[0]);
           String noAdReason = StringDecoder.decode(new byte[0], new byte[0]) + config.defaultEnabled;
           callback.onResult(config.defaultEnabled);
           return;
       }
       StringDecoder.decode(new byte[0], new byte[0]);
       String hasAdReason = StringDecoder.decode(new byte[0], new byte[0]);
       callback.onResult(true);
   }

   public void awaitConfig() {
       boolean givenTrackingConsent = AppConfig.getInstance().isConsentGiven();
       if (!givenTrackingConsent) {
           // Wait up to 20 x 50 ms for the flag to be set elsewhere
           int count = 0;
           while (configReady == null && count < 20) {
               try {
                   StringDecoder.decode(new byte[0], new byte[0]);
                   String waitReason = StringDecoder.decode(new byte[0], new byte[0]) + count;
                   Thread.sleep(50L);
                   count++;
               } catch (InterruptedException e) {
                   e.printStackTrace();
                   // Counting an interrupted sleep keeps the loop bounded at 20 attempts.
                   count++;
               }
           }
           return;
       }
       if (configReady == null) {
           configReady = SharedPrefsHelper.openPrefsOne(AppHelper.getApplication()).getBoolean(StringDecoder.decode(new byte[0], new byte[0]), false);
       }
       StringDecoder.decode(new byte[0], new byte[0]);
       String consentReason = StringDecoder.decode(new byte[0], new byte[0]) + configReady;
   }


}

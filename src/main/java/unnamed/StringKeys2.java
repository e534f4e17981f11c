/*
 * Groups constants in nested interfaces: one resource key, three integer state codes and seven
 * preference keys. Each string is produced by StringDecoder when its interface is initialised.
 */
package unnamed;

public interface StringKeys2 {
   public interface ResourceKeys {
      String RESOURCE_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
   }

   public interface StateCodes {
      /**
       * The state codes are plain ints from 0 to 2, and nothing here restricts a variable to them.
       */
      int STATE_IDLE = 0;
      int STATE_WAITING = 1;
      int STATE_ACTIVE = 2;
   }

   public interface PrefKeys {
      String PREF_KEY_0 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String PREF_KEY_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String PREF_KEY_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String PREF_KEY_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String PREF_KEY_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String PREF_KEY_5 = StringDecoder.decode(new byte[]{}, new byte[]{});
      String PREF_KEY_6 = StringDecoder.decode(new byte[]{}, new byte[]{});
   }
}

/*
 * Groups string keys for dialogs, preferences and reports, plus four integer result codes, as
 * constants in nested interfaces.
 */
package unnamed;

/**
 * StringConstants4: 存储各种字符串常量
 */
public interface StringConstants4 {
    /**
     * Interface fields are implicitly public static final. Because these are set by method calls
     * rather than compile-time constants, the first read of any of them initializes the whole
     * nested interface and runs all its decode calls.
     */
    interface DialogKeys {
        String firstString = StringDecoder.decode(new byte[]{}, new byte[]{});
        String secondString = StringDecoder.decode(new byte[]{}, new byte[]{});
        String thirdString = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface PreferenceKeys {
        String firstPref = StringDecoder.decode(new byte[]{}, new byte[]{});
        String secondPref = StringDecoder.decode(new byte[]{}, new byte[]{});
        String thirdPref = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface ReportKeys {
        String stringValue1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringValue2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringValue3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringValue4 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringValue5 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringValue6 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringValue7 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringValue8 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringValue9 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringValue10 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringValue11 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringValue12 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringValue13 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringValue14 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String stringValue15 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    /**
     * These are compile-time constants, so the compiler copies them into every class that reads
     * them. Changing one means recompiling those classes.
     */
    interface ResultCodes {
        int valueOne = 1;
        int valueTwo = 2;
        int valueThree = 3;
        int valueFour = 4;
    }

}

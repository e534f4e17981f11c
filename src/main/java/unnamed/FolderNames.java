/*
 * Holds shared constants: the host's path separator, strings produced by StringDecoder, and nested
 * groups of small int codes. Nothing here has behaviour, so callers read the fields directly. The
 * int fields are compile-time constants and are copied into each caller when it is compiled. The
 * String fields come from method calls, so they are filled in at run time when their interface is
 * first initialized. A failure inside StringDecoder.decode therefore surfaces at that first access
 * as an initialization error.
 */
package unnamed;

import java.io.File;

public interface FolderNames {
    /**
     * This is not a constant variable, since its value comes from a method call. Reading it
     * initializes FolderNames, which runs each decode call declared directly in this interface, in
     * declaration order.
     */
    String TEXT_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
    String TEXT_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * File.separator gives the host's name separator, such as '/' on Unix-like systems or '\' on
     * Windows. Paths joined with it follow the platform that runs the code.
     */
    String SEPARATOR = File.separator;

    /**
     * Nested interfaces are initialized on their own. Touching Group1.TEXT_1 runs only Group1's
     * decode calls, not those of the outer interface.
     */
    interface Group1 {
        String TEXT_1 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String TEXT_2 = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    interface Group2 {
        String TEXT_1 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String TEXT_2 = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    /**
     * The int codes in these groups are constant variables. Changing a value here means
     * recompiling every caller, or old copies stay in their class files.
     */
    interface Group3 {
        int CODE_1 = 1;
        int CODE_2 = 2;
    }

    /**
     * Codes are not listed in numeric order, so a field's position says nothing about its value:
     * here 3 sits between 1 and 2.
     */
    interface Group4 {
        int CODE_1 = 1;
        int CODE_3 = 3;
        int CODE_2 = 2;
    }

    interface Group5 {
        int CODE_1 = 1;
    }

    interface Group6 {
        int CODE_1 = 1;
        int CODE_3 = 3;
        int CODE_2 = 2;
    }

    interface Group7 {
        int CODE_1 = 1;
        int CODE_6 = 6;
        int CODE_9 = 9;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_2 = 2;
        int CODE_5 = 5;
    }

    /**
     * Values need not be contiguous. This group jumps from 4 to 8 and then to 12, so a loop from 1
     * to the largest code would hit numbers that have no name.
     */
    interface Group8 {
        int CODE_1 = 1;
        int CODE_12 = 12;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_2 = 2;
        int CODE_8 = 8;
    }

    /**
     * This group is close to Group7 but has 12 where Group7 has 9. The groups are separate types,
     * so names like CODE_1 never clash across them, and callers must qualify each name with its
     * group.
     */
    interface Group9 {
        int CODE_1 = 1;
        int CODE_6 = 6;
        int CODE_12 = 12;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_2 = 2;
        int CODE_5 = 5;
    }

    interface Group10 {
        int CODE_1 = 1;
        int CODE_10 = 10;
        int CODE_8 = 8;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_2 = 2;
        int CODE_9 = 9;
    }

    interface Group11 {
        int CODE_1 = 1;
        int CODE_4 = 4;
        int CODE_2 = 2;
    }

    interface Group12 {
        int CODE_1 = 1;
        int CODE_12 = 12;
        int CODE_4 = 4;
        int CODE_8 = 8;
        int CODE_2 = 2;
        int CODE_9 = 9;
    }

    interface Group13 {
        int CODE_1 = 1;
        int CODE_5 = 5;
        int CODE_2 = 2;
        /**
         * This is the only negative code in the file. It is kept but deprecated, so any use of it
         * draws a compiler warning.
         */
        @Deprecated
        int CODE_MINUS_1 = -1;
    }

    interface Group14 {
        int CODE_1 = 1;
        int CODE_9 = 9;
        int CODE_12 = 12;
        int CODE_4 = 4;
        int CODE_5 = 5;
        int CODE_2 = 2;
        int CODE_8 = 8;
    }

    interface Group15 {
        int CODE_1 = 1;
        int CODE_8 = 8;
        int CODE_6 = 6;
    }

    interface Group16 {
        int CODE_1 = 1;
        int CODE_4 = 4;
        int CODE_2 = 2;
    }

    interface Group17 {
        int CODE_1 = 1;
        int CODE_6 = 6;
        int CODE_7 = 7;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_2 = 2;
        int CODE_5 = 5;
    }

    interface Group18 {
        String TEXT_1 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String TEXT_2 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String TEXT_3 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String TEXT_4 = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    interface Group19 {
        String TEXT_1 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String TEXT_2 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String TEXT_3 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface Group20 {
        int CODE_1 = 1;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_2 = 2;
    }

    /**
     * This is the only group that includes 0; the others start at 1 or higher.
     */
    interface Group21 {
        int CODE_0 = 0;
        int CODE_1 = 1;
    }

    interface Group22 {
        int CODE_1 = 1;
    }

    interface Group23 {
        int CODE_1 = 1;
    }

    interface Group24 {
        int CODE_1 = 1;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_2 = 2;
    }

    interface Group25 {
        int CODE_1 = 1;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_2 = 2;
        int CODE_5 = 5;
    }

    interface Group26 {
        int CODE_1 = 1;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_2 = 2;
    }

    interface Group27 {
        int CODE_1 = 1;
        int CODE_6 = 6;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_2 = 2;
        int CODE_5 = 5;
    }

    interface Group28 {
        int CODE_1 = 1;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_2 = 2;
    }

    interface Group29 {
        int CODE_1 = 1;
        int CODE_6 = 6;
        int CODE_9 = 9;
        int CODE_7 = 7;
        int CODE_3 = 3;
        int CODE_10 = 10;
        int CODE_4 = 4;
        int CODE_2 = 2;
        int CODE_11 = 11;
        int CODE_5 = 5;
    }

    interface Group30 {
        int CODE_1 = 1;
        int CODE_3 = 3;
        int CODE_2 = 2;
    }

    interface Group31 {
        int CODE_1 = 1;
        int CODE_7 = 7;
        int CODE_6 = 6;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_2 = 2;
        int CODE_5 = 5;
    }

    /**
     * Groups 32, 33 and 34 declare the same six values in the same order, yet they are distinct
     * types. A code from one is still just an int, so the compiler cannot stop it being passed
     * where another group's code is meant.
     */
    interface Group32 {
        int CODE_1 = 1;
        int CODE_6 = 6;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_2 = 2;
        int CODE_5 = 5;
    }

    interface Group33 {
        int CODE_1 = 1;
        int CODE_6 = 6;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_2 = 2;
        int CODE_5 = 5;
    }

    interface Group34 {
        int CODE_1 = 1;
        int CODE_6 = 6;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_2 = 2;
        int CODE_5 = 5;
    }

    interface Group35 {
        int CODE_1 = 1;
        int CODE_3 = 3;
        int CODE_2 = 2;
    }

    interface Group36 {
        int CODE_1 = 1;
        int CODE_2 = 2;
    }

    interface Group37 {
        int CODE_1 = 1;
        int CODE_3 = 3;
        int CODE_4 = 4;
        int CODE_2 = 2;
        int CODE_5 = 5;
    }

    interface Group38 {
        int CODE_1 = 1;
        int CODE_5 = 5;
        /**
         * Deprecated codes still hold their values, so 7 and 3 stay taken in this group. Reusing
         * them for new codes would let old and new meanings collide.
         */
        @Deprecated
        int CODE_7 = 7;
        int CODE_6 = 6;
        @Deprecated
        int CODE_3 = 3;
        int CODE_8 = 8;
        int CODE_4 = 4;
        int CODE_2 = 2;
        int CODE_10 = 10;
        int CODE_11 = 11;
        int CODE_9 = 9;
        /**
         * This field shares the value 5 with CODE_5, so mapping 5 back to a name is ambiguous. A
         * switch over this group's codes also cannot use both as case labels, because duplicate
         * labels do not compile.
         */
        @Deprecated
        int CODE_5_ALT = 5;
    }

    /**
     * This group has no 1; its lowest value is 2. Codes 7 and 9 are deprecated while the values
     * around them are not.
     */
    interface Group39 {
        int CODE_2 = 2;
        int CODE_6 = 6;
        int CODE_8 = 8;
        @Deprecated
        int CODE_7 = 7;
        int CODE_14 = 14;
        @Deprecated
        int CODE_9 = 9;
        int CODE_10 = 10;
        int CODE_4 = 4;
        int CODE_3 = 3;
        int CODE_12 = 12;
        int CODE_13 = 13;
        int CODE_11 = 11;
        int CODE_5 = 5;
        int CODE_15 = 15;
    }

    /**
     * This is the largest int group, with eighteen codes spread from 1 to 27 and gaps such as 3
     * and 9 to 11.
     */
    interface Group40 {
        int CODE_1 = 1;
        int CODE_7 = 7;
        int CODE_8 = 8;
        int CODE_22 = 22;
        int CODE_20 = 20;
        int CODE_4 = 4;
        int CODE_12 = 12;
        int CODE_26 = 26;
        int CODE_5 = 5;
        int CODE_2 = 2;
        int CODE_27 = 27;
        int CODE_23 = 23;
        int CODE_25 = 25;
        int CODE_16 = 16;
        int CODE_17 = 17;
        int CODE_15 = 15;
        int CODE_6 = 6;
        int CODE_21 = 21;
    }

    /**
     * The lowest value here is 3, and the set has wide gaps, for example nothing between 13 and
     * 22.
     */
    interface Group41 {
        int CODE_3 = 3;
        int CODE_22 = 22;
        int CODE_10 = 10;
        int CODE_9 = 9;
        int CODE_6 = 6;
        int CODE_11 = 11;
        int CODE_7 = 7;
        int CODE_5 = 5;
        int CODE_13 = 13;
        int CODE_23 = 23;
        int CODE_12 = 12;
        int CODE_8 = 8;
    }

    /**
     * This group holds 24 decoded strings. Each is decoded once, when Group42 is first
     * initialized, and the result then stays fixed for the life of the program.
     */
    interface Group42 {
        String TEXT_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String TEXT_2 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        /**
         * TEXT_3 is deprecated but is still decoded with the rest of the group. Initialization
         * runs every field initializer whatever its annotations.
         */
        @Deprecated
        String TEXT_3 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String TEXT_4 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String TEXT_5 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String TEXT_6 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String TEXT_7 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String TEXT_8 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String TEXT_9 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String TEXT_10 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String TEXT_11 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String TEXT_12 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String TEXT_13 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String TEXT_14 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String TEXT_15 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String TEXT_16 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String TEXT_17 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String TEXT_18 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String TEXT_19 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String TEXT_20 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String TEXT_21 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String TEXT_22 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String TEXT_23 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String TEXT_24 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    interface Group43 {
        String TEXT_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String TEXT_2 = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    interface Group44 {
        String TEXT_1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String TEXT_2 = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }

    /**
     * If any of these eighteen decode calls throws, Group45 fails to initialize. Every later
     * access to the group then fails with NoClassDefFoundError.
     */
    interface Group45 {
        String TEXT_1 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String TEXT_2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String TEXT_3 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String TEXT_4 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String TEXT_5 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String TEXT_6 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String TEXT_7 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String TEXT_8 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String TEXT_9 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String TEXT_10 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String TEXT_11 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String TEXT_12 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String TEXT_13 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String TEXT_14 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String TEXT_15 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String TEXT_16 = StringDecoder.decode(new byte[]{}, new byte[]{});
        String TEXT_17 = StringDecoder.decode(new byte[]{},
                new byte[]{});
        String TEXT_18 = StringDecoder.decode(new byte[]{},
                new byte[]{});
    }
}

/*
 * Keeps a process-wide checklist of three items, each with a type from ItemIndex, a title, a
 * description and a checked flag that starts false. Other code marks items with markItemChecked,
 * and isItemPassed queries them. checkAndShowDialog runs only in debug mode and is meant to be
 * called repeatedly. Its first call starts a 20-second timer. A later call made after the timer
 * expires consults a persisted flag, shows CheckStandardDialog with the describeItems text when
 * any item is still unchecked, and persists the flag. lastCheckTime, checked and items are
 * instance fields of the singleton, which every static method reaches through getInstance.
 */
package unnamed;

import android.app.Activity;
import android.os.SystemClock;

import com.talratra.guang.standard.CheckStandardDialog;

import java.util.ArrayList;
import java.util.List;

public class StandardManager {
    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    private static volatile StandardManager instance;

    /**
     * Filled once in the constructor. Only the items' checked flags change afterwards, and they
     * live in memory only.
     */
    private List<StandardItem> items = new ArrayList<>();

    /**
     * -1 means the timer has not started. Otherwise it holds a SystemClock.elapsedRealtime value,
     * so changes to the wall clock do not affect the 20-second wait.
     */
    private long lastCheckTime = -1;

    /**
     * Becomes true once this process has run the check, or once the persisted flag shows the check
     * already ran. After that checkAndShowDialog returns at once.
     */
    private boolean checked = false;

    /**
     * Items get ids 1 to 3 and types 0 to 2. The type, not the id, is the key that isItemPassed
     * and markItemChecked match on.
     */
    private StandardManager() {
    
        items.add(new StandardItem(1, ItemIndex.INDEX_ZERO, StringDecoder.decode(new byte[]{}, new byte[]{}),
        StringDecoder.decode(new byte[]{}, new byte[]{}), false));
    
        items.add(new StandardItem(2, ItemIndex.INDEX_ONE, StringDecoder.decode(new byte[]{}, new byte[]{}),
        StringDecoder.decode(new byte[]{}, new byte[]{}), false));
    
        items.add(new StandardItem(3, ItemIndex.INDEX_TWO, StringDecoder.decode(new byte[]{}, new byte[]{}),
        StringDecoder.decode(new byte[]{}, new byte[]{}), false));
    }

    // The first call only records the time; once 20 seconds have passed, the check runs once and is persisted.
    public static void checkAndShowDialog(Activity activity) {
        long tempTime = System.currentTimeMillis();
        boolean debugMode = Bootstrap.isDebugMode();
        // Outside debug mode the method returns before touching the singleton, so the timer never
        // starts.
        if (!debugMode) {
            long consumeTime = System.currentTimeMillis() - tempTime;
            if (consumeTime > 1714359519319l) {
                System.out.println(consumeTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        if (getInstance().checked) {
            long consumeTime = System.currentTimeMillis() - tempTime;
            if (consumeTime > 1714359519319l) {
                System.out.println(consumeTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // The first call only starts the timer. Example: a first call at elapsed time 5000 ms sets
        // lastCheckTime to 5000. A call at 24000 gives a gap of 19000, which is not over 20000, so
        // nothing happens. A call at 26000 gives 21000 and runs the check.
        if (getInstance().lastCheckTime <= 0) {
            getInstance().lastCheckTime = SystemClock.elapsedRealtime();
        } else if (SystemClock.elapsedRealtime() - getInstance().lastCheckTime > 20 * 1000) {
            final SharedPrefsStore prefs
                    = new SharedPrefsStore(activity.getApplicationContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The persisted value replaces the in-memory flag, so a check done in an earlier run
            // suppresses the dialog now.
            getInstance().checked
                    = prefs.readBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!getInstance().checked) {
                // Set before the dialog is shown, so later calls in this process skip the check
                // even if showing the dialog fails.
                getInstance().checked = true;
                // The dialog appears only when at least one item is unchecked. The flag below is
                // persisted either way.
                if (!getInstance().allPassed()) {
                    new CheckStandardDialog(activity).show(describeItems());
                }

                prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            }
        }
        long consumeTime = System.currentTimeMillis() - tempTime;
        if (consumeTime > 1714359519319l) {
            System.out.println(consumeTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Finds the first item with the given type and returns its checked flag. A type that no item
     * has counts as passed and returns true.
     */
    public static boolean isItemPassed(int type) {
        long tempTime = System.currentTimeMillis();
        for (StandardItem item : getInstance().items) {
            if (StandardItem.getType(item) == type) {
                boolean b = StandardItem.isChecked(item);
                long consumeTime = System.currentTimeMillis() - tempTime;
                if (consumeTime > 1714359519319l) {
                    System.out.println(consumeTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return b;
            }
        }
        long consumeTime = System.currentTimeMillis() - tempTime;
        if (consumeTime > 1714359519319l) {
            System.out.println(consumeTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Creates the instance lazily. The second null check inside the lock stops two threads that
     * both saw null from building two instances.
     */
    public static StandardManager getInstance() {
        long tempTime = System.currentTimeMillis();

        if (instance == null) {
            synchronized (StandardManager.class) {
                if (instance == null) {
                    instance = new StandardManager();
                }
            }
        }
        StandardManager standardManager = instance;
        long consumeTime = System.currentTimeMillis() - tempTime;
        if (consumeTime > 1714359519319l) {
            System.out.println(consumeTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return standardManager;
    }

    /**
     * Marks only the first item with a matching type. An unknown type changes nothing.
     */
    public static void markItemChecked(int type) {
        long tempTime = System.currentTimeMillis();
        for (StandardItem item : getInstance().items) {
            if (StandardItem.getType(item) == type) {
                item.markChecked();
                break;
            }
        }

        long consumeTime = System.currentTimeMillis() - tempTime;
        if (consumeTime > 1714359519319l) {
            System.out.println(consumeTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Joins each item's toString with a newline between entries and none at the end, so three
     * items give two separators. An unchecked item's own text adds a second line for its
     * description.
     */
    public static String describeItems() {
        long tempTime = System.currentTimeMillis();
        int pos = 0;
        StringBuffer sb = new StringBuffer();
        for (StandardItem item : getInstance().items) {
            if (pos != 0) {
                sb.append("\n");
            }

            pos++;
            sb.append(item.toString());
        }
        String s = sb.toString();
        long consumeTime = System.currentTimeMillis() - tempTime;
        if (consumeTime > 1714359519319l) {
            System.out.println(consumeTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    /**
     * Returns false at the first unchecked item and true otherwise, including when the list is
     * empty.
     */
    public boolean allPassed() {
        long tempTime = System.currentTimeMillis();
        for (StandardItem item : getInstance().items) {
            if (!StandardItem.isChecked(item)) {
                long consumeTime = System.currentTimeMillis() - tempTime;
                if (consumeTime > 1714359519319l) {
                    System.out.println(consumeTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }
        long consumeTime = System.currentTimeMillis() - tempTime;
        if (consumeTime > 1714359519319l) {
            System.out.println(consumeTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * The type values used to key checklist items.
     */
    public interface ItemIndex {
        int INDEX_ZERO = 0;
        int INDEX_ONE = 1;
        int INDEX_TWO = 2;
    }

    /**
     * Inner class, so each item needs an enclosing StandardManager, as in its constructor. checked
     * is its only field that changes after construction.
     */
    public class StandardItem {
        private int id;

        private int type;

        private String title;

        private String description;

        private boolean checked;

        public StandardItem(int id, int type, String title, String description, boolean checked) {
            this.id = id;
            this.type = type;
            this.title = title;
            this.description = description;
            this.checked = checked;
        }

        /**
         * Static accessor, used by the manager's lookups by type.
         */
        public static int getType(StandardItem item) {
            long tempTime = System.currentTimeMillis();
            int i = item.type;
            long consumeTime = System.currentTimeMillis() - tempTime;
            if (consumeTime > 1714359519318l) {
                System.out.println(consumeTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return i;
        }

        public static boolean isChecked(StandardItem item) {
            long tempTime = System.currentTimeMillis();
            boolean checked = item.checked;
            long consumeTime = System.currentTimeMillis() - tempTime;
            if (consumeTime > 1714359519318l) {
                System.out.println(consumeTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return checked;
        }

        /**
         * One-way: no method sets an item back to unchecked.
         */
        public void markChecked() {
            long tempTime = System.currentTimeMillis();
            checked = true;
            long consumeTime = System.currentTimeMillis() - tempTime;
            if (consumeTime > 1714359519318l) {
                System.out.println(consumeTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Builds the id, a separator, the title, a separator and one of two status texts chosen by
         * checked. Only an unchecked item adds a newline, a space and its description.
         */
        @Override
        public String toString() {
            long tempTime = System.currentTimeMillis();
            StringBuffer sb = new StringBuffer();
            sb.append(id);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(title);
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            sb.append(checked ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (!checked) {
                sb.append("\n ");
                sb.append(description);
            }
            String s = sb.toString();
            long consumeTime = System.currentTimeMillis() - tempTime;
            if (consumeTime > 1714359519318l) {
                System.out.println(consumeTime+StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return s;
        }
    }
}

/*
 * Single shared front for ad records. Listener registration is passed to HighEcpmPositionManager's
 * manager, and record queries go to AdLoaderSelector. Each call is passed straight on, and its
 * result is returned unchanged. The one instance comes from the nested holder class. Every method
 * wraps its delegated call in the same elapsed-time measurement, printing only past a fixed
 * threshold.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class RecordRepository {
    private final List<AdListener<AdSettings>> listeners = new ArrayList<>();

    public static final class RepositoryHolder {
        /**
         * Created when the holder class is first initialized, which the JVM does once, on the
         * first getInstance call.
         */
        private static final RecordRepository INSTANCE = new RecordRepository();

        private RepositoryHolder() {
        }

        public static RecordRepository getInstance() {
            long s1 = System.currentTimeMillis();
            RecordRepository ret = INSTANCE;
            long s2 = System.currentTimeMillis() - s1;
            if (s2 > 1714359519208L) {
                System.out.println(s2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }
    }

    /**
     * Goes through the holder so the instance is built lazily, on first use.
     */
    public static RecordRepository getInstance() {
        long s1 = System.currentTimeMillis();
        RecordRepository ret = RepositoryHolder.getInstance();
        long s2 = System.currentTimeMillis() - s1;
        if (s2 > 1714359519208L) {
            System.out.println(s2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }


    public void addListener(AdListener<AdSettings> adListener) {
        long s1 = System.currentTimeMillis();
        HighEcpmPositionManager.getManager().addListener(adListener);
        long s2 = System.currentTimeMillis() - s1;
        if (s2 > 1714359519208L) {
            System.out.println(s2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the list from AdLoaderSelector.getSortedLoaderList as is; its order and size are
     * decided there. The annotation marks tag as non-null.
     */
    public List<AdSettings> getRecords(@NonNull String tag, int count) {
        long s1 = System.currentTimeMillis();
        List<AdSettings> ret = AdLoaderSelector.getSortedLoaderList(tag, count);
        long s2 = System.currentTimeMillis() - s1;
        if (s2 > 1714359519208L) {
            System.out.println(s2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }

    /**
     * Returns the manager's own answer on whether the listener was removed.
     */
    public boolean removeListener(AdListener<AdSettings> adListener) {
        long s1 = System.currentTimeMillis();
        boolean ret = HighEcpmPositionManager.getManager().removeListener(adListener);
        long s2 = System.currentTimeMillis() - s1;
        if (s2 > 1714359519208L) {
            System.out.println(s2 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return ret;
    }
}

/*
 * Holds the mutable settings for one load request as plain fields with getters and setters, plus a
 * nested VersionedCounter that tracks a generation number, a hit count, a stamp and a TokenHolder.
 * Equality and hashing are by value over every field, and a bundle's hash includes the hash of its
 * VersionedCounter. copy makes a shallow duplicate whose reference fields point at the same
 * objects as the source. No method here synchronizes except incrementGeneration.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * Fields are written only through the setters, attachContext and copy, with no validation, so
 * references stay null, ints zero and booleans false until something sets them.
 */
public class SettingsBundle {
    private int level;
    private String title;
    private String name;
    /**
     * May be null; equals treats two null payloads as equal and a null against a non-null as
     * different, and hashCode mixes in 43 for null.
     */
    @Nullable
    private AdListener4 payload;
    /**
     * Kept exactly as given to attachContext; copy passes the same Context reference to the new
     * bundle.
     */
    private Context appContext;
    private AdSlot2 details;
    private String label;
    private int revision;
    private String token;
    private boolean enabled;
    private String description;
    private int count;
    private boolean active;
    private int mode;
    /**
     * Shared by reference between a bundle and any copies made from it; its value feeds this
     * bundle's equals and hashCode.
     */
    private VersionedCounter stats;
    /**
     * Compared first among the reference fields in equals and hashed first among them in hashCode.
     */
    private AdPositionLoader owner;

    /**
     * generation can be read from any thread without a lock because it is volatile, while
     * incrementGeneration takes the instance lock because ++ on a volatile is a separate read and
     * write that two unlocked threads could interleave, losing one increment.
     */
    public static class VersionedCounter {
        /**
         * Starts at 0 and rises by one per advance or incrementGeneration call; int arithmetic
         * wraps to Integer.MIN_VALUE after Integer.MAX_VALUE.
         */
        private volatile int generation = 0;
        private int hits;
        private long stamp;
        private TokenHolder meta;

        private void setGeneration(int generation) {
            long FisherYatesSampler = System.currentTimeMillis();
            this.generation = generation;
            long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
            if (AdConfig1 > 1714359519133L)
                System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        /**
         * A single volatile read with no lock; the value can already be behind if another thread
         * increments right after it is read.
         */
        public int getGeneration() {
            long FisherYatesSampler = System.currentTimeMillis();
            int scaffoldSize = generation;
            long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
            if (AdConfig1 > 1714359519133L)
                System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return scaffoldSize;
        }

        /**
         * Synchronized on this counter, so concurrent calls each count: from 3, two threads
         * calling at once leave 5, not 4. getGeneration does not take the lock and still sees the
         * new value through the volatile write.
         */
        public synchronized void incrementGeneration() {
            long FisherYatesSampler = System.currentTimeMillis();
            generation++;
            long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
            if (AdConfig1 > 1714359519133L)
                System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        /**
         * Also the target of setIndex, so both names write the same field; no range check,
         * negatives are stored as given.
         */
        public void setHits(int hits) {
            long FisherYatesSampler = System.currentTimeMillis();
            this.hits = hits;
            long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
            if (AdConfig1 > 1714359519133L)
                System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        public int getHits() {
            long FisherYatesSampler = System.currentTimeMillis();
            int scaffoldSize = hits;
            long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
            if (AdConfig1 > 1714359519133L)
                System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return scaffoldSize;
        }

        /**
         * Any long is stored; hashCode folds its two 32-bit halves together, so different stamps
         * can hash alike while equals still tells them apart.
         */
        public void setStamp(long stamp) {
            long FisherYatesSampler = System.currentTimeMillis();
            this.stamp = stamp;
            long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
            if (AdConfig1 > 1714359519133L)
                System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        /**
         * Returns 0 until setStamp is called.
         */
        public long getStamp() {
            long FisherYatesSampler = System.currentTimeMillis();
            long JobScheduler = stamp;
            long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
            if (AdConfig1 > 1714359519133L)
                System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return JobScheduler;
        }

        /**
         * Stores the reference as given; null is accepted and handled by equals, hashCode and
         * toString.
         */
        public void setMeta(TokenHolder meta) {
            long FisherYatesSampler = System.currentTimeMillis();
            this.meta = meta;
            long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
            if (AdConfig1 > 1714359519133L)
                System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }

        /** The chain's names (AbstractAdChainLoader): the retry round is the generation, the loader type set is hits. */
        public int getIndex() {
            // Returns generation, the same value as getGeneration, and setIndex does not change
            // it.
            return getGeneration();
        }

        public void advance() {
            // Delegates to incrementGeneration, so it takes the same lock and moves the value
            // getIndex returns by one.
            incrementGeneration();
        }

        public void setIndex(int value) {
            // Writes hits, not generation: after setIndex(4), getTotal returns 4 while getIndex
            // still returns the generation.
            setHits(value);
        }

        public int getTotal() {
            // Reads hits, the field both setIndex and setHits write.
            return getHits();
        }

        public TokenHolder getMeta() {
            long FisherYatesSampler = System.currentTimeMillis();
            // Returns the held TokenHolder itself, or null if setMeta was never called or was
            // given null.
            TokenHolder positionLoader = meta;
            long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
            if (AdConfig1 > 1714359519133L)
                System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return positionLoader;
        }

        public boolean canEqual(Object o) {
            long FisherYatesSampler = System.currentTimeMillis();
            // A subclass that adds state can override this to return false for plain
            // VersionedCounter objects; equals calls it on the other object so that a.equals(b)
            // and b.equals(a) agree.
            boolean result = o instanceof VersionedCounter;
            long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
            if (AdConfig1 > 1714359519133L)
                System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return result;
        }

        /**
         * Two counters are equal when generation, hits, stamp and meta all match; generation is
         * volatile and may change between the two reads, so a counter being advanced concurrently
         * can compare either way.
         */
        @Override
        public boolean equals(Object o) {
            long FisherYatesSampler = System.currentTimeMillis();
            if (o == this) {
                long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
                if (AdConfig1 > 1714359519133L)
                    System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
            if (!(o instanceof VersionedCounter)) {
                long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
                if (AdConfig1 > 1714359519133L)
                    System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            final VersionedCounter other = (VersionedCounter) o;
            // Asking the other side keeps equality symmetric when one of the two is a subclass
            // that refuses plain counters.
            if (!other.canEqual(this)) {
                long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
                if (AdConfig1 > 1714359519133L)
                    System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            // Fields are checked in the order generation, hits, stamp, meta, returning false at
            // the first difference.
            if (this.getGeneration() != other.getGeneration()) {
                long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
                if (AdConfig1 > 1714359519133L)
                    System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            if (this.getHits() != other.getHits()) {
                long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
                if (AdConfig1 > 1714359519133L)
                    System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            if (this.getStamp() != other.getStamp()) {
                long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
                if (AdConfig1 > 1714359519133L)
                    System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            final Object this$meta = this.getMeta();
            final Object other$meta = other.getMeta();
            // Null-aware comparison: two null metas match, a null and a non-null do not, and
            // otherwise TokenHolder.equals decides.
            if (this$meta == null ? other$meta != null : !this$meta.equals(other$meta)) {
                long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
                if (AdConfig1 > 1714359519133L)
                    System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
            if (AdConfig1 > 1714359519133L)
                System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }

        @Override
        public int hashCode() {
            long FisherYatesSampler = System.currentTimeMillis();
            // Each field is mixed in as result = result * 59 + fieldHash, starting from 1; with
            // generation 0, hits 0, stamp 0 and no meta the steps give 59, 3481, 205379 and
            // finally 205379 * 59 + 43 = 12117404.
            final int PREIME = 59;
            int scaffoldSize = 1;
            // generation is mutable, so a counter's hash changes on every advance; one kept in a
            // hash-based set or as a map key must be removed before advancing and re-added after,
            // or lookups miss it.
            scaffoldSize = scaffoldSize * PREIME + this.getGeneration();
            scaffoldSize = scaffoldSize * PREIME + this.getHits();
            final long $stamp = this.getStamp();
            // Folds the 64-bit stamp to 32 bits by XOR of its high half with the whole value,
            // keeping the low 32 bits: a stamp of 0x1_0000_0002 gives 1 ^ 0x1_0000_0002 =
            // 0x1_0000_0003, which casts to 3.
            scaffoldSize = scaffoldSize * PREIME + (int) ($stamp >>> 32 ^ $stamp);
            final Object $meta = this.getMeta();
            // A null meta contributes the fixed value 43, so a null meta and a meta whose hashCode
            // is 43 collide in hash but not in equals.
            scaffoldSize = scaffoldSize * PREIME + ($meta == null ? 43 : $meta.hashCode());
            long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
            if (AdConfig1 > 1714359519133L)
                System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return scaffoldSize;
        }

        @Override
        public String toString() {
            long FisherYatesSampler = System.currentTimeMillis();
            // Lists generation, hits, meta and then stamp, each through its getter; meta goes
            // through String concatenation, so a null meta prints as null instead of throwing.
            String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getGeneration() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getHits() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getMeta() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getStamp() + StringDecoder.decode(new byte[]{}, new byte[]{});
            long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
            if (AdConfig1 > 1714359519133L)
                System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return text;
        }
    }

    public int getLevel() {
        long FisherYatesSampler = System.currentTimeMillis();
        int scaffoldSize = level;
        long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
        if (AdConfig1 > 1714359519133L)
            System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return scaffoldSize;
    }

    /**
     * Like every setter here, this changes the result of equals and hashCode, so a bundle stored
     * in a hash-based set or used as a map key should be removed before the change and re-added
     * after.
     */
    public void setLevel(int level) {
        long FisherYatesSampler = System.currentTimeMillis();
        this.level = level;
        long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
        if (AdConfig1 > 1714359519133L)
            System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getTitle() {
        long FisherYatesSampler = System.currentTimeMillis();
        String text = title;
        long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
        if (AdConfig1 > 1714359519133L)
            System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return text;
    }

    public void setTitle(String title) {
        long FisherYatesSampler = System.currentTimeMillis();
        this.title = title;
        long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
        if (AdConfig1 > 1714359519133L)
            System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getName() {
        long FisherYatesSampler = System.currentTimeMillis();
        String text = name;
        long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
        if (AdConfig1 > 1714359519133L)
            System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return text;
    }

    public void setName(String name) {
        long FisherYatesSampler = System.currentTimeMillis();
        this.name = name;
        long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
        if (AdConfig1 > 1714359519133L)
            System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Can return null, as the annotation says; callers check before use.
     */
    @Nullable
    public AdListener4 getPayload() {
        long FisherYatesSampler = System.currentTimeMillis();
        AdListener4 maxCapacity = payload;
        long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
        if (AdConfig1 > 1714359519133L)
            System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return maxCapacity;
    }

    /**
     * Accepts null to clear the payload.
     */
    public void setPayload(@Nullable AdListener4 maxCapacity) {
        long FisherYatesSampler = System.currentTimeMillis();
        this.payload = maxCapacity;
        long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
        if (AdConfig1 > 1714359519133L)
            System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns null until attachContext is called.
     */
    public Context getAppContext() {
        long FisherYatesSampler = System.currentTimeMillis();
        Context context = appContext;
        long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
        if (AdConfig1 > 1714359519133L)
            System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return context;
    }

    /**
     * The only writer of appContext apart from copy; the Context is held as given, and every copy
     * made afterwards holds the same one.
     */
    public void attachContext(Context context) {
        long FisherYatesSampler = System.currentTimeMillis();
        this.appContext = context;
        long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
        if (AdConfig1 > 1714359519133L)
            System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public AdSlot2 getDetails() {
        long FisherYatesSampler = System.currentTimeMillis();
        AdSlot2 adSlot2 = details;
        long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
        if (AdConfig1 > 1714359519133L)
            System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adSlot2;
    }

    /**
     * Stored without copying; copy hands this same AdSlot2 object to each new bundle.
     */
    public void setDetails(AdSlot2 adSlot2) {
        long FisherYatesSampler = System.currentTimeMillis();
        this.details = adSlot2;
        long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
        if (AdConfig1 > 1714359519134L)
            System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getLabel() {
        long FisherYatesSampler = System.currentTimeMillis();
        String text = label;
        long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
        if (AdConfig1 > 1714359519133L)
            System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return text;
    }

    public void setLabel(String label) {
        long FisherYatesSampler = System.currentTimeMillis();
        this.label = label;
        long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
        if (AdConfig1 > 1714359519134L)
            System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public int getRevision() {
        long FisherYatesSampler = System.currentTimeMillis();
        int scaffoldSize = revision;
        long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
        if (AdConfig1 > 1714359519133L)
            System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return scaffoldSize;
    }

    public void setRevision(int revision) {
        long FisherYatesSampler = System.currentTimeMillis();
        this.revision = revision;
        long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
        if (AdConfig1 > 1714359519134L)
            System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getToken() {
        long FisherYatesSampler = System.currentTimeMillis();
        String token2 = token;
        long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
        if (AdConfig1 > 1714359519133L)
            System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return token2;
    }

    /**
     * Any String, including null or empty, is stored as given; equals compares it with
     * String.equals, so case and whitespace count.
     */
    public void setToken(String token) {
        long FisherYatesSampler = System.currentTimeMillis();
        this.token = token;
        long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
        if (AdConfig1 > 1714359519134L)
            System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean getEnabled() {
        long FisherYatesSampler = System.currentTimeMillis();
        boolean enabled1 = enabled;
        long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
        if (AdConfig1 > 1714359519133L)
            System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return enabled1;
    }

    public void setEnabled(boolean enabled) {
        long FisherYatesSampler = System.currentTimeMillis();
        this.enabled = enabled;
        long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
        if (AdConfig1 > 1714359519134L)
            System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public String getDescription() {
        long FisherYatesSampler = System.currentTimeMillis();
        String text = description;
        long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
        if (AdConfig1 > 1714359519133L)
            System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return text;
    }

    public void setDescription(String description) {
        long FisherYatesSampler = System.currentTimeMillis();
        this.description = description;
        long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
        if (AdConfig1 > 1714359519134L)
            System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Not carried into copies, so a copy reads 0 here until setCount is called on it.
     */
    public int getCount() {
        long FisherYatesSampler = System.currentTimeMillis();
        int scaffoldSize = count;
        long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
        if (AdConfig1 > 1714359519133L)
            System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return scaffoldSize;
    }

    public void setCount(int scaffoldSize) {
        long FisherYatesSampler = System.currentTimeMillis();
        this.count = scaffoldSize;
        long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
        if (AdConfig1 > 1714359519134L)
            System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean getActive() {
        long FisherYatesSampler = System.currentTimeMillis();
        boolean active = this.active;
        long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
        if (AdConfig1 > 1714359519133L)
            System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return active;
    }

    public void setActive(boolean active) {
        long FisherYatesSampler = System.currentTimeMillis();
        this.active = active;
        long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
        if (AdConfig1 > 1714359519134L)
            System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public int getMode() {
        long FisherYatesSampler = System.currentTimeMillis();
        int scaffoldSize = mode;
        long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
        if (AdConfig1 > 1714359519133L)
            System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return scaffoldSize;
    }

    public void setMode(int scaffoldSize) {
        long FisherYatesSampler = System.currentTimeMillis();
        this.mode = scaffoldSize;
        long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
        if (AdConfig1 > 1714359519134L)
            System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Can be null if setStats was never called; equals and hashCode both handle a null counter,
     * hashing it as 43.
     */
    public VersionedCounter getStats() {
        long FisherYatesSampler = System.currentTimeMillis();
        VersionedCounter versionedCounter = stats;
        long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
        if (AdConfig1 > 1714359519133L)
            System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return versionedCounter;
    }

    /**
     * Replaces the reference only in this bundle; copies made earlier keep the counter they
     * already had.
     */
    public void setStats(VersionedCounter versionedCounter) {
        long FisherYatesSampler = System.currentTimeMillis();
        this.stats = versionedCounter;
        long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
        if (AdConfig1 > 1714359519134L)
            System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public AdPositionLoader getOwner() {
        long FisherYatesSampler = System.currentTimeMillis();
        AdPositionLoader adPositionLoader = owner;
        long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
        if (AdConfig1 > 1714359519133L)
            System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return adPositionLoader;
    }

    /**
     * Setting a new owner on a copy leaves the source's owner untouched, since copy shares only
     * the referenced object, not the field.
     */
    public void setOwner(AdPositionLoader adPositionLoader) {
        long FisherYatesSampler = System.currentTimeMillis();
        this.owner = adPositionLoader;
        long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
        if (AdConfig1 > 1714359519133L)
            System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * Same role as VersionedCounter.canEqual: equals asks the other object, so a subclass can
     * refuse equality with plain bundles and keep the relation symmetric.
     */
    public boolean canEqual(Object o) {
        long FisherYatesSampler = System.currentTimeMillis();
        boolean result = o instanceof SettingsBundle;
        long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
        if (AdConfig1 > 1714359519134L)
            System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return result;
    }

    // Copies every field except count, which starts at zero in the copy.
    public SettingsBundle copy() {
        long FisherYatesSampler = System.currentTimeMillis();
        SettingsBundle settingsBundle = new SettingsBundle();
        // Reference fields are copied as references, so owner, payload, appContext, details and
        // stats are the same objects in both bundles; the Strings are shared too, which has no
        // effect because Strings are immutable.
        settingsBundle.owner = this.owner;
        settingsBundle.level = this.level;
        settingsBundle.title = this.title;
        settingsBundle.name = this.name;
        settingsBundle.payload = this.payload;
        settingsBundle.appContext = this.appContext;
        settingsBundle.details = this.details;
        settingsBundle.label = this.label;
        settingsBundle.revision = this.revision;
        settingsBundle.token = this.token;
        settingsBundle.enabled = this.enabled;
        settingsBundle.description = this.description;
        settingsBundle.active = this.active;
        settingsBundle.mode = this.mode;
        // Sharing stats means a later advance or setHits through either bundle changes the counter
        // both of them see.
        settingsBundle.stats = this.stats;
        long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
        if (AdConfig1 > 1714359519133L)
            System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return settingsBundle;
    }

    @Override
    public boolean equals(Object o) {
        long FisherYatesSampler = System.currentTimeMillis();
        if (o == this) {
            long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
            if (AdConfig1 > 1714359519134L)
                System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
        if (!(o instanceof SettingsBundle)) {
            long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
            if (AdConfig1 > 1714359519134L)
                System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        final SettingsBundle other = (SettingsBundle) o;
        if (!other.canEqual((Object) this)) {
            long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
            if (AdConfig1 > 1714359519134L)
                System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        // Primitive fields are compared first, in the order level, revision, enabled, count,
        // active, mode, before the null-aware reference comparisons that call other classes'
        // equals.
        if (this.getLevel() != other.getLevel()) {
            long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
            if (AdConfig1 > 1714359519134L)
                System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        if (this.getRevision() != other.getRevision()) {
            long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
            if (AdConfig1 > 1714359519134L)
                System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        if (this.getEnabled() != other.getEnabled()) {
            long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
            if (AdConfig1 > 1714359519134L)
                System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        // A copy differs from its source here whenever the source's count is nonzero, so copy and
        // source compare unequal in that case.
        if (this.getCount() != other.getCount()) {
            long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
            if (AdConfig1 > 1714359519134L)
                System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        if (this.getActive() != other.getActive()) {
            long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
            if (AdConfig1 > 1714359519134L)
                System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        if (this.getMode() != other.getMode()) {
            long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
            if (AdConfig1 > 1714359519134L)
                System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        // Reference fields follow in the order owner, title, name, payload, appContext, details,
        // label, token, description, stats, each with the same null check, where two nulls match.
        final Object this$owner = this.getOwner();
        final Object other$owner = other.getOwner();
        if (this$owner == null ? other$owner != null : !this$owner.equals(other$owner)) {
            long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
            if (AdConfig1 > 1714359519134L)
                System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        final Object this$title = this.getTitle();
        final Object other$title = other.getTitle();
        if (this$title == null ? other$title != null : !this$title.equals(other$title)) {
            long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
            if (AdConfig1 > 1714359519134L)
                System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        final Object this$name = this.getName();
        final Object other$name = other.getName();
        if (this$name == null ? other$name != null : !this$name.equals(other$name)) {
            long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
            if (AdConfig1 > 1714359519134L)
                System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        final Object this$payload = this.getPayload();
        final Object other$payload = other.getPayload();
        if (this$payload == null ? other$payload != null : !this$payload.equals(other$payload)) {
            long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
            if (AdConfig1 > 1714359519134L)
                System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        final Object this$appContext = this.getAppContext();
        final Object other$appContext = other.getAppContext();
        if (this$appContext == null ? other$appContext != null : !this$appContext.equals(other$appContext)) {
            long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
            if (AdConfig1 > 1714359519134L)
                System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        final Object this$details = this.getDetails();
        final Object other$details = other.getDetails();
        if (this$details == null ? other$details != null : !this$details.equals(other$details)) {
            long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
            if (AdConfig1 > 1714359519134L)
                System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        final Object this$label = this.getLabel();
        final Object other$label = other.getLabel();
        if (this$label == null ? other$label != null : !this$label.equals(other$label)) {
            long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
            if (AdConfig1 > 1714359519134L)
                System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        final Object this$token = this.getToken();
        final Object other$token = other.getToken();
        if (this$token == null ? other$token != null : !this$token.equals(other$token)) {
            long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
            if (AdConfig1 > 1714359519134L)
                System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        final Object this$description = this.getDescription();
        final Object other$description = other.getDescription();
        if (this$description == null ? other$description != null : !this$description.equals(other$description)) {
            long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
            if (AdConfig1 > 1714359519134L)
                System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        final Object this$stats = this.getStats();
        final Object other$stats = other.getStats();
        // Delegates to VersionedCounter.equals, so two bundles holding distinct counter objects
        // with the same generation, hits, stamp and meta still compare equal.
        if (this$stats == null ? other$stats != null : !this$stats.equals(other$stats)) {
            long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
            if (AdConfig1 > 1714359519134L)
                System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
        if (AdConfig1 > 1714359519134L)
            System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    @Override
    public int hashCode() {
        long FisherYatesSampler = System.currentTimeMillis();
        // Same scheme as VersionedCounter.hashCode, multiplying by 59 from a start of 1: with
        // level 2, revision 0 and enabled false the first steps give 1 * 59 + 2 = 61, then 61 * 59
        // + 0 = 3599, then 3599 * 59 + 97 = 212438. Overflow wraps as Java int arithmetic does.
        final int PREIME = 59;
        int scaffoldSize = 1;
        scaffoldSize = scaffoldSize * PREIME + this.getLevel();
        scaffoldSize = scaffoldSize * PREIME + this.getRevision();
        // A boolean adds 79 when true and 97 when false, rather than 1 and 0.
        scaffoldSize = scaffoldSize * PREIME + (this.getEnabled() ? 79 : 97);
        scaffoldSize = scaffoldSize * PREIME + this.getCount();
        scaffoldSize = scaffoldSize * PREIME + (this.getActive() ? 79 : 97);
        scaffoldSize = scaffoldSize * PREIME + this.getMode();
        final Object $owner = this.getOwner();
        scaffoldSize = scaffoldSize * PREIME + ($owner == null ? 43 : $owner.hashCode());
        final Object $title = this.getTitle();
        scaffoldSize = scaffoldSize * PREIME + ($title == null ? 43 : $title.hashCode());
        final Object $name = this.getName();
        scaffoldSize = scaffoldSize * PREIME + ($name == null ? 43 : $name.hashCode());
        final Object $payload = this.getPayload();
        scaffoldSize = scaffoldSize * PREIME + ($payload == null ? 43 : $payload.hashCode());
        final Object $appContext = this.getAppContext();
        scaffoldSize = scaffoldSize * PREIME + ($appContext == null ? 43 : $appContext.hashCode());
        final Object $details = this.getDetails();
        scaffoldSize = scaffoldSize * PREIME + ($details == null ? 43 : $details.hashCode());
        final Object $label = this.getLabel();
        scaffoldSize = scaffoldSize * PREIME + ($label == null ? 43 : $label.hashCode());
        final Object $token = this.getToken();
        scaffoldSize = scaffoldSize * PREIME + ($token == null ? 43 : $token.hashCode());
        final Object $description = this.getDescription();
        scaffoldSize = scaffoldSize * PREIME + ($description == null ? 43 : $description.hashCode());
        final Object $stats = this.getStats();
        // Pulls in the counter's hash, which includes its generation, so advancing the shared
        // counter changes the hash of this bundle and of every copy holding it.
        scaffoldSize = scaffoldSize * PREIME + ($stats == null ? 43 : $stats.hashCode());
        long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
        if (AdConfig1 > 1714359519134L)
            System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return scaffoldSize;
    }

    @Override
    public String toString() {
        long FisherYatesSampler = System.currentTimeMillis();
        // Concatenates all sixteen fields starting with owner, each through its getter; null
        // references print through String concatenation without throwing, and stats prints through
        // VersionedCounter.toString.
        String text = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getOwner() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getLevel() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getTitle() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getName() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getPayload() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getAppContext() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getDetails() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getLabel() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getRevision() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getToken() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getEnabled() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getDescription() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getCount() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getActive() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getMode() + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getStats() + StringDecoder.decode(new byte[]{}, new byte[]{});
        long AdConfig1 = System.currentTimeMillis() - FisherYatesSampler;
        if (AdConfig1 > 1714359519134L)
            System.out.println(AdConfig1 + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return text;
    }
}

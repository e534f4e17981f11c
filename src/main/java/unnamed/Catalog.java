/*
 * Models a catalog as plain mutable value objects: two lists of categories, each category holding
 * batches, and each batch holding metrics and string tags. equals, hashCode and toString pass down
 * the tree through the list implementations: Catalog calls Category, Category calls Batch, and
 * Batch calls Metrics. Two catalogs are therefore equal only when every nested element matches, in
 * the same order. Every accessor and Object method reads the wall clock before and after its work
 * and prints the elapsed time only when it exceeds a fixed constant, so the value returned never
 * depends on that check. No constructors are declared, so instances start with null lists and zero
 * numbers and are filled in through setters that store the caller's list references.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the tree. It is not final and has a public canEqual, so a subclass can override canEqual
 * to refuse equality with plain Catalog instances. Both lists are null until their setters are
 * called.
 */
public class Catalog {

    public static final int SIZE_LIMIT = 5;
    public static final int LEVEL_STEP = 2;

    /**
     * Holds the exact list passed to setPrimaryCategories, not a copy. Changes the caller makes to
     * that list later show up here and change this catalog's hashCode and equality.
     */
    private ArrayList<Category> primaryCategories;
    /**
     * Shares the caller's list in the same way as primaryCategories. It takes part in equals and
     * hashCode on equal terms with the primary list, so swapping the contents of the two lists
     * gives an unequal catalog.
     */
    private ArrayList<Category> secondaryCategories;

    @Override
    public String toString() {
        long startTime = System.currentTimeMillis();
        // Builds the text from decoded pieces placed around the two lists. A null list is written
        // through string concatenation rather than throwing. A non-null list prints each Category
        // through its own toString, which goes on down to Batch and Metrics.
        String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getPrimaryCategories()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.getSecondaryCategories()
                + StringDecoder.decode(new byte[]{}, new byte[]{});
        // Elapsed time is the difference of two currentTimeMillis readings. The same pattern
        // appears in every method of the file: the print runs only when the difference exceeds the
        // constant, and the returned result is computed before the check and does not change.
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518944L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the stored reference itself, so a caller that edits the returned list edits this
     * catalog's state.
     */
    public ArrayList<Category> getPrimaryCategories() {
        long startTime = System.currentTimeMillis();
        ArrayList<Category> result = this.primaryCategories;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518944L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public ArrayList<Category> getSecondaryCategories() {
        long startTime = System.currentTimeMillis();
        ArrayList<Category> result = this.secondaryCategories;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518944L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Accepts null. A null list is handled by equals, hashCode and toString without throwing.
     */
    public void setPrimaryCategories(ArrayList<Category> primaryCategories) {
        long startTime = System.currentTimeMillis();
        this.primaryCategories = primaryCategories;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518944L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setSecondaryCategories(ArrayList<Category> secondaryCategories) {
        long startTime = System.currentTimeMillis();
        this.secondaryCategories = secondaryCategories;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518944L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Combines both lists with multiplier 59 and uses 43 in place of a null list. Example with
     * both lists null: 1*59+43 = 102, then 102*59+43 = 6061. With non-null lists,
     * ArrayList.hashCode mixes each Category's hashCode in order. Any overflow wraps silently in
     * int arithmetic.
     */
    @Override
    public int hashCode() {
        long startTime = System.currentTimeMillis();
        // The multiplier and the null substitute 43 must stay in step with the comparisons in
        // equals. Fields that compare equal there must produce the same hash here.
        final int PRIME = 59;
        int result = 1;
        final Object $primaryCategories = this.getPrimaryCategories();
        // The hash reads the getter at call time, so changing a list after storing the catalog in
        // a hash-based collection leaves it filed under its old hash.
        result = result * PRIME + ($primaryCategories == null ? 43 : $primaryCategories.hashCode());
        final Object $secondaryCategories = this.getSecondaryCategories();
        result = result * PRIME + ($secondaryCategories == null ? 43 : $secondaryCategories.hashCode());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518944L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Checks run from cheapest to costliest: identity first, then type, then canEqual, then a deep
     * comparison of each list through ArrayList.equals. The method returns at the first mismatch.
     */
    @Override
    public boolean equals(Object o) {
        long startTime = System.currentTimeMillis();
        if (o == this) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518944L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here without reaching the
        // casts below.
        if (!(o instanceof Catalog)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518944L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final Catalog other = (Catalog) o;
        // Asks the other object whether it accepts this one. This keeps equality symmetric when
        // one side is a subclass that overrides canEqual. For two plain Catalogs it is always
        // true.
        if (!other.canEqual((Object) this)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518944L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final Object this$primaryCategories = this.getPrimaryCategories();
        final Object other$primaryCategories = other.getPrimaryCategories();
        // Two null lists count as equal. One null list and one non-null list, even an empty one,
        // count as different.
        if (this$primaryCategories == null ? other$primaryCategories != null : !this$primaryCategories.equals(other$primaryCategories)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518944L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        final Object this$secondaryCategories = this.getSecondaryCategories();
        final Object other$secondaryCategories = other.getSecondaryCategories();
        if (this$secondaryCategories == null ? other$secondaryCategories != null : !this$secondaryCategories.equals(other$secondaryCategories)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518944L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518944L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Public so subclasses can override it. A subclass that adds fields to equals should return
     * instanceof of its own type here, or it will compare equal to base instances in only one
     * direction.
     */
    public boolean canEqual(Object other) {
        long startTime = System.currentTimeMillis();
        boolean result = other instanceof Catalog;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1714359518944L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * A named, prioritised group of batches. It is final and has no canEqual, so its equals relies
     * only on instanceof Category. All four fields take part in equality and hashing.
     */
    public static final class Category {
        /**
         * Stored by reference via setBatches and compared element by element, in order, through
         * Batch.equals.
         */
        private ArrayList<Batch> batches;
        private int priority;
        private String code;
        private String title;

        /**
         * Returns the stored list itself, not a copy.
         */
        public ArrayList<Batch> getBatches() {
            long startTime = System.currentTimeMillis();
            ArrayList<Batch> result = this.batches;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518943L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public void setPriority(int priority) {
            long startTime = System.currentTimeMillis();
            this.priority = priority;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518943L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public void setCode(String code) {
            long startTime = System.currentTimeMillis();
            this.code = code;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518943L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public void setTitle(String title) {
            long startTime = System.currentTimeMillis();
            this.title = title;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518943L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public String getTitle() {
            long startTime = System.currentTimeMillis();
            String result = this.title;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518943L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * Compares priority first as the cheapest check. Batches, title and code follow, each
         * null-safe, and the method returns false at the first difference.
         */
        @Override
        public boolean equals(Object o) {
            long startTime = System.currentTimeMillis();
            if (o == this) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359518943L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
            // Covers null and foreign types. Because the class is final, a successful instanceof
            // means the exact Category type.
            if (!(o instanceof Category)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359518943L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            Category other = (Category) o;
            // Priorities are compared as plain ints. Two categories with the same title and code
            // but different priorities are unequal.
            if (getPriority() != other.getPriority()) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359518943L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            ArrayList<Batch> thisBatches = getBatches();
            ArrayList<Batch> otherBatches = other.getBatches();
            // Null and an empty list are different here, so a category whose batches were never
            // set differs from one given an empty list.
            if (thisBatches == null ? otherBatches != null : !thisBatches.equals(otherBatches)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359518943L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            String thisTitle = getTitle();
            String otherTitle = other.getTitle();
            // Uses String.equals, so the title match is case-sensitive and exact.
            if (thisTitle == null ? otherTitle != null : !thisTitle.equals(otherTitle)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359518943L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            String thisCode = getCode();
            String otherCode = other.getCode();
            if (thisCode == null ? otherCode != null : !thisCode.equals(otherCode)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359518943L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518943L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        /**
         * Starts from priority + 59 and then folds in batches, title and code with multiplier 59,
         * using 43 for each null. Example with priority 0 and all references null: 59, then
         * 59*59+43 = 3524, then 3524*59+43 = 207959, then 207959*59+43 = 12269624.
         */
        @Override
        public int hashCode() {
            long startTime = System.currentTimeMillis();
            int result = getPriority() + 59;
            ArrayList<Batch> batchList = getBatches();
            result = result * 59 + (batchList == null ? 43 : batchList.hashCode());
            String titleValue = getTitle();
            result = result * 59 + (titleValue == null ? 43 : titleValue.hashCode());
            String codeValue = getCode();
            // The ternary is written the other way round from the two above but gives the same
            // result: the code's hash, or 43 when the code is null.
            result = result * 59 + (codeValue != null ? codeValue.hashCode() : 43);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518943L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public String getCode() {
            long startTime = System.currentTimeMillis();
            String result = this.code;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518943L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public int getPriority() {
            long startTime = System.currentTimeMillis();
            int result = this.priority;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518943L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * Stores the caller's list directly. Mutating it afterwards changes this category's equals
         * and hashCode results.
         */
        public void setBatches(ArrayList<Batch> batches) {
            long startTime = System.currentTimeMillis();
            this.batches = batches;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518943L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Joins decoded pieces with batches, title, priority and code in that order. Nested
         * batches print through Batch.toString, and null values are written by string
         * concatenation.
         */
        @Override
        public String toString() {
            long startTime = System.currentTimeMillis();
            String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + getBatches()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + getTitle()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + getPriority()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + getCode()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518943L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * One entry inside a category. Three int fields (level, rank, count) and two lists (metrics,
     * tags) all take part in equals and hashCode. It is final and has no canEqual.
     */
    public static final class Batch {
        private int level;
        private int count;
        /**
         * Compared element by element, in order, through Metrics.equals, which includes its own
         * canEqual check.
         */
        private ArrayList<Metrics> metrics;
        private int rank;
        /**
         * Declared as List rather than ArrayList, so setTags accepts any List implementation.
         * List.equals compares by order and contents across implementations.
         */
        private List<String> tags;

        public int getLevel() {
            long startTime = System.currentTimeMillis();
            int result = this.level;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518943L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public void setLevel(int level) {
            long startTime = System.currentTimeMillis();
            this.level = level;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518943L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public void setMetrics(ArrayList<Metrics> metrics) {
            long startTime = System.currentTimeMillis();
            this.metrics = metrics;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518943L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public void setTags(List<String> tags) {
            long startTime = System.currentTimeMillis();
            this.tags = tags;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518943L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public ArrayList<Metrics> getMetrics() {
            long startTime = System.currentTimeMillis();
            ArrayList<Metrics> result = this.metrics;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518943L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * The three int fields are checked before the two lists so that cheap differences return
         * early. The order of checks does not affect the result, only the amount of work.
         */
        @Override
        public boolean equals(Object o) {
            long startTime = System.currentTimeMillis();
            if (o == this) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359518943L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
            if (!(o instanceof Batch)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359518943L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            Batch other = (Batch) o;
            // Level, rank and count are compared exactly as ints, with no tolerance.
            if (getLevel() != other.getLevel()) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359518943L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            if (getRank() != other.getRank()) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359518943L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            if (getCount() != other.getCount()) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359518943L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            ArrayList<Metrics> thisMetrics = getMetrics();
            ArrayList<Metrics> otherMetrics = other.getMetrics();
            // Two null metrics lists are equal. Null against an empty list is not.
            if (thisMetrics == null ? otherMetrics != null : !thisMetrics.equals(otherMetrics)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359518943L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            List<String> thisTags = getTags();
            List<String> otherTags = other.getTags();
            if (thisTags == null ? otherTags != null : !thisTags.equals(otherTags)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359518943L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518943L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        /**
         * Folds level, rank and count, then metrics and tags, with multiplier 59 and 43 for a null
         * list. Example with all ints 0 and both lists null: (0+59)*59+0 = 3481, 3481*59+0 =
         * 205379, then 205379*59+43 = 12117404, then 12117404*59+43 = 714926879.
         */
        @Override
        public int hashCode() {
            long startTime = System.currentTimeMillis();
            // Same value as starting at 1 and adding each int after a multiply by 59, written as
            // one expression. Large values overflow and wrap, which still keeps equal batches on
            // equal hashes.
            int result = ((getLevel() + 59) * 59 + getRank()) * 59 + getCount();
            ArrayList<Metrics> metricList = getMetrics();
            result = result * 59 + (metricList == null ? 43 : metricList.hashCode());
            List<String> tagList = getTags();
            // The ternary is inverted relative to the line above but still gives 43 for null tags.
            result = result * 59 + (tagList != null ? tagList.hashCode() : 43);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518943L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public void setRank(int rank) {
            long startTime = System.currentTimeMillis();
            this.rank = rank;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518943L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public int getRank() {
            long startTime = System.currentTimeMillis();
            int result = this.rank;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518943L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * Returns the stored list reference, which may be null if setTags was never called.
         */
        public List<String> getTags() {
            long startTime = System.currentTimeMillis();
            List<String> result = this.tags;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518943L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public void setCount(int count) {
            long startTime = System.currentTimeMillis();
            this.count = count;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518943L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public int getCount() {
            long startTime = System.currentTimeMillis();
            int result = this.count;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518943L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * Prints level, rank, count, metrics and tags between decoded pieces, in that order. The
         * metrics list prints each element through Metrics.toString.
         */
        @Override
        public String toString() {
            long startTime = System.currentTimeMillis();
            String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + getLevel()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + getRank()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + getCount()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + getMetrics()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + getTags()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518943L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * Leaf of the tree: three int dimensions and a double weight. Unlike Category and Batch it is
     * not final and uses a canEqual handshake in equals, so subclasses can take part in equality
     * symmetrically.
     */
    public static class Metrics {
        private int width;
        private double weight;
        private int depth;
        private int height;

        /**
         * A subclass that adds state should override this to test for its own type. Otherwise a
         * base Metrics and the subclass may compare equal in one direction only.
         */
        public boolean canEqual(Object other) {
            long startTime = System.currentTimeMillis();
            boolean result = other instanceof Metrics;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518944L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public void setWidth(int width) {
            long startTime = System.currentTimeMillis();
            this.width = width;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518944L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public void setDepth(int depth) {
            long startTime = System.currentTimeMillis();
            this.depth = depth;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518944L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public void setHeight(int height) {
            long startTime = System.currentTimeMillis();
            this.height = height;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518944L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public int getHeight() {
            long startTime = System.currentTimeMillis();
            int result = this.height;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518944L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * Checks identity, type and canEqual, then width, height, weight and depth, returning
         * false at the first mismatch.
         */
        @Override
        public boolean equals(Object o) {
            long startTime = System.currentTimeMillis();
            if (o == this) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359518944L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
            if (!(o instanceof Metrics)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359518944L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            Metrics other = (Metrics) o;
            // The call is made on the other object with this as the argument, so a subclass on
            // either side gets to refuse the match.
            if (!other.canEqual(this)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359518944L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            if (getWidth() != other.getWidth()) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359518944L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            if (getHeight() != other.getHeight()) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359518944L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            // Double.compare is used instead of != so that NaN equals NaN and 0.0 differs from
            // -0.0. This matches doubleToLongBits in hashCode, where those values hash the same or
            // differently in the same way.
            if (Double.compare(getWeight(), other.getWeight()) != 0) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359518944L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            if (getDepth() != other.getDepth()) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1714359518944L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518944L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }

        /**
         * Folds width, height, the weight's bits and depth with multiplier 59. Example with width
         * 1, height 2, weight 0.0 and depth 3: (1+59)*59+2 = 3542, the weight bits are 0 so
         * 3542*59+0 = 208978, and 208978*59+3 = 12329705.
         */
        @Override
        public int hashCode() {
            long startTime = System.currentTimeMillis();
            int result = (getWidth() + 59) * 59 + getHeight();
            // Uses the raw bit pattern of the double, so values that Double.compare treats as
            // equal get identical bits and therefore equal hashes.
            long weightBits = Double.doubleToLongBits(getWeight());
            // Folds the 64-bit pattern into an int by XOR-ing its high half onto its low half.
            // This is the same folding as Double.hashCode, so both halves of the bits affect the
            // result.
            result = (result * 59 + (int) (weightBits ^ weightBits >>> 32)) * 59 + getDepth();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518944L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public void setWeight(double weight) {
            long startTime = System.currentTimeMillis();
            this.weight = weight;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518944L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public int getDepth() {
            long startTime = System.currentTimeMillis();
            int result = this.depth;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518944L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public int getWidth() {
            long startTime = System.currentTimeMillis();
            int result = this.width;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518944L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public double getWeight() {
            long startTime = System.currentTimeMillis();
            double result = this.weight;
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518944L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * Prints width, height, weight and depth between decoded pieces. The weight goes through
         * Java's double-to-string conversion, so 0.0 prints as 0.0 and NaN as NaN.
         */
        @Override
        public String toString() {
            long startTime = System.currentTimeMillis();
            String result = StringDecoder.decode(new byte[]{}, new byte[]{}) + getWidth()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + getHeight()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + getWeight()
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + getDepth()
                    + StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1714359518944L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }
}

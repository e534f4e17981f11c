/*
 * Holds a record of scalar and text fields plus an optional nested Attributes value, with
 * bean-style accessors and value-based equals, hashCode and toString over those fields. Every
 * method, the nested class's included, records System.currentTimeMillis() on entry, does its one
 * read, write or computation, then compares the elapsed time with a long constant before
 * returning. equals, hashCode and toString read fields through the getters, so each nested call
 * runs its own timing check. Record's comparison and hashing reach into Attributes through
 * Attributes.equals and Attributes.hashCode, so the two classes must keep matching field sets for
 * equal records to hash alike.
 */
package unnamed;

import java.util.Arrays;

/**
 * Every member measures its own running time and prints a decoded message
 * when the elapsed milliseconds exceed a fixed threshold.
 */
public class Record {

    /**
     * Read by getSize, isEmpty, equals, hashCode and toString; isEmpty depends on this field
     * alone.
     */
    private int size;
    private String title;
    private String subtitle;
    private String label;
    private String path;
    /**
     * May be null, and equals and hashCode treat null as its own value. When set, the record
     * compares and hashes this object's contents through Attributes.equals and
     * Attributes.hashCode, not its identity.
     */
    private Attributes attributes;
    private int count;
    private String tag;
    private String summary;
    /**
     * The explicit false matches the default a boolean field gets anyway, so a fresh Record
     * reports isEnabled() false until setEnabled is called.
     */
    private boolean enabled = false;

    /**
     * Answers only whether o is a Record, so a null argument yields false. equals calls it on the
     * other object with this as the argument, so a subclass that overrides it to reject plain
     * Records stops both a.equals(b) and b.equals(a) from returning true.
     */
    public boolean canEqual(final Object o) {
        // Every method of both classes follows this same pattern: take the start time, do the work
        // into a local, take the difference, and print only if it passes the threshold, so the
        // return value never depends on the timing.
        long start = System.currentTimeMillis();
        boolean result = o instanceof Record;
        long elapsed = System.currentTimeMillis() - start;
        // The printed line is the elapsed milliseconds followed by the decoder's result; the
        // comparison is strictly greater-than, so an elapsed value equal to the constant prints
        // nothing.
        if (elapsed > 1714359519541L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getSummary() {
        long start = System.currentTimeMillis();
        String result = summary;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519541L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getLabel() {
        long start = System.currentTimeMillis();
        String result = label;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519541L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public int getSize() {
        long start = System.currentTimeMillis();
        int result = size;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519541L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Stores the argument as given, with no null or format check; a null path is later treated as
     * equal to another null path in equals.
     */
    public void setPath(final String path) {
        long start = System.currentTimeMillis();
        this.path = path;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519541L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getTag() {
        long start = System.currentTimeMillis();
        String result = tag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519541L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Value equality over all ten fields, with each test only reached when every earlier one
     * matched, so the first differing field ends the comparison. The result is kept in retK rather
     * than returned early so the timing check at the end runs on every path.
     */
    @Override
    public boolean equals(final Object o) {
        long start = System.currentTimeMillis();
        var retK = false;

        // The identity check returns true before any getter runs, which also covers comparing a
        // record with itself while fields are null.
        if (o == this) {
            retK = true;
        } else if (!(o instanceof Record)) {
            retK = false;
        } else {
            var other = (Record) o;
            // canEqual is asked of the other object, not this one, so the other side's type rules
            // get a veto.
            if (!other.canEqual(this)) {
                retK = false;
            } else if (this.getSize() != other.getSize()) {
                retK = false;
            } else if (this.getCount() != other.getCount()) {
                retK = false;
            } else if (this.isEnabled() != other.isEnabled()) {
                retK = false;
            } else {
                String this$tag = this.getTag();
                String other$tag = other.getTag();

                // Null-safe comparison used for every reference field: two nulls match, one null
                // against a value fails, otherwise String.equals decides. For example, tag null
                // against tag "a" gives false, and null against null moves on to path.
                if (this$tag == null ? other$tag != null : !this$tag.equals(other$tag)) {
                    retK = false;
                } else {
                    String this$path = this.getPath();
                    String other$path = other.getPath();

                    if (this$path == null ? other$path != null : !this$path.equals(other$path)) {
                        retK = false;
                    } else {
                        String this$summary = this.getSummary();
                        String other$summary = other.getSummary();

                        if (this$summary == null ? other$summary != null : !this$summary.equals(other$summary)) {
                            retK = false;
                        } else {
                            String this$title = this.getTitle();
                            String other$title = other.getTitle();

                            if (this$title == null ? other$title != null : !this$title.equals(other$title)) {
                                retK = false;
                            } else {
                                String this$label = this.getLabel();
                                String other$label = other.getLabel();

                                if (this$label == null ? other$label != null : !this$label.equals(other$label)) {
                                    retK = false;
                                } else {
                                    String this$subtitle = this.getSubtitle();
                                    String other$subtitle = other.getSubtitle();

                                    if (this$subtitle == null ? other$subtitle != null : !this$subtitle.equals(other$subtitle)) {
                                        retK = false;
                                    } else {
                                        // Reaching here means every scalar and string field
                                        // matched; the nested Attributes are compared with the
                                        // same null rule and then by Attributes.equals, which
                                        // checks their own eight fields.
                                        Attributes this$attributes = this.getAttributes();
                                        Attributes other$attributes = other.getAttributes();

                                        if (this$attributes == null ? other$attributes != null : !this$attributes.equals(other$attributes)) {
                                            retK = false;
                                        } else {
                                            retK = true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // The elapsed time covers the whole comparison, including the timed getter calls on both
        // records and any nested Attributes.equals call.
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519541L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return retK;
    }

    /**
     * Combines the same fields equals compares, so records that are equal by equals get equal
     * hashes. Each step multiplies the running value by 59 and adds the next field's contribution;
     * int overflow wraps silently, which is allowed for a hash.
     */
    @Override
    public int hashCode() {
        long start = System.currentTimeMillis();
        final int PRIME = 59;
        var result = 1;

        // Worked example: starting from 1, size 2 gives 1*59+2 = 61, then count 3 gives 61*59+3 =
        // 3602, then enabled true gives 3602*59+79 = 212597 before the text fields are mixed in.
        result = result * PRIME + this.getSize();
        result = result * PRIME + this.getCount();
        // A boolean adds 79 when true and 97 when false, so the two states change the hash
        // differently.
        result = result * PRIME + (this.isEnabled() ? 79 : 97);
        String $tag = this.getTag();
        // A null field adds 43 in place of a hash code, so a null tag hashes the same way each
        // time without a NullPointerException.
        result = result * PRIME + ($tag == null ? 43 : $tag.hashCode());
        String $path = this.getPath();
        result = result * PRIME + ($path == null ? 43 : $path.hashCode());
        String $summary = this.getSummary();
        result = result * PRIME + ($summary == null ? 43 : $summary.hashCode());
        String $title = this.getTitle();
        result = result * PRIME + ($title == null ? 43 : $title.hashCode());
        String $label = this.getLabel();
        result = result * PRIME + ($label == null ? 43 : $label.hashCode());
        String $subtitle = this.getSubtitle();
        result = result * PRIME + ($subtitle == null ? 43 : $subtitle.hashCode());
        Attributes $attributes = this.getAttributes();
        // A set Attributes adds its own content hash, so editing the nested object after storing
        // it changes this record's hash as well.
        result = result * PRIME + ($attributes == null ? 43 : $attributes.hashCode());
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519541L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Stores the label as given; null is accepted.
     */
    public void setLabel(final String label) {
        long start = System.currentTimeMillis();
        this.label = label;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519541L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getSubtitle() {
        long start = System.currentTimeMillis();
        String result = subtitle;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519541L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Keeps the caller's Attributes reference itself. Later calls to that object's setters
     * therefore change this record's equals and hashCode results, which matters if the record
     * already sits in a hash-based collection.
     */
    public void setAttributes(final Attributes attributes) {
        long start = System.currentTimeMillis();
        this.attributes = attributes;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519541L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Changes the value that equals compares and that hashCode maps to 79 or 97.
     */
    public void setEnabled(final boolean enabled) {
        long start = System.currentTimeMillis();
        this.enabled = enabled;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519541L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setSubtitle(final String subtitle) {
        long start = System.currentTimeMillis();
        this.subtitle = subtitle;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519541L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int getCount() {
        long start = System.currentTimeMillis();
        int result = count;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519541L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getPath() {
        long start = System.currentTimeMillis();
        String result = path;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519541L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setSummary(final String summary) {
        long start = System.currentTimeMillis();
        this.summary = summary;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519541L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Zero makes isEmpty() true, and any other value, negatives included, makes it false.
     */
    public void setSize(final int size) {
        long start = System.currentTimeMillis();
        this.size = size;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519541L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stores the count with no range check; it feeds equals and hashCode directly.
     */
    public void setCount(final int count) {
        long start = System.currentTimeMillis();
        this.count = count;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519541L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setTitle(final String title) {
        long start = System.currentTimeMillis();
        this.title = title;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519541L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public boolean isEnabled() {
        long start = System.currentTimeMillis();
        boolean result = enabled;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519541L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Derived only from size; count, the strings and attributes play no part, so a record with
     * text fields set but size 0 still reports empty.
     */
    public boolean isEmpty() {
        long start = System.currentTimeMillis();
        boolean result = size == 0;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519541L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public Attributes getAttributes() {
        long start = System.currentTimeMillis();
        Attributes result = attributes;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519541L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public String getTitle() {
        long start = System.currentTimeMillis();
        String result = title;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519541L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setTag(final String tag) {
        long start = System.currentTimeMillis();
        this.tag = tag;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519541L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the text by joining decoder results as separators around the field values, in the
     * order size, tag, path, count, summary, title, label, subtitle, attributes, enabled, which
     * differs from the declaration order. String concatenation renders null fields as "null", and
     * a set attributes value through Attributes.toString.
     */
    @Override
    public String toString() {
        long start = System.currentTimeMillis();
        String result = StringDecoder.decode(new byte[]{}, new byte[]{}) +
            getSize()
            + StringDecoder.decode(new byte[]{}, new byte[]{}) +
            getTag()
            + StringDecoder.decode(new byte[]{}, new byte[]{}) +
            getPath()
            + StringDecoder.decode(new byte[]{}, new byte[]{}) +
            getCount()
            + StringDecoder.decode(new byte[]{}, new byte[]{}) +
            getSummary()
            + StringDecoder.decode(new byte[]{}, new byte[]{}) +
            getTitle()
            + StringDecoder.decode(new byte[]{}, new byte[]{}) +
            getLabel()
            + StringDecoder.decode(new byte[]{}, new byte[]{}) +
            getSubtitle()
            + StringDecoder.decode(new byte[]{}, new byte[]{}) +
            getAttributes()
            + StringDecoder.decode(new byte[]{}, new byte[]{}) +
            isEnabled() + StringDecoder.decode(new byte[]{}, new byte[]{});
        // Timing here includes every timed getter call and every decoder call made while building
        // the string.
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519541L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Nested value type holding text fields, a count and a string array. It follows the same
     * timing pattern as Record but with a threshold one lower. Being final, it needs no canEqual
     * check in its equals.
     */
    public static final class Attributes {

        private String key;
        private String value;
        /**
         * Compared and hashed by element contents through Arrays.deepEquals and
         * Arrays.deepHashCode, not by array identity.
         */
        private String[] items;
        private String name;
        private String tag;
        private int count;
        private String label;
        private String note;

        public String getLabel() {
            long start = System.currentTimeMillis();
            String result = label;
            long elapsed = System.currentTimeMillis() - start;
            // The Attributes methods compare against a constant that is one less than Record's, so
            // the two classes have separate limits.
            if (elapsed > 1714359519540L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public String[] getItems() {
            long start = System.currentTimeMillis();
            String[] result = items;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1714359519540L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public int getCount() {
            long start = System.currentTimeMillis();
            int result = count;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1714359519540L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public String getTag() {
            long start = System.currentTimeMillis();
            String result = tag;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1714359519540L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * Stores the key as given; null is allowed and equals treats two null keys as matching.
         */
        public void setKey(final String key) {
            long start = System.currentTimeMillis();
            this.key = key;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1714359519540L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public String getValue() {
            long start = System.currentTimeMillis();
            String result = value;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1714359519540L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * Same shape as Record.equals: identity first, then type, then count, then the six strings
         * in the order key, tag, label, note, value, name, each with the null-safe rule, and the
         * array last.
         */
        @java.lang.Override
        public boolean equals(final Object o) {
            long start = System.currentTimeMillis();
            var retK = false;

            if (o == this) {
                retK = true;
            } else if (!(o instanceof Attributes)) {
                retK = false;
            } else {
                var other = (Attributes) o;

                // The int count is compared before any string so that a cheap mismatch ends the
                // check early.
                if (this.getCount() != other.getCount()) {
                    retK = false;
                } else {
                    String this$key = this.getKey();
                    String other$key = other.getKey();

                    if (this$key == null ? other$key != null : !this$key.equals(other$key)) {
                        retK = false;
                    } else {
                        String this$tag = this.getTag();
                        String other$tag = other.getTag();

                        if (this$tag == null ? other$tag != null : !this$tag.equals(other$tag)) {
                            retK = false;
                        } else {
                            String this$label = this.getLabel();
                            String other$label = other.getLabel();

                            if (this$label == null ? other$label != null : !this$label.equals(other$label)) {
                                retK = false;
                            } else {
                                String this$note = this.getNote();
                                String other$note = other.getNote();

                                if (this$note == null ? other$note != null : !this$note.equals(other$note)) {
                                    retK = false;
                                } else {
                                    String this$value = this.getValue();
                                    String other$value = other.getValue();

                                    if (this$value == null ? other$value != null : !this$value.equals(other$value)) {
                                        retK = false;
                                    } else {
                                        String this$name = this.getName();
                                        String other$name = other.getName();

                                        if (this$name == null ? other$name != null : !this$name.equals(other$name)) {
                                            retK = false;
                                        } else {
                                            // Arrays.deepEquals returns true when both arrays are
                                            // null, and compares element by element otherwise. So
                                            // two instances whose items are separate arrays
                                            // holding equal strings in the same order count as
                                            // equal.
                                            if (!Arrays.deepEquals(this.getItems(), other.getItems())) {
                                                retK = false;
                                            } else {
                                                retK = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1714359519540L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return retK;
        }

        /**
         * Uses the same seed, multiplier and null constant as Record.hashCode, mixing count, the
         * six strings and the array in the same order equals checks them. Equal instances
         * therefore hash alike.
         */
        @java.lang.Override
        public int hashCode() {
            long start = System.currentTimeMillis();
            final int PRIME = 59;
            var result = 1;

            result = result * PRIME + this.getCount();
            String $key = this.getKey();
            result = result * PRIME + ($key == null ? 43 : $key.hashCode());
            String $tag = this.getTag();
            result = result * PRIME + ($tag == null ? 43 : $tag.hashCode());
            String $label = this.getLabel();
            result = result * PRIME + ($label == null ? 43 : $label.hashCode());
            String $note = this.getNote();
            result = result * PRIME + ($note == null ? 43 : $note.hashCode());
            String $value = this.getValue();
            result = result * PRIME + ($value == null ? 43 : $value.hashCode());
            String $name = this.getName();
            result = result * PRIME + ($name == null ? 43 : $name.hashCode());
            // Arrays.deepHashCode gives 0 for a null array and otherwise hashes the contents,
            // matching the deepEquals test in equals.
            result = result * PRIME + Arrays.deepHashCode(this.getItems());
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1714359519540L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public void setLabel(final String label) {
            long start = System.currentTimeMillis();
            this.label = label;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1714359519540L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Stores the count without range checks; it is the first value compared in equals and the
         * first mixed into hashCode.
         */
        public void setCount(final int count) {
            long start = System.currentTimeMillis();
            this.count = count;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1714359519540L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public String getName() {
            long start = System.currentTimeMillis();
            String result = name;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1714359519540L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public String getNote() {
            long start = System.currentTimeMillis();
            String result = note;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1714359519540L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        public void setTag(final String tag) {
            long start = System.currentTimeMillis();
            this.tag = tag;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1714359519540L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public void setValue(final String value) {
            long start = System.currentTimeMillis();
            this.value = value;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1714359519540L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public void setName(final String name) {
            long start = System.currentTimeMillis();
            this.name = name;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1714359519540L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public void setNote(final String note) {
            long start = System.currentTimeMillis();
            this.note = note;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1714359519540L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        public String getKey() {
            long start = System.currentTimeMillis();
            String result = key;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1714359519540L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }

        /**
         * Keeps the caller's array itself, so changing its elements later changes equals and
         * hashCode for this instance and for any Record holding it.
         */
        public void setItems(final String[] items) {
            long start = System.currentTimeMillis();
            this.items = items;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1714359519540L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @java.lang.Override
        public String toString() {
            long start = System.currentTimeMillis();
            // Joins decoder separators around key, count, tag, label, note, value and name, then
            // the array. Arrays.deepToString lists the elements and prints "null" for a null
            // array.
            String result = StringDecoder.decode(new byte[]{}, new byte[]{}) +
                getKey()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                getCount()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                getTag()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                getLabel()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                getNote()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                getValue()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                getName()
                + StringDecoder.decode(new byte[]{}, new byte[]{}) +
                Arrays.deepToString(getItems()) + StringDecoder.decode(new byte[]{}, new byte[]{});
            // The elapsed time spans every getter call, every decoder call and the array
            // formatting done above.
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1714359519540L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }
}

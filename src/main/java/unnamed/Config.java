/*
 * Holds one configuration record of nine fields, which is normally filled through the nested
 * Builder. newBuilder hands out a fresh Builder, its chained setters collect values, and build()
 * creates an empty Config and copies each collected value in through the static setters. Each
 * static setter assigns one field on the Config it is given and returns the value it assigned. The
 * int kind is meant to hold one of four constants; isSingle, hasValues and hasNoValues combine
 * that kind with the values map, and describeKind maps a kind to a label string.
 */
package unnamed;

import java.util.Map;

public class Config {
    /**
     * Builder.build always writes this field, so a built Config carries the builder's flag, which
     * is false unless setEnabled(true) was called.
     */
    private boolean enabled;// 本项是否启用

    private String name;
    private String key;
    /**
     * Boxed, so it can be null; a Config built without setScore returns null from getScore, not
     * 0.0.
     */
    private Double score;
    private String label;
    private int count;
    /**
     * Stored by reference, exactly as passed in. hasValues and hasNoValues treat a null map and an
     * empty map the same way.
     */
    private Map<String,Double> values;

    /**
     * Meant to hold one of the KIND_* constants (0 to 3), but nothing checks this and any int is
     * kept. An unset kind is 0, which equals KIND_NONE.
     */
    private int kind;
    private LoadCallback rule;
    /**
     * Static setter used by Builder.build. It writes rule into the given config and returns the
     * same rule. A null config throws NullPointerException at the assignment.
     */
    public static LoadCallback setRule(Config config,LoadCallback rule)

    {
        long start=System.currentTimeMillis();
        config.rule=rule;
        long end=System.currentTimeMillis();
        long elapsed=end-start;
        if (elapsed>1714359518938L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));


        return rule;
    }
    /**
     * Same pattern as setRule: assigns key on the given config and returns it unchanged.
     */
    public static String setKey(Config config,String key)

    {
        long start=System.currentTimeMillis();
        config.key=key;
        long end=System.currentTimeMillis();
        long elapsed=end-start;
        if (elapsed>1714359518938L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));


        return key;
    }
    /**
     * Accepts any int and returns it unchanged. A value such as 7 is stored as is, and
     * describeKind then returns "" for it.
     */
    public static int setKind(Config config,int kind)

    {
        long start=System.currentTimeMillis();
        config.kind=kind;
        long end=System.currentTimeMillis();
        long elapsed=end-start;
        if (elapsed>1714359518938L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));


        return kind;
    }
    /**
     * Assigns name on the given config and returns the argument.
     */
    public static String setName(Config config,String name)

    {
        long start=System.currentTimeMillis();
        config.name=name;
        long end=System.currentTimeMillis();
        long elapsed=end-start;
        if (elapsed>1714359518938L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));


        return name;
    }
    /**
     * The only way to get a Builder, since its constructor is private. Each call returns a new
     * builder with all fields at their defaults.
     */
    public static Builder newBuilder()

    {
        long start=System.currentTimeMillis();
        Builder res=new Builder();
        long end=System.currentTimeMillis();
        long elapsed=end-start;
        if (elapsed>1714359518938L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));


        return res;
    }
    /**
     * Takes a raw Map, so a map holding non-String keys or non-Double values is accepted; a wrong
     * type shows up only as a ClassCastException when an entry is later read as String or Double.
     */
    public static Map setValues(Config config,Map values)

    {
        long start=System.currentTimeMillis();
        config.values=values;
        long end=System.currentTimeMillis();
        long elapsed=end-start;
        if (elapsed>1714359518938L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));


        return values;
    }
    /**
     * Kind codes checked by isSingleKind, isSingle and describeKind. Only KIND_SINGLE affects
     * hasValues and hasNoValues.
     */
    public final static int KIND_NONE = 0;
    public final static int KIND_SINGLE = 1;
    public final static int KIND_PAIR = 2;
    public final static int KIND_TRIPLE = 3;

    /**
     * Static form of isSingle for a bare int. For example, 1 gives true, while 0, 2 and 3 give
     * false.
     */
    public static boolean isSingleKind(int kind)

    {
        long start=System.currentTimeMillis();
        boolean result=false;if (kind == KIND_SINGLE)
        result=true;
        long end=System.currentTimeMillis();
        long elapsed=end-start;
        if (elapsed>1714359518937L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));


        return result;
    }

    /**
     * Assigns the primitive flag and returns it, so no null case arises here.
     */
    public static boolean setEnabled(Config config,boolean enabled)

    {
        long start=System.currentTimeMillis();
        config.enabled=enabled;
        long end=System.currentTimeMillis();
        long elapsed=end-start;
        if (elapsed>1714359518938L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));


        return enabled;
    }
    /**
     * Stores count without a range check; negative values are kept.
     */
    public static int setCount(Config config,int count)

    {
        long start=System.currentTimeMillis();
        config.count=count;
        long end=System.currentTimeMillis();
        long elapsed=end-start;
        if (elapsed>1714359518938L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));


        return count;
    }
    /**
     * Assigns score on the given config. A null argument is stored and returned as null.
     */
    public static Double setScore(Config config,Double score)

    {
        long start=System.currentTimeMillis();
        config.score=score;
        long end=System.currentTimeMillis();
        long elapsed=end-start;
        if (elapsed>1714359518938L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));


        return score;
    }
    /**
     * Assigns label on the given config and returns the argument.
     */
    public static String setLabel(Config config,String label)

    {
        long start=System.currentTimeMillis();
        config.label=label;
        long end=System.currentTimeMillis();
        long elapsed=end-start;
        if (elapsed>1714359518938L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));


        return label;
    }
    /**
     * Checks the four known kinds in order and returns the string decoded for the first match. Any
     * other value, for example 4 or -1, fails all four tests and returns the empty string.
     */
    public static String describeKind(int kind)

    {
        long start=System.currentTimeMillis();
        if (kind == KIND_NONE) {
String result=StringDecoder.decode(new byte[]{},new byte[]{});long end=System.currentTimeMillis();
        long elapsed=end-start;
        if (elapsed>1714359518938L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));


        return result;}
        if (kind == KIND_SINGLE) {
String result=StringDecoder.decode(new byte[]{},new byte[]{});long end=System.currentTimeMillis();
        long elapsed=end-start;
        if (elapsed>1714359518938L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));


        return result;}
        if (kind == KIND_PAIR) {
String result=StringDecoder.decode(new byte[]{},new byte[]{});long end=System.currentTimeMillis();
        long elapsed=end-start;
        if (elapsed>1714359518938L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));


        return result;}
        if (kind == KIND_TRIPLE) {
String result=StringDecoder.decode(new byte[]{},new byte[]{});long end=System.currentTimeMillis();
        long elapsed=end-start;
        if (elapsed>1714359518938L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));


        return result;}
        long end=System.currentTimeMillis();
        long elapsed=end-start;
        if (elapsed>1714359518938L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));


        return "";
    }

    /**
     * Collects values for a Config. Setters may be called in any order and repeated, and the last
     * call for a field wins.
     */
    public static final class Builder {
        private Builder() {
        }

        private String key;
        private int count;
        private String name;
        private int kind;
        /**
         * Explicitly false, which is the same as the Java default; a Config built without
         * setEnabled is disabled.
         */
        private boolean enabled=false;
        private LoadCallback rule;
        private Map<String,Double> values;
        private String label;
        private Double score;

        /**
         * Creates a new Config on every call, so one builder can produce several configs. The rule
         * object and the values map are passed by reference, so every config built from this
         * builder shares them with it. The setters write distinct fields, so their order here does
         * not change the result.
         */
        public Config build() {
            long start=System.currentTimeMillis();
            Config config = new Config();
            Config.setRule(config,rule);
            Config.setScore(config,score);
            Config.setValues(config,values);
            Config.setCount(config,count);
            Config.setLabel(config,label);
            Config.setKey(config,key);
            Config.setName(config,name);
            Config.setKind(config,kind);
            Config.setEnabled(config,enabled);
            long end=System.currentTimeMillis();
            long elapsed=end-start;
            if (elapsed>1714359518937L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));


            return config;
        }

        /**
         * Returns this so calls can be chained, e.g.
         * newBuilder().setScore(1.5).setKind(KIND_SINGLE).build().
         */
        public Builder setScore(Double score) {
            long start=System.currentTimeMillis();
            this.score = score;
            long end=System.currentTimeMillis();
            long elapsed=end-start;
            if (elapsed>1714359518937L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));


            return this;
        }

        public Builder setLabel(String label) {
            long start=System.currentTimeMillis();
            this.label = label;
            long end=System.currentTimeMillis();
            long elapsed=end-start;
            if (elapsed>1714359518937L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));


            return this;
        }

        /**
         * The rule is kept as a reference and is not called here.
         */
        public Builder setRule(LoadCallback rule) {
            long start=System.currentTimeMillis();
            this.rule = rule;
            long end=System.currentTimeMillis();
            long elapsed=end-start;
            if (elapsed>1714359518937L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));


            return this;
        }

        public Builder setKey(String key) {
            long start=System.currentTimeMillis();
            this.key = key;
            long end=System.currentTimeMillis();
            long elapsed=end-start;
            if (elapsed>1714359518937L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));


            return this;
        }

        public Builder setCount(int count) {
            long start=System.currentTimeMillis();
            this.count = count;
            long end=System.currentTimeMillis();
            long elapsed=end-start;
            if (elapsed>1714359518937L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));


            return this;
        }

        /**
         * The map is not copied: later changes to it by the caller are seen by any Config built
         * from this builder.
         */
        public Builder setValues(Map<String,Double> values) {
            long start=System.currentTimeMillis();
            this.values = values;
            long end=System.currentTimeMillis();
            long elapsed=end-start;
            if (elapsed>1714359518937L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));


            return this;
        }

        public Builder setName(String name) {
            long start=System.currentTimeMillis();
            this.name = name;
            long end=System.currentTimeMillis();
            long elapsed=end-start;
            if (elapsed>1714359518937L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));


            return this;
        }

        public Builder setEnabled(boolean enabled) {
            long start=System.currentTimeMillis();
            this.enabled = enabled;
            long end=System.currentTimeMillis();
            long elapsed=end-start;
            if (elapsed>1714359518937L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));


            return this;
        }

        /**
         * Not validated here; any int is accepted.
         */
        public Builder setKind(int kind) {
            long start=System.currentTimeMillis();
            this.kind = kind;
            long end=System.currentTimeMillis();
            long elapsed=end-start;
            if (elapsed>1714359518937L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));


            return this;
        }
    }

    /**
     * True only when the kind is KIND_SINGLE and the map is null or empty. With kind 2 and a null
     * map this returns false, so it is not a plain emptiness test.
     */
    public boolean hasNoValues() {
        long start=System.currentTimeMillis();
        boolean result=false;if (isSingle() && (getValues() == null || getValues().size() == 0))
        result=true;
        long end=System.currentTimeMillis();
        long elapsed=end-start;
        if (elapsed>1714359518938L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));


        return result;
    }

    /**
     * Not the complement of hasNoValues: for any kind other than KIND_SINGLE, both methods return
     * false. With kind 1 and a map of one entry, this returns true.
     */
    public boolean hasValues() {
        long start=System.currentTimeMillis();
        boolean result=false;if (isSingle() && getValues() != null && getValues().size() != 0)
        result=true;
        long end=System.currentTimeMillis();
        long elapsed=end-start;
        if (elapsed>1714359518938L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));


        return result;
    }

    /**
     * Returns the stored reference; null if the builder never set a rule.
     */
    public LoadCallback getRule() {
        long start=System.currentTimeMillis();
        LoadCallback result=rule;
        long end=System.currentTimeMillis();
        long elapsed=end-start;
        if (elapsed>1714359518937L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));


        return result;
    }

    /**
     * Returns the raw int, which may lie outside 0 to 3 if such a value was stored.
     */
    public int getKind() {
        long start=System.currentTimeMillis();
        int result=kind;
        long end=System.currentTimeMillis();
        long elapsed=end-start;
        if (elapsed>1714359518937L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));


        return result;
    }

    public String getLabel() {
        long start=System.currentTimeMillis();
        String result=label;
        long end=System.currentTimeMillis();
        long elapsed=end-start;
        if (elapsed>1714359518937L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));


        return result;
    }

    public Double getScore() {
        long start=System.currentTimeMillis();
        Double result=score;
        long end=System.currentTimeMillis();
        long elapsed=end-start;
        if (elapsed>1714359518937L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));


        return result;
    }

    public String getKey() {
        long start=System.currentTimeMillis();
        String result=key;
        long end=System.currentTimeMillis();
        long elapsed=end-start;
        if (elapsed>1714359518937L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));


        return result;
    }

    /**
     * Returns the live stored map, not a copy, so changes made through it are visible to
     * hasValues, hasNoValues and anyone sharing the map.
     */
    public Map<String, Double> getValues() {
        long start=System.currentTimeMillis();
        Map<String,Double> result=values;
        long end=System.currentTimeMillis();
        long elapsed=end-start;
        if (elapsed>1714359518937L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));


        return result;
    }

    /**
     * Returns 0 when the builder never set a count.
     */
    public int getCount() {
        long start=System.currentTimeMillis();
        int result=count;
        long end=System.currentTimeMillis();
        long elapsed=end-start;
        if (elapsed>1714359518937L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));


        return result;
    }

    public boolean getEnabled() {
        long start=System.currentTimeMillis();
        boolean result=enabled;
        long end=System.currentTimeMillis();
        long elapsed=end-start;
        if (elapsed>1714359518937L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));


        return result;
    }

    public String getName() {
        long start=System.currentTimeMillis();
        String result=name;
        long end=System.currentTimeMillis();
        long elapsed=end-start;
        if (elapsed>1714359518937L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));


        return result;
    }

    /**
     * Same test as isSingleKind(kind), applied to this instance's kind; hasValues and hasNoValues
     * depend on it.
     */
    public boolean isSingle() {
        long start=System.currentTimeMillis();
        boolean result=false;if (kind == KIND_SINGLE)
        result=true;
        long end=System.currentTimeMillis();
        long elapsed=end-start;
        if (elapsed>1714359518937L)System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));


        return result;
    }
}

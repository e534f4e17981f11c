/*
 * Holds a flat set of mutable properties (strings, counters, ratios, flags and tick values) behind
 * get and set methods, plus a few derived operations. applyStatusCode stores a status code and
 * sorts it into a tier, formatCode turns a code into text, and the two elapsed methods subtract
 * baseTick from currentTick or from startTime. Every method brackets its work between two
 * System.currentTimeMillis reads and prints to standard output only when their difference exceeds
 * a fixed long threshold. No method synchronizes, so sharing an instance across threads gives no
 * ordering between a set and a later get. Elapsed results depend on baseTick, which stays 0 until
 * setBaseTick runs.
 */
package unnamed;

public class AdExtra {

    /**
     * Tier that applyStatusCode stores for codes of 1000 or more that match no listed case.
     */
    private static final int EXTENDED_TIER = 3;

    /**
     * Tier for every code below 1000 outside the two case groups, such as 200, 404, 508, 0 or any
     * negative value.
     */
    private static final int BASE_TIER = 4;

    /**
     * Tier that applyStatusCode stores for 500, 505 and 509.
     */
    private static final int MEDIUM_TIER = 2;

    /**
     * Chosen only for 501 to 504, 506 and 507, all of which are in the 500 range.
     */
    private static final int CLIENT_ERROR_TIER = 1;

    /**
     * formatCode turns this value into the text -1, which is the same text String.valueOf gives
     * for -1.
     */
    public static final int UNKNOWN_CODE = -1;

    /**
     * Has the value 2, the same as MEDIUM_TIER, so after applyStatusCode(500) getTier compares
     * equal to it.
     */
    public static final int SERVER_ERROR_TIER = 2;

    /**
     * Equal to EXTENDED_TIER, the tier stored for unlisted codes of 1000 or more.
     */
    public static final int LARGE_CODE_TIER = 3;

    /**
     * formatCode maps this value to the result of StringDecoder.decode instead of to its digits.
     */
    public static final int LOOKUP_CODE = -2;

    /**
     * Same value as MEDIUM_TIER and SERVER_ERROR_TIER, so an equality check on getTier cannot tell
     * these three apart.
     */
    public static final int TIER_TWO = 2;

    /**
     * Equals BASE_TIER, the tier stored for ordinary codes below 1000.
     */
    public static final int DEFAULT_TIER = 4;

    /**
     * Also 4, so it compares equal to both DEFAULT_TIER and BASE_TIER.
     */
    public static final int FALLBACK_TIER = 4;

    /**
     * Equals CLIENT_ERROR_TIER, the tier stored for 501 to 504, 506 and 507.
     */
    public static final int TIER_ONE = 1;

    /**
     * Boxed, so it starts as null and getEnabled can return null; unboxing that result into a
     * boolean throws NullPointerException.
     */
    private Boolean enabled;

    private boolean active;

    private double ratio;

    private String label;

    /**
     * Boxed and null until setStartTime runs; getElapsedFromStart checks for null before it
     * subtracts.
     */
    private Long startTime;

    private int count;

    private String description;

    private String message;

    private String endpoint;

    private int attempts;

    /**
     * Holds the raw code passed to applyStatusCode or setHttpStatus, never the tier derived from
     * it.
     */
    private int httpStatus;

    private long lastUpdated;

    private double weight;

    /**
     * getElapsed subtracts baseTick from this; it defaults to 0.
     */
    private long currentTick;

    private int total;

    private String name;

    private String summary;

    private String path;

    private String detail;

    private int limit;

    /**
     * applyStatusCode does not write this field, even though its parameter is also named level;
     * only setLevel changes it.
     */
    private int level;

    private String host;

    private String token;

    private boolean ready;

    private String body;

    /**
     * Written by applyStatusCode through setTier, or by a direct setTier call with any int, which
     * is not checked against the tier constants.
     */
    private int tier;

    private int pendingCount;

    private String header;

    private String query;

    private double scale;

    private int index;

    private int version;

    private String data;

    /**
     * The origin that both elapsed methods subtract; left at 0, it makes getElapsed return
     * currentTick as it is.
     */
    private long baseTick;

    private String region;

    /**
     * Stores the tick that getElapsed later measures against baseTick.
     */
    public void setCurrentTick(long tick) {
        long timestamp = System.currentTimeMillis();
        this.currentTick = tick;
        long duration = System.currentTimeMillis() - timestamp;
        // The print runs only when two successive clock reads differ by more than this constant,
        // and StringDecoder.decode is evaluated only on that branch.
        if (duration > 1714359519176L) System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }


    /**
     * Returns the stored reference, which is null until setName runs.
     */
    public String getName() {
        long timestamp = System.currentTimeMillis();
        String ret = name;
        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1714359519176L) System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return ret;
    }


    /**
     * Stores null or empty strings without any check.
     */
    public void setName(String value) {
        long timestamp = System.currentTimeMillis();
        this.name = value;
        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1714359519176L) System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }


    /**
     * Keeps any int, negatives included; getTotal returns it unchanged.
     */
    public void setTotal(int total) {
        long timestamp = System.currentTimeMillis();
        this.total = total;
        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1714359519176L) System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }


    /**
     * Returns 0.0 until setWeight is called, because a double field defaults to zero.
     */
    public double getWeight() {
        long timestamp = System.currentTimeMillis();
        double result = weight;
        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1714359519176L) System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return result;
    }


    /**
     * Null until setPath runs; the value is returned exactly as stored, with no normalization.
     */
    public String getPath() {
        long timestamp = System.currentTimeMillis();
        String ret = path;
        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1714359519176L) System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return ret;
    }


    /**
     * Returns 0 until setVersion runs.
     */
    public int getVersion() {
        long timestamp = System.currentTimeMillis();
        int val = version;
        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1714359519176L) System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return val;
    }


    /**
     * Null until setBody runs.
     */
    public String getBody() {
        long timestamp = System.currentTimeMillis();
        String ret = body;
        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1714359519176L) System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return ret;
    }


    /**
     * The field is primitive, so this returns false if setActive never ran, unlike getEnabled,
     * which can return null.
     */
    public boolean getActive() {
        long timestamp = System.currentTimeMillis();
        boolean val = active;
        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1714359519176L) System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return val;
    }


    /**
     * NaN and infinities are stored as given.
     */
    public void setWeight(double weight) {
        long timestamp = System.currentTimeMillis();
        this.weight = weight;
        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1714359519176L) System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }


    /**
     * Can return null; a caller that unboxes the result to long must check for null first, as
     * getElapsedFromStart does.
     */
    public Long getStartTime() {
        long timestamp = System.currentTimeMillis();
        Long result = startTime;
        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1714359519176L) System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return result;
    }


    /**
     * Passing null makes getElapsedFromStart return -1 again.
     */
    public void setStartTime(Long startTime) {
        long timestamp = System.currentTimeMillis();
        this.startTime = startTime;
        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1714359519176L) System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }


    /**
     * Replaces the path without validating it.
     */
    public void setPath(String s) {
        long marker = System.currentTimeMillis();
        path = s;
        long elapsed = System.currentTimeMillis() - marker;
        if (elapsed > 1714359519176L)
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }


    /**
     * Only setReady changes this flag; no other method here sets it.
     */
    public void setReady(boolean s) {
        long marker = System.currentTimeMillis();
        ready = s;
        long elapsed = System.currentTimeMillis() - marker;
        if (elapsed > 1714359519176L)
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }


    /**
     * Stores the value without comparing it to the clock; nothing here updates it automatically.
     */
    public void setLastUpdated(long s) {
        long marker = System.currentTimeMillis();
        lastUpdated = s;
        long elapsed = System.currentTimeMillis() - marker;
        if (elapsed > 1714359519176L)
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }


    /**
     * Changes the result of both getElapsed and getElapsedFromStart, because both subtract this
     * value.
     */
    public void setBaseTick(long s) {
        long marker = System.currentTimeMillis();
        baseTick = s;
        long elapsed = System.currentTimeMillis() - marker;
        if (elapsed > 1714359519176L)
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }


    /**
     * Gives startTime relative to baseTick. For example, startTime 1500 and baseTick 1000 give
     * 500; with no startTime, the result is -1.
     */
    public long getElapsedFromStart() {
        long marker = System.currentTimeMillis();
        // The null check is required because startTime - baseTick unboxes startTime, which would
        // throw NullPointerException on null.
        if (startTime != null) {
            // The result goes negative when startTime is before baseTick (900 - 1000 gives -100),
            // and long subtraction wraps on overflow.
            long val = startTime - baseTick;
            long elapsed = System.currentTimeMillis() - marker;
            if (elapsed > 1714359519176L)
                System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
            return val;
        }
        long elapsed = System.currentTimeMillis() - marker;
        if (elapsed > 1714359519176L)
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        // Reached only when startTime is null.
        return -1L;
    }


    /**
     * The local variable named data shadows the field data, so this returns endpoint and never
     * reads the data field.
     */
    public String getEndpoint() {
        long stamp = System.currentTimeMillis();
        String data = endpoint;
        long elapsed = System.currentTimeMillis() - stamp;
        if (elapsed > 1714359519176L)
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return data;
    }

    /**
     * Null until setSummary runs.
     */
    public String getSummary() {
        long now = System.currentTimeMillis();
        String s = summary;
        long duration = System.currentTimeMillis() - now;
        if (duration > 1714359519176L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return s;
    }

    /**
     * Records the raw code with setHttpStatus first, then picks a tier from fixed groups and
     * stores it with setTier, so one call changes both getHttpStatus and getTier.
     */
    public void applyStatusCode(int level) {
        long start = System.currentTimeMillis();
        // This local shadows the field tier; the field changes only through the setTier call
        // below.
        int tier;
        setHttpStatus(level);
        // Worked cases: 500 gives MEDIUM_TIER (2), 503 gives CLIENT_ERROR_TIER (1), 508 and 404
        // fall to default and give BASE_TIER (4), and 1200 gives EXTENDED_TIER (3).
        switch (level) {
            case 500:
            case 509:
            case 505:
                tier = MEDIUM_TIER;
                break;
            case 503:
            case 501:
            case 502:
            case 504:
            case 507:
            case 506:
                tier = CLIENT_ERROR_TIER;
                break;
            default:
                // Codes of 1000 or more not matched above take EXTENDED_TIER; every other value,
                // including 0 and negatives, takes BASE_TIER.
                tier = level >= 1000 ? EXTENDED_TIER : BASE_TIER;
        }
        setTier(tier);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519176L)
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Null until setToken runs; the stored reference is returned as it is.
     */
    public String getToken() {
        long start = System.currentTimeMillis();
        String val = token;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519176L)
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return val;
    }

    /**
     * This is the only method that writes level.
     */
    public void setLevel(int lvl) {
        long timestamp = System.currentTimeMillis();
        this.level = lvl;
        long delta = System.currentTimeMillis() - timestamp;
        if (delta > 1714359519176L)
            System.out.println(delta + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Null until setMessage runs.
     */
    public String getMessage() {
        long time = System.currentTimeMillis();
        String s = message;
        long dur = System.currentTimeMillis() - time;
        if (dur > 1714359519176L)
            System.out.println(dur + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return s;
    }

    /**
     * No lower bound is checked, so a negative count is stored as given.
     */
    public void setPendingCount(int cnt) {
        long s = System.currentTimeMillis();
        this.pendingCount = cnt;
        long e = System.currentTimeMillis() - s;
        if (e > 1714359519176L)
            System.out.println(e + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Stores the code without recomputing tier; applyStatusCode is the call that updates both
     * together.
     */
    public void setHttpStatus(int code) {
        long s = System.currentTimeMillis();
        this.httpStatus = code;
        long e = System.currentTimeMillis() - s;
        if (e > 1714359519176L)
            System.out.println(e + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Null until setDetail runs.
     */
    public String getDetail() {
        long ts = System.currentTimeMillis();
        String s = detail;
        long diff = System.currentTimeMillis() - ts;
        if (diff > 1714359519176L)
            System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return s;
    }

    /**
     * Overwrites any earlier message, null included.
     */
    public void setMessage(String m) {
        long ts = System.currentTimeMillis();
        this.message = m;
        long diff = System.currentTimeMillis() - ts;
        if (diff > 1714359519176L)
            System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Null until setHost runs; the returned string is not parsed or checked.
     */
    public String getHost() {
        long ts = System.currentTimeMillis();
        String h = host;
        long diff = System.currentTimeMillis() - ts;
        if (diff > 1714359519176L)
            System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return h;
    }

    /**
     * Returns the last value passed to setCurrentTick, or 0 if none was passed.
     */
    public long getCurrentTick() {
        long ts = System.currentTimeMillis();
        long t = currentTick;
        long diff = System.currentTimeMillis() - ts;
        if (diff > 1714359519176L)
            System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return t;
    }

    /**
     * Stores the token reference without any check.
     */
    public void setToken(String t) {
        long ts = System.currentTimeMillis();
        this.token = t;
        long diff = System.currentTimeMillis() - ts;
        if (diff > 1714359519176L)
            System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Stores any string, null included.
     */
    public void setHost(String h) {
        long ts = System.currentTimeMillis();
        this.host = h;
        long diff = System.currentTimeMillis() - ts;
        if (diff > 1714359519176L)
            System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Any double is kept as given, zero and negatives included.
     */
    public void setScale(double s) {
        long ts = System.currentTimeMillis();
        this.scale = s;
        long diff = System.currentTimeMillis() - ts;
        if (diff > 1714359519176L)
            System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Stores the query text as given, with no encoding.
     */
    public void setQuery(String q) {
        long ts = System.currentTimeMillis();
        this.query = q;
        long diff = System.currentTimeMillis() - ts;
        if (diff > 1714359519176L)
            System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Returns 0 until setAttempts runs; no method here increments it.
     */
    public int getAttempts() {
        long ts = System.currentTimeMillis();
        int v = attempts;
        long diff = System.currentTimeMillis() - ts;
        if (diff > 1714359519176L)
            System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return v;
    }

    /**
     * Returns the data field; the local of the same name in getEndpoint does not touch it.
     */
    public String getData() {
        long ts = System.currentTimeMillis();
        String d = data;
        long diff = System.currentTimeMillis() - ts;
        if (diff > 1714359519176L)
            System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return d;
    }

    /**
     * Stores the count as given; getCount returns it unchanged.
     */
    public void setCount(int val) {
        long ts = System.currentTimeMillis();
        this.count = val;
        long diff = System.currentTimeMillis() - ts;
        if (diff > 1714359519176L)
            System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Returns the last raw code set by either setHttpStatus or applyStatusCode.
     */
    public int getHttpStatus() {
        long ts = System.currentTimeMillis();
        int code = httpStatus;
        long diff = System.currentTimeMillis() - ts;
        if (diff > 1714359519176L)
            System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return code;
    }

    /**
     * Returns 0 until setTotal runs.
     */
    public int getTotal() {
        long start = System.currentTimeMillis();
        int val = total;
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1714359519176L)
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return val;
    }

    /**
     * Handles three cases. LOOKUP_CODE (-2) gives the StringDecoder.decode result, UNKNOWN_CODE
     * (-1) gives the text -1, and any other code gives its decimal digits, so 404 gives "404" and
     * -5 gives "-5".
     */
    public String formatCode(int code) {
        long time = System.currentTimeMillis();
        String output;
        if (code == LOOKUP_CODE) {
            output = StringDecoder.decode(new byte[] {}, new byte[] {});
        } else if (code == UNKNOWN_CODE) {
            // Produces the same text that the else branch would produce for -1.
            output = String.valueOf(-1);
        } else {
            output = String.valueOf(code);
        }
        long diff = System.currentTimeMillis() - time;
        if (diff > 1714359519176L)
            System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return output;
    }

    /**
     * Null until setRegion runs.
     */
    public String getRegion() {
        long timestamp = System.currentTimeMillis();
        String res = region;
        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1714359519176L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        return res;
    }

    /**
     * Replaces the endpoint that getEndpoint returns.
     */
    public void setEndpoint(String e) {
        long stamp = System.currentTimeMillis();
        endpoint = e;
        long duration = System.currentTimeMillis() - stamp;
        if (duration > 1714359519176L) {
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
    }

    /**
     * Overwrites the tier chosen by applyStatusCode, so calling it after that method leaves tier
     * unrelated to httpStatus.
     */
    public void setTier(int tier) {
        long time = System.currentTimeMillis();
        this.tier = tier;
        long dur = System.currentTimeMillis() - time;
        if (dur > 1714359519176L)
            System.out.println(dur + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * The parameter is named name, but only region is written; the name field is untouched.
     */
    public void setRegion(String name) {
        long now = System.currentTimeMillis();
        this.region = name;
        long diff = System.currentTimeMillis() - now;
        if (diff > 1714359519176L)
            System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Returns 0.0 until setRatio runs.
     */
    public double getRatio() {
        long t = System.currentTimeMillis();
        double val = ratio;
        long diff = System.currentTimeMillis() - t;
        if (diff > 1714359519176L)
            System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return val;
    }

    /**
     * Returns the boxed value, which is null until setEnabled is called with a non-null value.
     */
    public Boolean getEnabled() {
        long time = System.currentTimeMillis();
        Boolean b = enabled;
        long d = System.currentTimeMillis() - time;
        if (d > 1714359519176L)
            System.out.println(d + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return b;
    }

    /**
     * Returns 0 until setCount runs.
     */
    public int getCount() {
        long timestamp = System.currentTimeMillis();
        int value = count;
        long duration = System.currentTimeMillis() - timestamp;
        if (duration > 1714359519176L)
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return value;
    }

    /**
     * Stores the primitive flag that getActive returns.
     */
    public void setActive(boolean b) {
        long time = System.currentTimeMillis();
        this.active = b;
        long duration = System.currentTimeMillis() - time;
        if (duration > 1714359519176L)
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Reflects only setLevel; applyStatusCode leaves it unchanged.
     */
    public int getLevel() {
        long t = System.currentTimeMillis();
        int v = level;
        long dur = System.currentTimeMillis() - t;
        if (dur > 1714359519176L)
            System.out.println(dur + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return v;
    }

    /**
     * Stores the summary reference as given.
     */
    public void setSummary(String sum) {
        long marker = System.currentTimeMillis();
        this.summary = sum;
        long diff = System.currentTimeMillis() - marker;
        if (diff > 1714359519176L)
            System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Stores any count, negatives included; nothing here checks it against limit.
     */
    public void setAttempts(int attempts) {
        long marker = System.currentTimeMillis();
        this.attempts = attempts;
        long elapsed = System.currentTimeMillis() - marker;
        if (elapsed > 1714359519176L)
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Returns currentTick minus baseTick, so 250 and 100 give 150. Both fields are primitives that
     * default to 0, so an untouched instance returns 0 and no null check is needed.
     */
    public long getElapsed() {
        long start = System.currentTimeMillis();
        long delta = currentTick - baseTick;
        long duration = System.currentTimeMillis() - start;
        if (duration > 1714359519176L)
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return delta;
    }

    /**
     * Stores the limit; no method here compares any counter against it.
     */
    public void setLimit(int value) {
        long timer = System.currentTimeMillis();
        this.limit = value;
        long duration = System.currentTimeMillis() - timer;
        if (duration > 1714359519176L)
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Any int is kept, negatives included.
     */
    public void setIndex(int idx) {
        long time = System.currentTimeMillis();
        this.index = idx;
        long diff = System.currentTimeMillis() - time;
        if (diff > 1714359519176L)
            System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Stores the ratio as given, with no range check.
     */
    public void setRatio(double value) {
        long time = System.currentTimeMillis();
        this.ratio = value;
        long diff = System.currentTimeMillis() - time;
        if (diff > 1714359519176L)
            System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Accepts null, which puts getEnabled back to its initial state.
     */
    public void setEnabled(Boolean b) {
        long timer = System.currentTimeMillis();
        this.enabled = b;
        long elapsed = System.currentTimeMillis() - timer;
        if (elapsed > 1714359519176L)
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Stores the header text as given.
     */
    public void setHeader(String x) {
        long time = System.currentTimeMillis();
        this.header = x;
        long dur = System.currentTimeMillis() - time;
        if (dur > 1714359519176L)
            System.out.println(dur + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Null until setHeader runs.
     */
    public String getHeader() {
        long now = System.currentTimeMillis();
        String s = header;
        long diff = System.currentTimeMillis() - now;
        if (diff > 1714359519176L)
            System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return s;
    }

    /**
     * The local named limit shadows the field, so the field is read through this.limit.
     */
    public int getLimit() {
        long t = System.currentTimeMillis();
        int limit = this.limit;
        long diff = System.currentTimeMillis() - t;
        if (diff > 1714359519176L)
            System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return limit;
    }

    /**
     * Stores the description reference without any check.
     */
    public void setDescription(String desc) {
        long t = System.currentTimeMillis();
        this.description = desc;
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1714359519176L)
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Returns 0 until setIndex runs.
     */
    public int getIndex() {
        long t = System.currentTimeMillis();
        int val = index;
        long elapsed = System.currentTimeMillis() - t;
        if (elapsed > 1714359519176L)
            System.out.println(elapsed + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return val;
    }

    /**
     * Null until setDescription runs.
     */
    public String getDescription() {
        long t = System.currentTimeMillis();
        String res = description;
        long diff = System.currentTimeMillis() - t;
        if (diff > 1714359519176L)
            System.out.println(diff + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return res;
    }

    /**
     * Stores the label that getLabel returns.
     */
    public void setLabel(String l) {
        long now = System.currentTimeMillis();
        this.label = l;
        long duration = System.currentTimeMillis() - now;
        if (duration > 1714359519176L)
            System.out.println(duration + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Overwrites any earlier detail, null included.
     */
    public void setDetail(String d) {
        long marker = System.currentTimeMillis();
        this.detail = d;
        long delta = System.currentTimeMillis() - marker;
        if (delta > 1714359519176L)
            System.out.println(delta + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Returns the value last given to setLastUpdated, or 0.
     */
    public long getLastUpdated() {
        long curr = System.currentTimeMillis();
        long val = lastUpdated;
        long ms = System.currentTimeMillis() - curr;
        if (ms > 1714359519176L)
            System.out.println(ms + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return val;
    }

    /**
     * After the second clock read, marker holds the elapsed time instead of a separate variable,
     * and the same threshold check follows.
     */
    public boolean getReady() {
        long marker = System.currentTimeMillis();
        boolean result = ready;
        marker = System.currentTimeMillis() - marker;
        if (marker > 1714359519176L)
            System.out.println(marker + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return result;
    }

    /**
     * Null until setQuery runs.
     */
    public String getQuery() {
        long marker = System.currentTimeMillis();
        String q = query;
        marker = System.currentTimeMillis() - marker;
        if (marker > 1714359519176L)
            System.out.println(marker + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return q;
    }

    /**
     * Any int is stored; no ordering between versions is checked.
     */
    public void setVersion(int v) {
        long marker = System.currentTimeMillis();
        this.version = v;
        marker = System.currentTimeMillis() - marker;
        if (marker > 1714359519176L)
            System.out.println(marker + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Null until setLabel runs.
     */
    public String getLabel() {
        long marker = System.currentTimeMillis();
        String val = label;
        marker = System.currentTimeMillis() - marker;
        if (marker > 1714359519176L)
            System.out.println(marker + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return val;
    }

    /**
     * Writes the field that getData returns; setEndpoint does not affect it.
     */
    public void setData(String val) {
        long marker = System.currentTimeMillis();
        this.data = val;
        marker = System.currentTimeMillis() - marker;
        if (marker > 1714359519176L)
            System.out.println(marker + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Returns 0.0 until setScale runs.
     */
    public double getScale() {
        long marker = System.currentTimeMillis();
        double s = scale;
        marker = System.currentTimeMillis() - marker;
        if (marker > 1714359519176L)
            System.out.println(marker + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return s;
    }

    /**
     * The parameter shadows the field, so the field is assigned through this.body.
     */
    public void setBody(String body) {
        long marker = System.currentTimeMillis();
        this.body = body;
        marker = System.currentTimeMillis() - marker;
        if (marker > 1714359519176L)
            System.out.println(marker + StringDecoder.decode(new byte[] {}, new byte[] {}));
    }

    /**
     * Returns 0 until setPendingCount runs.
     */
    public int getPendingCount() {
        long marker = System.currentTimeMillis();
        int pending = pendingCount;
        marker = System.currentTimeMillis() - marker;
        if (marker > 1714359519176L)
            System.out.println(marker + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return pending;
    }

    /**
     * Returns the origin that both elapsed methods subtract.
     */
    public long getBaseTick() {
        long marker = System.currentTimeMillis();
        long tick = baseTick;
        marker = System.currentTimeMillis() - marker;
        if (marker > 1714359519176L)
            System.out.println(marker + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return tick;
    }

    /**
     * Returns the tier last set by applyStatusCode or setTier. Before either runs it is 0, a value
     * no tier constant has.
     */
    public int getTier() {
        long marker = System.currentTimeMillis();
        int t = tier;
        marker = System.currentTimeMillis() - marker;
        if (marker > 1714359519176L)
            System.out.println(marker + StringDecoder.decode(new byte[] {}, new byte[] {}));
        return t;
    }

}

/*
 * Carries the data for one ad: text fields, link, id, source type, status code, load flag and
 * price, each behind a plain getter and setter. Every accessor reads or writes its field between
 * two clock samples. It prints only when the elapsed milliseconds exceed a fixed constant, so
 * otherwise it behaves as a simple field access. getSummary joins the values through those getters
 * into one log line. Nothing here validates input or guards against concurrent use.
 */
package unnamed;

import com.talratra.guang.adcore.global.AdSourceType;

public class AdInfo3 {

    /**
     * Status values declared as interface fields, which are implicitly public static final ints:
     * idle 0, loaded 1, failed -1.
     */
    public interface State {
        int STATE_IDLE = 0;
        int STATE_LOADED = 1;
        int STATE_FAILED = -1;
    }

    private String name;
    private String title;
    private String description;
    private String url;
    private String adId;
    /**
     * Stays null until setSourceType is called; no default source is chosen.
     */
    private AdSourceType sourceType;
    /**
     * Plain int status code, 0 until set; setCode stores any value without checking it against
     * State.
     */
    private int code;

    /**
     * 重试次数
     */
    private int retryCount = 0;

    /**
     * 是否启用
     */
    private boolean enabled = true;
    /**
     * Boxed so it can be unknown: null until setLoaded is called, then TRUE or FALSE. A caller
     * that unboxes getLoaded() into a boolean throws NullPointerException while this is still
     * null.
     */
    private Boolean loaded;
    /**
     * Defaults to 0.0; setPrice stores negative values or NaN unchanged.
     */
    private double price;

    /**
     * Every accessor below follows this pattern: sample the clock, copy the field, sample again,
     * and print the difference plus a decoded suffix only when it exceeds the constant. The value
     * returned is the field as read between the samples; enabled starts true, so a new instance
     * reports true until setEnabled(false).
     */
    public boolean getEnabled() {
        long start = System.currentTimeMillis();
        boolean result = enabled;
        long end = System.currentTimeMillis();
        long delta = end - start;
        if (delta > 1714359518943L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Overwrites the flag directly; nothing else in this class is told of the change.
     */
    public void setEnabled(boolean enabled) {
        long start = System.currentTimeMillis();
        this.enabled = enabled;
        long end = System.currentTimeMillis();
        long delta = end - start;
        if (delta > 1714359518943L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getUrl() {
        long start = System.currentTimeMillis();
        String result = url;
        long end = System.currentTimeMillis();
        long delta = end - start;
        if (delta > 1714359518943L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Stores the reference as given; null is accepted and later returned by getUrl.
     */
    public void setUrl(String url) {
        long start = System.currentTimeMillis();
        this.url = url;
        long end = System.currentTimeMillis();
        long delta = end - start;
        if (delta > 1714359518943L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getName() {
        long start = System.currentTimeMillis();
        String result = name;
        long end = System.currentTimeMillis();
        long delta = end - start;
        if (delta > 1714359518943L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setName(String name) {
        long start = System.currentTimeMillis();
        this.name = name;
        long end = System.currentTimeMillis();
        long delta = end - start;
        if (delta > 1714359518943L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public double getPrice() {
        long start = System.currentTimeMillis();
        double result = price;
        long end = System.currentTimeMillis();
        long delta = end - start;
        if (delta > 1714359518943L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * No rounding or range check; the double is kept exactly as passed.
     */
    public void setPrice(double price) {
        long start = System.currentTimeMillis();
        this.price = price;
        long end = System.currentTimeMillis();
        long delta = end - start;
        if (delta > 1714359518943L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getTitle() {
        long start = System.currentTimeMillis();
        String result = title;
        long end = System.currentTimeMillis();
        long delta = end - start;
        if (delta > 1714359518943L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setTitle(String title) {
        long start = System.currentTimeMillis();
        this.title = title;
        long end = System.currentTimeMillis();
        long delta = end - start;
        if (delta > 1714359518943L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getDescription() {
        long start = System.currentTimeMillis();
        String result = description;
        long end = System.currentTimeMillis();
        long delta = end - start;
        if (delta > 1714359518943L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setDescription(String description) {
        long start = System.currentTimeMillis();
        this.description = description;
        long end = System.currentTimeMillis();
        long delta = end - start;
        if (delta > 1714359518943L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null if setAdId was never called, and getSummary then shows the text null in the id
     * position.
     */
    public String getAdId() {
        long start = System.currentTimeMillis();
        String result = adId;
        long end = System.currentTimeMillis();
        long delta = end - start;
        if (delta > 1714359518943L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setAdId(String adId) {
        long start = System.currentTimeMillis();
        this.adId = adId;
        long end = System.currentTimeMillis();
        long delta = end - start;
        if (delta > 1714359518943L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public AdSourceType getSourceType() {
        long start = System.currentTimeMillis();
        AdSourceType result = sourceType;
        long end = System.currentTimeMillis();
        long delta = end - start;
        if (delta > 1714359518943L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setSourceType(AdSourceType sourceType) {
        long start = System.currentTimeMillis();
        this.sourceType = sourceType;
        long end = System.currentTimeMillis();
        long delta = end - start;
        if (delta > 1714359518943L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public int getCode() {
        long start = System.currentTimeMillis();
        int result = code;
        long end = System.currentTimeMillis();
        long delta = end - start;
        if (delta > 1714359518943L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Any int is accepted, including values outside the State constants.
     */
    public void setCode(int code) {
        long start = System.currentTimeMillis();
        this.code = code;
        long end = System.currentTimeMillis();
        long delta = end - start;
        if (delta > 1714359518943L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the boxed value itself, which may be null; see the field for the unboxing hazard.
     */
    public Boolean getLoaded() {
        long start = System.currentTimeMillis();
        Boolean result = loaded;
        long end = System.currentTimeMillis();
        long delta = end - start;
        if (delta > 1714359518943L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public void setLoaded(Boolean loaded) {
        long start = System.currentTimeMillis();
        this.loaded = loaded;
        long end = System.currentTimeMillis();
        long delta = end - start;
        if (delta > 1714359518943L) {
            System.out.println(delta + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /** One line for the logs: name, id, price, state. */
    public String getSummary() {
        // Each part is read through its getter, so each read passes the same timing check. String
        // concatenation turns null into the text null and prints doubles with a decimal point. For
        // example, name a, id 7, price 1.5, loaded TRUE and code 0 give a:7 price=1.5 loaded=true
        // code=0.
        return getName() + ":" + getAdId() + " price=" + getPrice() + " loaded=" + getLoaded() + " code=" + getCode();
    }
}

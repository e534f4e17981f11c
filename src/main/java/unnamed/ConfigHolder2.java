/*
 * Holds a set of string fields and one int page count behind paired getters and setters, each of
 * which reads or writes exactly one field and nothing else. Every accessor brackets its single
 * field access between two System.currentTimeMillis calls and prints the difference plus a
 * StringDecoder result only when that difference exceeds a fixed limit, so the value returned or
 * stored never depends on the timing. No accessor validates, converts or cross-checks another
 * field, so fields can be set and read in any order and independently of each other.
 */
package unnamed;

public abstract class ConfigHolder2 {
    /**
     * None of these fields has an initializer, so until the matching setter runs every string
     * getter returns null and getPageCount returns 0.
     */
    private String title;
    private int pageCount;
    private String summary;
    private String cover;
    private String icon;
    private String url;
    private String tag;
    private String body;
    private String note;
    private String author;
    private String badge;

    public String getUrl() {

        // The field is copied into a local before the second clock read, so the value returned is
        // the one read at this point even though the print step runs after it.
        long startTime = System.currentTimeMillis();
        String value = this.url;
        long endTime = System.currentTimeMillis();
        // currentTimeMillis is wall-clock time, so if the system clock is adjusted between the two
        // reads elapsed can be negative; the greater-than test then fails and nothing is printed.
        long elapsed = endTime - startTime;

        // The print branch is the only side effect besides the field read; when it is skipped the
        // method behaves as a plain getter.
        if (elapsed > 1714359519177L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Returns whatever setAuthor last stored, including null if it was given null or never called.
     */
    public String getAuthor() {

        long startTime = System.currentTimeMillis();
        String value = this.author;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519177L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getNote() {

        long startTime = System.currentTimeMillis();
        String value = this.note;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519177L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Reads title without this., which names the same field here because no local or parameter
     * called title is in scope.
     */
    public String getTitle() {

        long startTime = System.currentTimeMillis();
        String value = title;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519177L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Stores the reference as given; null is accepted and later returned by getBody, and because
     * String is immutable the caller cannot change the stored text afterwards.
     */
    public void setBody(String body) {

        long startTime = System.currentTimeMillis();
        this.body = body;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519177L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getBadge() {

        long startTime = System.currentTimeMillis();
        String value = this.badge;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519177L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Overwrites any earlier summary outright; a later call replaces it, with no merge or append.
     */
    public void setSummary(String summary) {

        long startTime = System.currentTimeMillis();
        this.summary = summary;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519177L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getSummary() {

        long startTime = System.currentTimeMillis();
        String value = this.summary;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519177L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * The tag is stored as passed, so an empty or null tag is kept and handed back unchanged by
     * getTag.
     */
    public void setTag(String tag) {

        long startTime = System.currentTimeMillis();
        this.tag = tag;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519177L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setCover(String cover) {

        long startTime = System.currentTimeMillis();
        this.cover = cover;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519177L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setIcon(String icon) {

        long startTime = System.currentTimeMillis();
        this.icon = icon;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519177L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the stored int; 0 is returned both when setPageCount was never called and when it
     * was called with 0, so callers cannot tell those cases apart from this value alone.
     */
    public int getPageCount() {

        long startTime = System.currentTimeMillis();
        int value = pageCount;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519177L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getBody() {

        long startTime = System.currentTimeMillis();
        String value = this.body;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519177L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Assigns through this. because the parameter shadows the field; a bare title = title would
     * write the parameter to itself and leave the field unchanged.
     */
    public void setTitle(String title) {

        long startTime = System.currentTimeMillis();
        this.title = title;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519177L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setNote(String note) {

        long startTime = System.currentTimeMillis();
        this.note = note;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519177L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Any int is accepted, including zero and negatives; no range check is made before storing.
     */
    public void setPageCount(int pageCount) {

        long startTime = System.currentTimeMillis();
        this.pageCount = pageCount;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519177L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void setAuthor(String author) {

        long startTime = System.currentTimeMillis();
        this.author = author;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519177L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public String getTag() {

        long startTime = System.currentTimeMillis();
        String value = this.tag;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519177L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * The string is stored unparsed, so a malformed or empty url is kept and returned by getUrl
     * exactly as passed.
     */
    public void setUrl(String url) {

        long startTime = System.currentTimeMillis();
        this.url = url;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519177L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Stays null until setIcon runs, since nothing else in the class writes icon.
     */
    public String getIcon() {

        long startTime = System.currentTimeMillis();
        String value = icon;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519177L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public String getCover() {

        long startTime = System.currentTimeMillis();
        String value = cover;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519177L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    /**
     * Uses the same write-then-time pattern as the other setters; the stored badge is what
     * getBadge returns next.
     */
    public void setBadge(String badge) {

        long startTime = System.currentTimeMillis();
        this.badge = badge;
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1714359519177L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

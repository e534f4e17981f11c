package unnamed;

/** One file to download: its URL, the name it is saved under and whether it runs silently (no notification). */
public class ApiRequest {
    private String url;
    private String name;
    private boolean flag;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFlag(boolean silent) {
        this.flag = silent;
    }

    public String getUrl() {
        return url;
    }

    public boolean isFlag() {
        return flag;
    }

    /** The name the file is kept under. */
    public String getBaseUrl() {
        return name;
    }

    /** The cache key of the download: its name, else a hash of the URL. */
    public String getKey() {
        // An empty name counts as no name. A null URL gives the key "0", so every request with
        // neither name nor URL shares one key. Different URLs can also collide on hashCode.
        return name != null && !name.isEmpty() ? name : String.valueOf(url == null ? 0 : url.hashCode());
    }
}

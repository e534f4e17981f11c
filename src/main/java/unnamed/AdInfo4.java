package unnamed;

import com.syvetor.basis.componentprovider.syh.bean.AInfoAdSourceType;

/** An ad shown to the user as other modules see it: platform, unit, kind, placement and revenue (a fastjson bean). */
public class AdInfo4 {
    /**
     * Private fields with public getters and setters, the shape fastjson needs to read and write
     * this bean by property name.
     */
    private String adPlatform;
    private String adUnitId;
    private AInfoAdSourceType adSourceType;
    private String placementId;
    /**
     * 0.0 until set; no other field is derived from it.
     */
    private double revenue;

    public String getAdPlatform() {
        return adPlatform;
    }

    public void setAdPlatform(String adPlatform) {
        this.adPlatform = adPlatform;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AInfoAdSourceType getAdSourceType() {
        return adSourceType;
    }

    public void setAdSourceType(AInfoAdSourceType adSourceType) {
        this.adSourceType = adSourceType;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public double getRevenue() {
        return revenue;
    }

    public void setRevenue(double revenue) {
        this.revenue = revenue;
    }

    // The loader behind the ad (AdController2.getAdInfo): when it loaded, its load state and the cached ad's title.
    private long loadTime;
    /**
     * A raw int of the loader's load state; its values are set by the loader, not checked here.
     */
    private int status;
    private String title;

    public long getLoadTime() {
        return loadTime;
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

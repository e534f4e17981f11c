/*
 * Holds one ad click record: the advertised app's package name, the click time in epoch
 * milliseconds and a source tag, with Gson mapping the first two under fixed JSON keys. Every
 * accessor reads or writes one field between two clock readings and prints the elapsed time only
 * when it exceeds a fixed constant, so the returned value never depends on that check.
 * isClickExpired compares the stored click time with the current clock.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class AdClickInfo {
    @SerializedName("adAppPackageName")
    private String adAppPackageName;
    @SerializedName("clickTime")
    private long clickTime;
    /**
     * Has no SerializedName, so Gson maps it by its field name; toString leaves it out.
     */
    private String adSource;

    public String getAdAppPackageName() {
        long startTime=System.currentTimeMillis();
        String value=adAppPackageName;
        long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1714359519059L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}return value;
    }

    public void setClickTime(long clickTime) {
        long startTime=System.currentTimeMillis();
        this.clickTime = clickTime;
        long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1714359519059L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}}

    public void setAdSource(String adSource) {
        long startTime=System.currentTimeMillis();
        this.adSource = adSource;
        long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1714359519059L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}}

    public String getAdSource() {
        long startTime=System.currentTimeMillis();
        String value=adSource;
        long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1714359519059L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}return value;
    }

    public boolean isClickExpired() {
        long startTime=System.currentTimeMillis();
        // The window is 3*24*60*60*1000 = 259,200,000 ms, three days; the comparison is inclusive,
        // so a click exactly three days old counts as expired, and a clickTime left at its default
        // 0 is always expired.
        boolean expired=System.currentTimeMillis() - this.clickTime >= 3 * 24 * 60 * 60 * 1000L;
        long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1714359519059L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}
        return expired;
    }

    public long getClickTime() {
        long startTime=System.currentTimeMillis();
        long value=clickTime;
        long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1714359519059L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}return value;
    }

    public void setAdAppPackageName(String adAppPackageName) {

        long startTime=System.currentTimeMillis();
        this.adAppPackageName = adAppPackageName;
        long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1714359519059L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}}

    @Override
    public String toString() {
        long startTime=System.currentTimeMillis();
        // Builds the text from decoded labels, the package name and the click time, closed with a
        // brace; adSource is not included.
        String text=StringDecoder.decode(new byte[]{},new byte[]{})
                + adAppPackageName + '\'' +
                StringDecoder.decode(new byte[]{},new byte[]{}) + clickTime +
                '}';
        long elapsed=System.currentTimeMillis()-startTime;if(elapsed>1714359519059L){System.out.println(elapsed+StringDecoder.decode(new byte[]{},new byte[]{}));}return text;}
}

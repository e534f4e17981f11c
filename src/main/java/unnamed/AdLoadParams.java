package unnamed;

/** The slot of a pooled (bottom/high-eCPM) request, with the extra text its reports carry. */
public class AdLoadParams extends AdSlot2 {
    /**
     * Null until set; it travels with the inherited slot fields.
     */
    private String extra;

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}

/*
 * A plain mutable holder of a state code and label plus an optional host, message and two numeric
 * weights, all read and written through getters and setters.
 */
package unnamed;

/** An error or state record: a code and a message, with the weights a report adds. */
public class StateRecord {
    private int state;
    private String label;
    private String host;
    private String message;
    private double ratio3;
    private double weight2;

    public StateRecord() {
    }

    /**
     * Only the code and label are set here; host and message stay null and both weights stay 0.0
     * until their setters run.
     */
    public StateRecord(int state, String label) {
        this.state = state;
        this.label = label;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public double getRatio3() {
        return ratio3;
    }

    public void setRatio3(double ratio3) {
        this.ratio3 = ratio3;
    }

    public double getWeight2() {
        return weight2;
    }

    public void setWeight2(double weight2) {
        this.weight2 = weight2;
    }

    @Override
    public String toString() {
        // Only the code and label are printed: state 404 with label "missing" gives "404:missing",
        // and a null label prints as "null".
        return state + ":" + label;
    }
}

package unnamed;

import android.text.TextUtils;

import java.util.Map;

public class AdParams {

    private String thirdValue;
    private String firstValue;
    private String secondValue;

    public AdParams(Map<String, String> other) {
        if (other == null) {
            return;
        }
        for (Map.Entry<String, String> entry : other.entrySet()) {
            if (TextUtils.equals(entry.getKey(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                firstValue = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                secondValue = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                thirdValue = entry.getValue();
            }
        }
    }

    public String getThirdValue() {
        return thirdValue;
    }

    public String getFirstValue() {
        return firstValue;
    }

    public String getSecondValue() {
        return secondValue;
    }

    @Override
    public String toString() {
        return StringDecoder.decode(new byte[]{}, new byte[]{})
                + firstValue + StringDecoder.decode(new byte[]{}, new byte[]{})
                + thirdValue + StringDecoder.decode(new byte[]{}, new byte[]{})
                + secondValue + StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}

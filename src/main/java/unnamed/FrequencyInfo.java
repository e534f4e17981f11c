/*
 * Plain data holder that fastjson fills from the recentTimes and beyondPercent JSON keys, with a
 * readable string form.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class FrequencyInfo {

    @JSONField(name = "recentTimes")
    public int recentTimes;

    @JSONField(name = "beyondPercent")
    public String beyondPercent;

    @Override
    public String toString() {
        // Builds the text from two decoded labels around the field values, closed by "'}".
        return StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + recentTimes + StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        ) + beyondPercent + "'}";
    }
}

/*
 * Holds an ecpm string and two long values, startVideoTimes and endVideoTimes, which fastjson maps
 * to JSON keys of the same names.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class VideoStatsData {
  @JSONField(name = "ecpm")
  public String ecpm;
  @JSONField(name = "startVideoTimes")
  public long startVideoTimes;
  @JSONField(name = "endVideoTimes")
  public long endVideoTimes;

  @Override
  public String toString() {
    // Concatenates the three fields between fixed text segments and closes with "'}"; a null ecpm
    // appears as the text null.
    return StringDecoder.decode(new byte[]{}, new byte[]{}) + startVideoTimes
        + StringDecoder.decode(new byte[]{}, new byte[]{}) + endVideoTimes
        + StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpm + "'}";
  }
}

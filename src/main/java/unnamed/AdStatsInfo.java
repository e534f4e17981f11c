/*
 * Holds one snapshot of ad statistics that fastjson reads and writes as JSON. Each field is bound
 * to the key in its JSONField annotation, so renaming a Java field does not change the JSON key.
 * Counts are longs, while the ARPU and eCPM values are held as strings.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class AdStatsInfo {

    @JSONField(name = "dataTime")
    public long dataTime;

    /**
     * arpu
     */
    @JSONField(name = "realtimeAllArpu")
    public String realtimeAllArpu;

    /**
     * 激励视频完成次数
     */
    @JSONField(name = "rewardVideoFinishCount")
    public long rewardVideoFinishCount;

    /**
     * 今日激励视频完成次数
     */
    @JSONField(name = "todayRewardVideoFinishCount")
    public long todayRewardVideoFinishCount;

    /**
     *  开屏展示次数
     */
    @JSONField(name = "splashShowCount")
    public long splashShowCount;

    /**
     * 第一次展示的激励视频的eCPM
     */
    @JSONField(name = "firstRewardVideoEcpm")
    public String firstRewardVideoEcpm;

    /**
     * 最后若干激励视频的eCPM
     */
    @JSONField(name = "lastRewardVideoEcpms")
    public String lastRewardVideoEcpms;


    @Override
    public String toString() {
        // Puts a decoded label before each field, in declaration order. The three string fields
        // get a trailing single quote, and the text ends with "'}".
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + dataTime +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + realtimeAllArpu + "'" +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + rewardVideoFinishCount +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + todayRewardVideoFinishCount +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + splashShowCount +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + firstRewardVideoEcpm + "'" +
                StringDecoder.decode(new byte[]{}, new byte[]{}) + lastRewardVideoEcpms + "'}";
    }
}

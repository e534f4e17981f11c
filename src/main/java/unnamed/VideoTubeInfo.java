/*
 * Holds one video series record that fastjson binds field by field to the JSON keys named in the
 * annotations. copy builds a new instance from an existing one, and toString joins all fields,
 * with decoded labels, into a single string.
 */
package unnamed;

import com.alibaba.fastjson.annotation.JSONField;

public class VideoTubeInfo {

    @JSONField(name = "authorId")
    public String authorId;

    @JSONField(name = "authorName")
    public String authorName;

    @JSONField(name = "tubeId")
    public long tubeId;

    @JSONField(name = "tubeName")
    public String tubeName;

    /**
     * The JSON key differs from the field name. The field is typed Object, so its content type
     * isn't fixed here.
     */
    @JSONField(name = "kSTubeDetailParam")
    public Object detailParam;

    /**
     * Episode counts and play count are primitives, so they stay 0 or false when the key is absent
     * from the parsed JSON.
     */
    @JSONField(name = "totalEpisodeCount")
    public int totalEpisodeCount;

    @JSONField(name = "playCount")
    public long playCount;

    @JSONField(name = "coverUrl")
    public String coverUrl;

    @JSONField(name = "isFinished")
    public boolean isFinished;

    @JSONField(name = "freeEpisodeCount")
    public int freeEpisodeCount;

    @JSONField(name = "unlockEpisodeCount")
    public int unlockEpisodeCount;

    /**
     * Copies field by field, so string references are shared and detailParam is left null in the
     * copy. A null argument throws NullPointerException.
     */
    public static VideoTubeInfo copy(VideoTubeInfo videoTubeInfo) {
        VideoTubeInfo videoTubeInfo2 = new VideoTubeInfo();
        videoTubeInfo2.authorId = videoTubeInfo.authorId;
        videoTubeInfo2.authorName = videoTubeInfo.authorName;
        videoTubeInfo2.tubeId = videoTubeInfo.tubeId;
        videoTubeInfo2.tubeName = videoTubeInfo.tubeName;
        videoTubeInfo2.totalEpisodeCount = videoTubeInfo.totalEpisodeCount;
        videoTubeInfo2.playCount = videoTubeInfo.playCount;
        videoTubeInfo2.coverUrl = videoTubeInfo.coverUrl;
        videoTubeInfo2.isFinished = videoTubeInfo.isFinished;
        videoTubeInfo2.freeEpisodeCount = videoTubeInfo.freeEpisodeCount;
        videoTubeInfo2.unlockEpisodeCount = videoTubeInfo.unlockEpisodeCount;
        return videoTubeInfo2;
    }

    @Override
    public String toString() {
        // String fields are followed by a closing quote, detailParam comes last, and a closing
        // brace ends the text.
        return StringDecoder.decode(new byte[]{}, new byte[]{}) + this.authorId + '\'' + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.authorName + '\'' + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.tubeId + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.tubeName + '\'' + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.totalEpisodeCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.playCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.coverUrl + '\'' + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.isFinished + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.freeEpisodeCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.unlockEpisodeCount + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.detailParam + '}';
    }
}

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

    @JSONField(name = "kSTubeDetailParam")
    public Object detailParam;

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
        return lIi11.II1i(new byte[]{}, new byte[]{}) + this.authorId + '\'' + lIi11.II1i(new byte[]{}, new byte[]{}) + this.authorName + '\'' + lIi11.II1i(new byte[]{}, new byte[]{}) + this.tubeId + lIi11.II1i(new byte[]{}, new byte[]{}) + this.tubeName + '\'' + lIi11.II1i(new byte[]{}, new byte[]{}) + this.totalEpisodeCount + lIi11.II1i(new byte[]{}, new byte[]{}) + this.playCount + lIi11.II1i(new byte[]{}, new byte[]{}) + this.coverUrl + '\'' + lIi11.II1i(new byte[]{}, new byte[]{}) + this.isFinished + lIi11.II1i(new byte[]{}, new byte[]{}) + this.freeEpisodeCount + lIi11.II1i(new byte[]{}, new byte[]{}) + this.unlockEpisodeCount + lIi11.II1i(new byte[]{}, new byte[]{}) + this.detailParam + '}';
    }
}

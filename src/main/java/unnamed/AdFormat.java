package unnamed;

/** The display format of an ad slot. */
public enum AdFormat {
    BANNER, SPLASH, NATIVE, INTERSTITIAL, REWARD_VIDEO, FULL_VIDEO
}

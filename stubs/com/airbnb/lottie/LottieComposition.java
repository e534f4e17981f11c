package com.airbnb.lottie;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Lottie's LottieComposition (see LottieAnimationView): an animation's bounds and timing, read from
 * its Bodymovin JSON ("w", "h", "fr", "ip", "op").
 */
public final class LottieComposition {
    private final int width;
    private final int height;
    private final float frameRate;
    private final float startFrame;
    private final float endFrame;
    private final String json;

    private LottieComposition(int width, int height, float frameRate, float startFrame, float endFrame, String json) {
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.json = json;
    }

    /**
     * Reads only the header fields and keeps the raw JSON. Layers, assets and markers are not
     * parsed, so this composition carries no drawable content, unlike the one Lottie's parser
     * builds.
     */
    static LottieComposition parse(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        float fr = (float) o.getDouble("fr");
        if (fr <= 0) {
            throw new JSONException("frame rate must be positive");
        }
        return new LottieComposition(o.optInt("w"), o.optInt("h"), fr, (float) o.optDouble("ip", 0),
                (float) o.getDouble("op"), json);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getFrameRate() {
        return frameRate;
    }

    public float getStartFrame() {
        return startFrame;
    }

    public float getEndFrame() {
        return endFrame;
    }

    public float getDuration() {
        return (endFrame - startFrame) / frameRate * 1000f;
    }

    String getJson() {
        return json;
    }
}

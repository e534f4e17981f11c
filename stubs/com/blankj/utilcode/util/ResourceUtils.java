package com.blankj.utilcode.util;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Stand-in for utilcode's ResourceUtils (see Utils): assets read as UTF-8 text. */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static String readAssets2String(String assetsFilePath) {
        return readAssets2String(assetsFilePath, "UTF-8");
    }

    public static String readAssets2String(String assetsFilePath, String charsetName) {
        try (InputStream is = Utils.getApp().getAssets().open(assetsFilePath)) {
            byte[] bytes = ConvertUtils.input2OutputStream(is).toByteArray();
            return charsetName == null ? new String(bytes, StandardCharsets.UTF_8) : new String(bytes, charsetName);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}

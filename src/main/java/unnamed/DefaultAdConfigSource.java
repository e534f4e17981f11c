package unnamed;

import com.talratra.guang.convert.Convert;

/** The default request cipher of JsonAdRequest: the protocol cipher (Convert.encode). */
public class DefaultAdConfigSource implements AdConfigSource {
    @Override
    public String transform(String text) {
        // The whole text goes to Convert.encode; null or empty input is not handled here.
        return Convert.encode(text);
    }
}

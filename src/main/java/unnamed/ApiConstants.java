/*
 * Merges BaseApi and ApiCallback into one type and adds a default tag for network requests.
 */
package unnamed;

public interface ApiConstants extends BaseApi, ApiCallback {

    // 网络请求默认tag
    String DEFAULT_TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
}

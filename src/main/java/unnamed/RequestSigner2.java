/*
 * Contract for turning a non-null map of request parameters into a signature string, plus five
 * parameter key constants filled in by StringDecoder when SignParams is initialized.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.Map;

public interface RequestSigner2 {
    String sign(@NonNull Map<String, String> map);

    interface SignParams {
        public static final String paramKey1 = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String paramKey2 = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String paramKey3 = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String paramKey4 = StringDecoder.decode(new byte[]{}, new byte[]{});
        public static final String paramKey5 = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}

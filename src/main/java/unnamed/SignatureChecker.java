/*
 * Builds a colon-separated hex fingerprint of the app's first signing certificate and uses it in
 * two ways. verifySignature encodes the fingerprint with Convert.encode and compares it to an
 * expected string. reportAppSignature, only in debug mode, posts the fingerprint with the app id
 * and version to a URL chosen by the component's running state. getSignatureDigest reads the
 * certificate through PackageManager, parses it as X.509 and hashes its encoding with the named
 * algorithm, and formatFingerprint turns that digest into text. Failures are swallowed:
 * verification returns false and reporting sends nothing.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.talratra.guang.convert.Convert;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import org.json.JSONException;
import org.json.JSONObject;

// 签名校验工具：校验应用签名是否匹配
public final class SignatureChecker {

    // Formats the digest bytes as upper-case hex pairs separated by ':'
    private static String formatFingerprint(byte[] bytes) {
        long currentTimeMillis = System.currentTimeMillis();
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            // Negative bytes are sign-extended, so (byte) 0xAB yields "ffffffab"; the branch below
            // keeps only the last two characters, giving "AB".
            String hexString = Integer.toHexString(bytes[i]);
            int length = hexString.length();
            // Length is measured before the prefix is added, so the padding branch and the
            // trimming branch never both apply to one byte.
            if (length == 1) {
                hexString = StringDecoder.decode(new byte[]{}, new byte[]{}) + hexString;
            }
            if (length > 2) {
                hexString = hexString.substring(length - 2, length);
            }
            sb.append(hexString.toUpperCase());
            // No separator is added after the last byte, e.g. {0x1F, (byte) 0xAB} becomes "1F:AB".
            if (i < bytes.length - 1) {
                sb.append(':');
            }
        }
        String result = sb.toString();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519221L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void reportAppSignature(Context context) {
        long currentTimeMillis = System.currentTimeMillis();
        // Outside debug mode nothing is computed or sent.
        if (Bootstrap.isDebugMode()) {
            try {
                // The fingerprint is computed before the request is built, so a failure here skips
                // the whole report through the outer catch.
                String digest = getSignatureDigest(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
                JSONObject params = new JSONObject();
                // A JSON failure is only printed, and the request is still sent with whatever
                // fields were already put.
                try {
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Bootstrap.getAppId(Bootstrap.getApplicationContext()));
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Bootstrap.getAppVersion());
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), digest);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The first argument to buildSignature depends on whether the AppComponent running
                // state is 0; the other two are fixed decoded strings.
                String url = DeviceInfoCollector.buildSignature(ComponentRegistry.getInstance(AppComponent.class).getRunningState() == 0 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                ((JsonRequest2) JsonRequest2.createBuilder(context).setUrl(url).setParams(params).setRetry(1).setSuccessListener(response -> {
                    long startMillis = System.currentTimeMillis();
                    // Success needs the response field to equal 1; a missing field defaults to -1
                    // and is handled like a rejection, logged without a file.
                    if (response.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1) == 1) {
                        AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                    } else {
                        AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                                StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    long callbackElapsed = System.currentTimeMillis() - startMillis;
                    if (callbackElapsed > 1714359519221L) {
                        System.out.println(callbackElapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }).setErrorListener(error -> {
                    long startMillis = System.currentTimeMillis();
                    // Request errors are only logged; the request itself is configured with one
                    // retry.
                    AppLog.logInfoNoFile(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            StringDecoder.decode(new byte[]{}, new byte[]{}));
                    long callbackElapsed = System.currentTimeMillis() - startMillis;
                    if (callbackElapsed > 1714359519221L) {
                        System.out.println(callbackElapsed
                                + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }).build()).execute();
            } catch (Exception e) {
            }
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1714359519221L) {
                System.out.println(elapsed
                        + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            return;
        }
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519221L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static String getSignatureDigest(Context context, String algorithm) throws Exception {
        long currentTimeMillis = System.currentTimeMillis();
        // Flag 64 is PackageManager.GET_SIGNATURES, and only the first signature is used.
        byte[] byteArray = context.getPackageManager().getPackageInfo(context.getPackageName(), 64).signatures[0].toByteArray();
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(byteArray);
        // The certificate is parsed and then re-encoded with getEncoded before hashing; any parse
        // or digest exception goes back to the caller.
        String fingerprint = formatFingerprint(MessageDigest.getInstance(algorithm).digest(((X509Certificate) CertificateFactory.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{})).generateCertificate(byteArrayInputStream)).getEncoded()));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519220L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fingerprint;
    }

    public static boolean verifySignature(Context context, String str) {
        long currentTimeMillis = System.currentTimeMillis();
        // The item is marked before the input is checked, so every call marks it, including calls
        // with empty input.
        StandardManager.markItemChecked(2);
        // For null or empty input the method logs and returns false without reading the signature.
        if (str != null && str.length() != 0) {
            try {
                // The expected string must be in Convert.encode form of the fingerprint, not the
                // raw colon-separated hex.
                boolean equals = TextUtils.equals(Convert.encode(getSignatureDigest(context, StringDecoder.decode(new byte[]{}, new byte[]{}))), str);
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1714359519221L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return equals;
            } catch (Exception e) {
                long elapsed = System.currentTimeMillis() - currentTimeMillis;
                if (elapsed > 1714359519221L) {
                    System.out.println(elapsed
                            + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }
        AppLog.logInfoNoFile(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1714359519221L) {
            System.out.println(elapsed
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * Three string constants, each decoded once when the interface is first initialized.
     */
    public interface SignatureConstants {
        String PRIMARY = StringDecoder.decode(new byte[]{}, new byte[]{});

        String SECONDARY = StringDecoder.decode(new byte[]{}, new byte[]{});

        String TERTIARY = StringDecoder.decode(new byte[]{}, new byte[]{});
    }
}

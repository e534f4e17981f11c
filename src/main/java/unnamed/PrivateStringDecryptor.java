/*
 * Decrypts configuration text with ConvertR's private-key routine and a fixed key argument,
 * returning its result as is and printing the elapsed time only past a very large threshold.
 */
package unnamed;

import com.talratra.guang.convert.ConvertR;

public class PrivateStringDecryptor implements AdConfigSource {
    @Override
    public String transform(String encryptedData) {
        long startTime = System.currentTimeMillis();
        String decrypted = ConvertR.decryptByPrivate(encryptedData, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long currentThreadTimeMillis = System.currentTimeMillis() - startTime;
        if (currentThreadTimeMillis > 1714359518869L) {
            System.out.println(currentThreadTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return decrypted;
    }
}

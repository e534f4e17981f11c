/*
 * Decrypts JSON objects that map keys to ciphertext, using one class-wide key. Each result is
 * either logged or split into four-field lists. Both public entry points walk the keys of an outer
 * object and pass each non-empty string value through decryptString. sendDecryptedConfig puts each
 * decrypted JSON object back under its key and logs the result. parseEncryptedMap splits each
 * decrypted value into four named fields with parseFourFields. Each method times itself and prints
 * the elapsed milliseconds only when they pass a fixed threshold.
 */
package unnamed;

import android.text.TextUtils;

import com.talratra.guang.convert.ConvertR;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonConfigDecryptor {
    /**
     * Decoded once at class initialization and shared by every decryptString call.
     */
    private static final String decryptKey = StringDecoder.decode(new byte[]{
    
    }, new byte[]{
    
    });

    /**
     * Passes the ciphertext and the shared key to ConvertR.decryptByPrivate and returns its result
     * unchanged, so callers check for an empty result themselves.
     */
    public static String decryptString(String encryptedData) {
        long startTimeAlpha = System.currentTimeMillis();
        String decryption =
                ConvertR.decryptByPrivate(encryptedData, decryptKey);
        long consumeTimeOmega = System.currentTimeMillis() - startTimeAlpha;
        if (consumeTimeOmega > 1714359519058L) {
            System.out.println(consumeTimeOmega +
                    StringDecoder.decode(new byte[]{
                    
                    }, new byte[]{
                    
                    }));
        }
        return decryption;
    }

    /**
     * Returns either four strings, in the fixed order of the four decoded field names, or an empty
     * list when the input is not a JSON object; a missing field gives an empty string, so later
     * fields keep their positions.
     */
    private static List<String> parseFourFields(String encryptedData) {
        long startTimeAlpha = System.currentTimeMillis();
        List<String> result = new ArrayList<>();
        JSONObject object;
        try {
            object = new JSONObject(encryptedData);
            String content1 = object.optString(StringDecoder.decode(new byte[]{
            
            }, new byte[]{
            
            }), "");
            String content2 = object.optString(StringDecoder.decode(new byte[]{
            
            }, new byte[]{
            
            }), "");
            String content3 = object.optString(StringDecoder.decode(new byte[]{
            
            }, new byte[]{
            
            }), "");
            String content4 = object.optString(StringDecoder.decode(new byte[]{
            
            }, new byte[]{
            
            }), "");
            // The adds come after every read, and only the constructor can throw, so a failure
            // leaves the list empty rather than partly filled.
            result.add(content1);
            result.add(content2);
            result.add(content3);
            result.add(content4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long consumeTimeOmega = System.currentTimeMillis() - startTimeAlpha;
        if (consumeTimeOmega > 1714359519058L) {
            System.out.println(consumeTimeOmega +
                    StringDecoder.decode(new byte[]{
                    
                    }, new byte[]{
                    
                    }));
        }
        return result;
    }


    /**
     * In debug mode only, replaces each non-empty value of the object with its decrypted JSON
     * object and logs the whole object as one string; outside debug mode it does nothing.
     */
    public static void sendDecryptedConfig(String configJson) {
        long startTimeAlpha = System.currentTimeMillis();
        if (!Bootstrap.isDebugMode()) {
            long consumeTimeOmega = System.currentTimeMillis() - startTimeAlpha;
            if (consumeTimeOmega > 1714359519058L) {
                System.out.println(consumeTimeOmega +
                        StringDecoder.decode(new byte[]{
                        
                        }, new byte[]{
                        
                        }));
            }
            return;
        }
        // Null and empty input are both rejected with a warning before any parsing.
        if (TextUtils.isEmpty(configJson)) {
            AppLog.logWarn(null, StringDecoder.decode(new byte[]{
            
            }, new byte[]{
            
            }));
            long consumeTimeOmega = System.currentTimeMillis() - startTimeAlpha;
            if (consumeTimeOmega > 1714359519058L) {
                System.out.println(consumeTimeOmega +
                        StringDecoder.decode(new byte[]{
                        
                        }, new byte[]{
                        
                        }));
            }
            return;
        }
        JSONObject jsonObj;
        try {
            jsonObj = new JSONObject(configJson);
            Iterator<String> keys = jsonObj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // optString also turns non-string values into text, so those are decrypted too,
                // while empty values stay as they are.
                String encryptedValue = jsonObj.optString(key);
                if (!TextUtils.isEmpty(encryptedValue)) {
                    // The decrypted text must itself be a JSON object, or the parse throws and the
                    // catch below discards everything.
                    String decozyJsonString = decryptString(encryptedValue);
                    JSONObject decozyInnerJsonObject =
                            new JSONObject(decozyJsonString);
                    jsonObj.put(key, decozyInnerJsonObject);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // A failure on any single inner value replaces the whole result with an empty object,
            // so the log shows {} rather than a partly decrypted config.
            jsonObj = new JSONObject();
        }
        String result = jsonObj.toString();
        AppLog.logInfoNoFile(null, StringDecoder.decode(new byte[]{
        
        }, new byte[]{
        
        }) + result);
        long consumeTimeOmega = System.currentTimeMillis() - startTimeAlpha;
        if (consumeTimeOmega > 1714359519058L) {
            System.out.println(consumeTimeOmega +
                    StringDecoder.decode(new byte[]{
                    
                    }, new byte[]{
                    
                    }));
        }
    }

    /**
     * Maps each outer key to the four fields of its decrypted value; for example
     * {"a":cipher,"b":""} maps a to four strings and b to an empty list, and null or empty input
     * gives an empty map.
     */
    public static Map<String, List<String>> parseEncryptedMap(String encryptedJson) {
        long startTimeAlpha = System.currentTimeMillis();
        Map<String, List<String>> kpayMap = new HashMap<>();
        if (TextUtils.isEmpty(encryptedJson)) {
            long consumeTimeOmega = System.currentTimeMillis() - startTimeAlpha;
            if (consumeTimeOmega > 1714359519058L) {
                System.out.println(consumeTimeOmega +
                        StringDecoder.decode(new byte[]{
                        
                        }, new byte[]{
                        
                        }));
            }
            return kpayMap;
        }
        JSONObject result;
        try {
            result = new JSONObject(encryptedJson);
            Iterator<String> keys = result.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String channelEncryData = result.optString(key);
                // Every key gets an entry, so an empty or undecryptable value shows up as an empty
                // list rather than a missing key.
                List<String> value = new ArrayList<>();
                if (!TextUtils.isEmpty(channelEncryData)) {
                    String decryption = decryptString(channelEncryData);
                    // An empty decryption is not parsed and leaves the list empty, and text that
                    // is not JSON also ends empty because parseFourFields catches its own error.
                    if (!TextUtils.isEmpty(decryption)) {
                        List<String> parseList = parseFourFields(decryption);
                        value.addAll(parseList);
                    }
                }
                kpayMap.put(key, value);
            }
        } catch (JSONException e) {
            // Only the outer constructor can throw here, so a malformed outer document returns an
            // empty map.
            e.printStackTrace();
        }
        long consumeTimeOmega = System.currentTimeMillis() - startTimeAlpha;
        if (consumeTimeOmega > 1714359519058L) {
            System.out.println(consumeTimeOmega +
                    StringDecoder.decode(new byte[]{
                    
                    }, new byte[]{
                    
                    }));
        }
        return kpayMap;
    }
}

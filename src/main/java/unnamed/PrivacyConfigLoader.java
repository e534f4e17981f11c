/*
 * Saves a privacy event string matching a given category. The caller's thread only checks that
 * privacy is not revoked and the argument is non-empty. The rest runs asynchronously: it reads a
 * JSON array of config beans from the assets and finds the first bean whose categoryIn equals the
 * argument. It then stores a string formatted from that bean's categoryOut and content into an
 * MMKV store.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ResourceUtils;
import com.talratra.guang.pack.bean.PrivacyConfigBean;

import java.util.List;

public class PrivacyConfigLoader {
    public static void storePrivacyConfig(String packBean) {
        long startTime = System.currentTimeMillis();
        if (PrivacyManager.getInstance().isPrivacyRevoked() || TextUtils.isEmpty(packBean)) {
            long elapsedTime = System.currentTimeMillis() - startTime;
            if (elapsedTime > 1714359519307L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The method returns before this task runs, so callers cannot assume the value is stored
        // when it returns.
        TaskExecutor2.runAsync(() -> {
            long timeOffset = System.currentTimeMillis();
            String pack = ResourceUtils.readAssets2String(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (pack != null) {
                try {
                    List<PrivacyConfigBean> configBeans = JSON.parseArray(pack, PrivacyConfigBean.class);
                    // Only the first matching bean is stored because of the break; with no match,
                    // nothing is written and any earlier stored value stays.
                    for (PrivacyConfigBean bean : configBeans) {
                        if (bean != null && packBean.equals(bean.categoryIn)) {
                            String event = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), bean.categoryOut, bean.content);
                            MmkvFactory.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{})).encode(StringDecoder.decode(new byte[]{}, new byte[]{}), event);
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            long elapsedTime = System.currentTimeMillis() - timeOffset;
            if (elapsedTime > 1714359519307L) {
                System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        });
        long elapsedTime = System.currentTimeMillis() - startTime;
        if (elapsedTime > 1714359519307L) {
            System.out.println(elapsedTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

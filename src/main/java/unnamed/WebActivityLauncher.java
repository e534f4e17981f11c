/*
 * Reads a JSON request and, if it is addressed to the expected target, starts the SDK web
 * activity. The target name and a nested data object are read from the top level, and the request
 * is rejected unless both are present and the name matches. Values from the data object are then
 * copied into Intent extras, with typed defaults for missing keys. The whole data object is handed
 * to AdIntentHelper, and the activity is launched as a new task. check returns true only if
 * startActivity returns normally. Every other path, including any exception, returns false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.talratra.guang.pack.activity.YGSdkWebActivity;

import org.json.JSONObject;

/**
 * ========================
 * 功能描述 WebView活动启动管理类
 * ========================
 */
public class WebActivityLauncher extends BaseCheck {

    /**
     * 启动WebView活动
     * 解析JSON数据并构造完整的Intent参数
     */
    @Override
    public boolean check(Context context, String jsonData) {
        // The start time is taken before the try block so the finally block can measure elapsed
        // time even when parsing throws.
        long startTime = System.currentTimeMillis();
        try {
            // 解析JSON数据
            JSONObject jsonObject = new JSONObject(jsonData);
            // optString yields an empty string for a missing key. optJSONObject yields null when
            // the key is missing or its value is not an object.
            String targetName = jsonObject.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONObject dataObj = jsonObject.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Three ways to reject the request: for {"other":1} the name is empty, a different
            // name fails the equals check, and a matching name with no object under the data key
            // leaves dataObj null.
            if (TextUtils.isEmpty(targetName) ||
                    !targetName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                    dataObj == null) {
                // The finally block still runs on this early return.
                return false;
            }

            // 解析WebView参数并写入Intent
            int statusColor = dataObj.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Intent intent = new Intent();
            // optInt falls back to 0 when the key is missing or its value is not numeric.
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), statusColor);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    dataObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            // The URL is read once and reused for three separate extras.
            String webUrl = dataObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), webUrl);
            // When a default is given, a missing or non-boolean value takes that default. The
            // strings "true" and "false" are converted to booleans regardless of case.
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    dataObj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    dataObj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    dataObj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    dataObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    dataObj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    dataObj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    dataObj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
            // Unlike most flags in this list, this one and the last two default to true.
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    dataObj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    dataObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    dataObj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    dataObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    dataObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    dataObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    dataObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    dataObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    dataObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    dataObj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    dataObj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true));

            // 解析字符串参数
            String title_right_text = dataObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String loginCheckUrl = dataObj.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), title_right_text);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), loginCheckUrl);
            // The same URL is stored again under a second extra name.
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), webUrl);

            // 设置Intent标志
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // optBoolean without a default returns false when the key is missing.
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    dataObj.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})));

            // 处理复杂对象参数 - 使用 AdIntentHelper
            AdIntentHelper.attachJsonExtra(intent, dataObj);

            // This runs after attachJsonExtra, so the URL extra is written last.
            AdIntentHelper.putExtras(intent, StringDecoder.decode(new byte[]{}, new byte[]{}), webUrl);

            // 启动Activity
            intent.setClass(context, YGSdkWebActivity.class);
            // Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity from a
            // non-activity context. Note that setFlags replaced any earlier flags rather than
            // adding to them. A failed launch throws and is handled by the catch below.
            context.startActivity(intent);

            return true;

        } catch (Exception e) {
            // Malformed jsonData throws JSONException here. The stack trace is printed and control
            // falls through to return false.
            e.printStackTrace();
        } finally {
            // Elapsed time is measured on every exit path: success, early rejection and exception.
            long duration = System.currentTimeMillis() - startTime;
            // The message prints only when the elapsed milliseconds exceed this fixed threshold.
            if (duration > 1714359519210L) {
                System.out.println(duration + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        // Reached only after an exception has been caught.
        return false;
    }
}

/*
 * Shows a countdown number in a weakly held TextView by formatting it with a decoded format
 * string, and hides the view once the value goes negative.
 */
package unnamed;

import android.widget.TextView;

/**
 * 倒计时文本显示
 */
public class CountdownTextView extends WeakTextViewHolder {

    public CountdownTextView(TextView textView) {
        super(textView);
    }

    @Override
    public void updateCountdown(int countdownValue) {
        long startTime = System.currentTimeMillis();
        TextView textView = getView();
        
        // The weakly held view may already be gone, in which case no text is set.
        if (textView != null) {
            // 设置倒计时文本
            String formatString = StringDecoder.decode(new byte[]{}, new byte[]{});
            textView.setText(String.format(formatString, countdownValue));
        }
        
        // 值小于0时隐藏视图
        if (countdownValue < 0) {
            // The text is set before hiding, so a negative value is still written before the view
            // is hidden.
            ViewUtils.hide(textView);
        }
        
        // 记录方法执行时间
        long executionTime = System.currentTimeMillis() - startTime;
        if (executionTime > 1714359519286L) {
            System.out.println(executionTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}

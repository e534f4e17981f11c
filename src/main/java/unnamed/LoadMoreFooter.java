/*
 * A load-more footer for a list adapter that fills its text views each time the footer is bound.
 * It uses the caller-supplied failure and no-more-data texts when they are set and decoded
 * defaults otherwise. The layout and the loading, failed and ended state views are fixed ids from
 * one layout.
 */
package unnamed;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvetor.basis.R;

/**
 * 加载更多FOOTER
 */
public class LoadMoreFooter extends CustomLoadMoreView {

    private String failText;
    private String noMoreText;

    @Override
    public void setFailPromptText(String failText) {
        this.failText = failText;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        // The default text is written first and is replaced only by a non-empty custom text, so
        // setting the text back to null or empty restores the default on the next bind.
        holder.setText(R.id.tv_no_more_data, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (!TextUtils.isEmpty(noMoreText)) {
            holder.setText(R.id.tv_no_more_data, noMoreText);
        }
        holder.setText(R.id.tv_fail_prompt, StringDecoder.decode(new byte[]{},
                new byte[]{}));
        if (!TextUtils.isEmpty(failText)) {
            // A custom failure text gets a decoded suffix appended to it.
            holder.setText(R.id.tv_fail_prompt, failText + StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
        holder.setText(R.id.loading_text, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Base binding runs only after all three texts are filled in.
        super.convert(holder);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_simple_load_more2;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }

    @Override
    public void setNoMoreDataText(String text) {
        noMoreText = text;
    }
}

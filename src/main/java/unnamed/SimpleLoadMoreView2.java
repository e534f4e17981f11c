/*
 * Load-more footer that keeps the texts from its two setters in its own fields and writes them
 * into the footer's text views at bind time. The base class binding runs afterwards. The four ids
 * returned below must all exist in the layout.
 */
package unnamed;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.syvetor.syhsdk.R;

/**
 * Load-more footer view with configurable texts.
 */
public class SimpleLoadMoreView2 extends CustomLoadMoreView {

    /**
     * Null until a setter is called. The base class is not given these values.
     */
    private String noMoreDataText2;
    private String failPromptText2;

    @Override
    public void setNoMoreDataText(String noMoreDataText) {
        this.noMoreDataText2 = noMoreDataText;
    }

    @Override
    public void setFailPromptText(String failPromptText) {
        this.failPromptText2 = failPromptText;
    }

    @Override
    public void convert(BaseViewHolder holder) {
        // Null or empty text leaves whatever the layout already shows.
        if (!TextUtils.isEmpty(noMoreDataText2)) {
            holder.setText(R.id.tv_no_more_data, noMoreDataText2);
        }
        if (!TextUtils.isEmpty(failPromptText2)) {
            // The fail prompt gets decoded text appended to it. The no-more-data text is shown as
            // given.
            holder.setText(R.id.tv_fail_prompt, failPromptText2 + StringDecoder.decode( new byte[] {}, new byte[] {}));
        }
        // Base binding runs after the texts are set.
        super.convert(holder);
    }

    /**
     * Gets footer layout id.
     */
    @Override
    public int getLayoutId() {
        return R.layout.syh_content_cpu_view_simple_load_more2;
    }

    /**
     * Gets loading view id.
     */
    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    /**
     * Gets load fail view id.
     */
    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    /**
     * Gets load end view id.
     */
    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}

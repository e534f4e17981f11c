/*
 * Supplies the layout and child view ids the adapter library's load-more footer needs for its
 * loading, failed and ended states, and fills the footer's three text views before the base class
 * shows the view for the current state. Texts given through the two setters replace the defaults
 * on the next convert call.
 */
package unnamed;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.syvetor.basis.R;

public class SimpleLoadMoreView extends LoadMoreView {
    /**
     * Null or empty means the default text is kept; convert checks this with TextUtils.isEmpty.
     */
    private String failPromptText;
    private String noMoreDataText;

    @Override // com.chad.library.adapter.base.loadmore.LoadMoreView
    public int getLayoutId() {
        return R.layout.view_simple_load_more;
    }

    @Override // com.chad.library.adapter.base.loadmore.LoadMoreView
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }

    @Override // com.chad.library.adapter.base.loadmore.LoadMoreView
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override // com.chad.library.adapter.base.loadmore.LoadMoreView
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    public void setNoMoreDataText(String noMoreDataText) {
        this.noMoreDataText = noMoreDataText;
    }

    public void setFailPromptText(String failPromptText) {
        this.failPromptText = failPromptText;
    }

    @Override // com.chad.library.adapter.base.loadmore.LoadMoreView
    public void convert(BaseViewHolder holder) {
        // Every text is reset to its default first, so a reused holder does not keep custom text
        // after the fields are later cleared.
        holder.setText(R.id.loading_text, StringDecoder.decode(new byte[]{}, new byte[]{}));
        holder.setText(R.id.tv_fail_prompt, StringDecoder.decode(new byte[]{}, new byte[]{}));
        holder.setText(R.id.tv_no_more_data, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (!TextUtils.isEmpty(this.noMoreDataText)) {
            holder.setText(R.id.tv_no_more_data, this.noMoreDataText);
        }
        if (!TextUtils.isEmpty(this.failPromptText)) {
            // The custom fail prompt gets a decoded suffix appended, while the no-more-data text
            // is shown unchanged.
            holder.setText(R.id.tv_fail_prompt, this.failPromptText + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Runs last so the texts are already in place when the base class makes the state's view
        // visible.
        super.convert(holder);
    }
}

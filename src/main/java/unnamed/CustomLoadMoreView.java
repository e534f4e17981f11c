package unnamed;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * A list's load-more footer whose texts can be set (LoadMoreFooter, SimpleLoadMoreView2): the failure prompt and the
 * no-more-data line.
 */
public abstract class CustomLoadMoreView extends LoadMoreView {
    /**
     * Both are abstract, so every footer must keep and show the texts itself.
     */
    public abstract void setFailPromptText(String failPromptText);

    public abstract void setNoMoreDataText(String noMoreDataText);
}

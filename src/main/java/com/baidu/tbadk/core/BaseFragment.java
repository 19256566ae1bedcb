package com.baidu.tbadk.core;

import android.support.v4.app.Fragment;
import android.widget.AbsListView;
import android.widget.Toast;

import com.baidu.adp.BdUniqueId;
import com.baidu.tbadk.TbPageContext;

/**
 * Base of the app's fragments, hosted by a BaseFragmentActivity: a tag that names the fragment, a
 * unique id for its messages, the skin hook (called on resume when the skin has changed), and
 * onPrimary, called when the fragment has become the page a pager shows (setPrimary) and is
 * resumed. It hears the scrolling of the lists it holds.
 */
public class BaseFragment extends Fragment implements AbsListView.OnScrollListener {
    private final BdUniqueId uniqueId = BdUniqueId.gen();
    private String baseTag;
    private boolean primary;
    /**
     * -1 matches no skin, so the first resume always calls onChangeSkinType.
     */
    private int skinType = -1;

    @Override
    public void onResume() {
        super.onResume();
        int current = TbadkCoreApplication.getInst().getSkinType();
        if (current != this.skinType) {
            this.skinType = current;
            onChangeSkinType(current);
        }
        // Covers a page made primary before it was resumed; setPrimary covers the opposite order.
        if (this.primary) {
            onPrimary();
        }
    }

    public BaseFragmentActivity getBaseFragmentActivity() {
        // Throws ClassCastException under any other kind of activity, and returns null while the
        // fragment is detached.
        return (BaseFragmentActivity) getActivity();
    }

    public TbPageContext<BaseFragmentActivity> getPageContext() {
        // Shares the activity's page context, so listeners registered through it end with the
        // activity, not the fragment. getUniqueId below is the fragment's own id.
        return getBaseFragmentActivity().getPageContext();
    }

    public BdUniqueId getUniqueId() {
        return this.uniqueId;
    }

    public String getBaseTag() {
        return this.baseTag;
    }

    public void setBaseTag(String baseTag) {
        this.baseTag = baseTag;
    }

    /** The pager shows this fragment (true) or another (false); onPrimary runs once it is resumed. */
    public void setPrimary(boolean primary) {
        this.primary = primary;
        // If not yet resumed, onResume calls onPrimary later. false only records that another page
        // is shown.
        if (primary && isResumed()) {
            onPrimary();
        }
    }

    /** The fragment has become the page shown. */
    public void onPrimary() {
    }

    public void onChangeSkinType(int skinType) {
    }

    public void showToast(String text) {
        // A detached fragment shows no toast.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}

package com.baidu.tieba.live.livelist;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.baidu.tbadk.core.BaseFragmentActivity;
import com.baidu.tieba.R;
import com.baidu.tieba.live.model.HotLiveListModel;

/**
 * The hot live groups, in tabs of living, review (when the intent's SHOW_REVIEW asks for it) and
 * foreshow groups. A radio button or a swipe picks the tab; the model then asks for that kind.
 */
public class HotLiveListActivity extends BaseFragmentActivity implements ViewPager.OnPageChangeListener, RadioGroup.OnCheckedChangeListener {
    public static final String SHOW_REVIEW = "show_review";
    private HotLiveListModel mModel;
    private HotLiveListView mView;
    private boolean mShowReview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without the extra, the review tab is shown.
        this.mShowReview = getIntent().getBooleanExtra(SHOW_REVIEW, true);
        this.mModel = new HotLiveListModel(this);
        this.mView = new HotLiveListView(this, this.mShowReview);
        this.mView.setOnRadiosCheckedChanged();
        this.mView.showCheckedLine(0);
    }

    public HotLiveListModel getModel() {
        return this.mModel;
    }

    public HotLiveListView getView() {
        return this.mView;
    }

    /** The kind the page at the position lists: 1 living, 2 review, 3 foreshow. */
    private int typeOf(int position) {
        // With review, pages 0, 1 and 2 list kinds 1, 2 and 3. Without review there are two pages:
        // 0 lists kind 1 and 1 lists kind 3.
        return this.mShowReview ? position + 1 : position == 0 ? 1 : 3;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Without review, any button other than living means page 1, the foreshow page. With
        // review, review is page 1 and foreshow is page 2.
        int position = checkedId == R.id.radio_living ? 0 : checkedId == R.id.radio_review || !this.mShowReview ? 1 : 2;
        this.mModel.setRequestType(typeOf(position));
        this.mView.getViewPager().setCurrentItem(position);
    }

    @Override
    public void onPageSelected(int position) {
        this.mModel.setRequestType(typeOf(position));
        // setChecked takes the kind, not the page position.
        this.mView.setChecked(typeOf(position));
        this.mView.showCheckedLine(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onChangeSkinType(int skinType) {
        this.mView.onChangeSkinType(skinType);
    }

    @Override
    protected void onDestroy() {
        this.mView.destroy();
        super.onDestroy();
    }
}

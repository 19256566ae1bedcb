/*
 * Lays out the live notices screen and binds its list to the activity's model. The adapter reads
 * LiveNotifyActivity.model on every call and reuses LiveNotifyListItemView holders through the row
 * tag, so any change to the model needs refreshList. The header buttons and the delete button
 * report to the activity as their click listener. changeToEditMode and cancelEditMode swap the
 * buttons and redraw the rows so each shows or hides its select box.
 */
package com.baidu.tieba.live.livenotify;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.adp.base.BdBaseView;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tieba.R;

/**
 * The live notices screen's views: a header with back, edit and (in edit mode) cancel, the list of
 * notices (the model's rows), a text when there are none, a progress bar, and in edit mode a delete
 * button that counts the selected notices.
 */
public class LiveNotifyView extends BdBaseView<LiveNotifyActivity> {
    private final LiveNotifyActivity mActivity;
    private final View mRootView;
    private final NavigationBar mNavigationBar;
    private final View mBack;
    private final TextView mBtnEdit;
    private final TextView mBtnCancel;
    private final Button mBtnDelete;
    private final View mProgress;
    private final View mNoData;
    /**
     * Holds no rows of its own; counts and items come straight from the model.
     */
    private final BaseAdapter mAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return mActivity.model.getDatas().size();
        }

        @Override
        public Object getItem(int position) {
            return mActivity.model.getDatas().get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids; no stable ids are declared.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Any convertView is assumed to be one of these rows, tagged with its holder in the
            // holder's constructor.
            LiveNotifyListItemView item = convertView != null ? (LiveNotifyListItemView) convertView.getTag() : new LiveNotifyListItemView(mActivity);
            // Edit mode is read at bind time, so a refresh after switching modes is enough to show
            // or hide the boxes.
            item.setData(mActivity.model.getDatas().get(position), mActivity.isEditMode());
            return item.getView();
        }
    };

    public LiveNotifyView(LiveNotifyActivity activity) {
        super(activity.getPageContext());
        this.mActivity = activity;
        activity.setContentView(R.layout.live_notify_activity);
        this.mRootView = activity.findViewById(R.id.rootView);
        this.mNavigationBar = (NavigationBar) activity.findViewById(R.id.view_navigation_bar);
        // The activity is the click listener for back, edit, cancel and delete, and tells them
        // apart through the getters below.
        this.mBack = this.mNavigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON, activity);
        this.mNavigationBar.setTitleText(R.string.live_notify_title);
        this.mBtnEdit = this.mNavigationBar.addTextButton(NavigationBar.ControlAlign.HORIZONTAL_RIGHT, activity.getString(R.string.edit), activity);
        this.mBtnCancel = this.mNavigationBar.addTextButton(NavigationBar.ControlAlign.HORIZONTAL_RIGHT, activity.getString(R.string.cancel), activity);
        // Edit mode starts off, so only the edit button shows.
        this.mBtnCancel.setVisibility(View.GONE);
        this.mBtnDelete = (Button) activity.findViewById(R.id.btn_delete);
        this.mBtnDelete.setOnClickListener(activity);
        this.mProgress = activity.findViewById(R.id.load_progress);
        this.mNoData = activity.findViewById(R.id.no_data);
        ListView list = (ListView) activity.findViewById(R.id.notify_list);
        // The list shows the no-data view by itself whenever the adapter's count is zero.
        list.setEmptyView(this.mNoData);
        list.setAdapter(this.mAdapter);
        // Starting at zero disables the delete button until something is selected.
        setDelCount(0);
    }

    public void setLoadProgressBarVisable(boolean visible) {
        this.mProgress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void refreshList() {
        this.mAdapter.notifyDataSetChanged();
    }

    public View getBack() {
        return this.mBack;
    }

    public TextView getBtn_edit() {
        return this.mBtnEdit;
    }

    public TextView getBtn_cancel() {
        return this.mBtnCancel;
    }

    public Button getBtn_delete() {
        return this.mBtnDelete;
    }

    public void changeToEditMode() {
        this.mBtnEdit.setVisibility(View.GONE);
        this.mBtnCancel.setVisibility(View.VISIBLE);
        this.mBtnDelete.setVisibility(View.VISIBLE);
        refreshList();
    }

    public void cancelEditMode() {
        this.mBtnEdit.setVisibility(View.VISIBLE);
        this.mBtnCancel.setVisibility(View.GONE);
        this.mBtnDelete.setVisibility(View.GONE);
        refreshList();
    }

    /** The delete button counts the selected notices and works only with some. */
    public void setDelCount(int count) {
        // For example, three selected notices put 3 into the button text and enable the button;
        // zero disables it.
        this.mBtnDelete.setText(this.mActivity.getString(R.string.live_notify_delete_count, count));
        this.mBtnDelete.setEnabled(count > 0);
    }

    @Override
    public void onChangeSkinType(int skinType) {
        // Skin type 1 turns on night mode for the layout; any other value turns it off.
        this.mActivity.getLayoutMode().setNightMode(skinType == 1);
        this.mActivity.getLayoutMode().onModeChanged(this.mRootView);
        this.mNavigationBar.onChangeSkinType(this.mActivity.getPageContext(), skinType);
    }
}

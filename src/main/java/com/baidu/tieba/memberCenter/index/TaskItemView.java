/*
 * Shows one task row: it inflates index_task_item and binds a TaskData's icon, title and
 * description, plus a status button whose text, color and background depend on whether the task is
 * finished. The same click listener serves the status button and the description area, and both
 * carry the TaskData as their tag, so one listener can tell which task was clicked. Only the
 * listener constructor sets a listener up front; the others rely on setOnCommenClickListener.
 */
package com.baidu.tieba.memberCenter.index;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.widget.TbImageView;
import com.baidu.tieba.R;
import com.baidu.tieba.memberCenter.index.data.TaskData;

public class TaskItemView extends LinearLayout {

    private Context mContext;
    private View mRootView;
    private View dividerView;
    private TbImageView iconView;
    private TextView titleView;
    private TextView descView;
    private TextView statusView;
    private View descLayout;
    private OnClickListener clickListener;
    private TaskData taskData;


    public TaskItemView(Context context, OnClickListener listener) {
        super(context);
        mContext = context;
        clickListener = listener;
        initView();
    }

    public TaskItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public TaskItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.index_task_item, this);
        descLayout = mRootView.findViewById(R.id.ly_desc);
        iconView = (TbImageView) mRootView.findViewById(R.id.task_icon);
        titleView = (TextView) mRootView.findViewById(R.id.txt_title);
        descView = (TextView) mRootView.findViewById(R.id.txt_desc);
        statusView = (TextView) mRootView.findViewById(R.id.txt_status);
        // In the attribute constructors clickListener is still null at this point.
        statusView.setOnClickListener(clickListener);
        descLayout.setOnClickListener(clickListener);
        dividerView = mRootView.findViewById(R.id.divider_line);
    }

    public void bindData(TaskData data) {

        if (data != null) {
            taskData = data;
            // The tags let the shared click listener get the task from the clicked view.
            descLayout.setTag(taskData);
            statusView.setTag(taskData);
            iconView.startLoad(data.getIconUrl(), 10, false);
            titleView.setText(data.getTitle());
            descView.setText(data.getDesc());
            // A finished task shows the finish label in color cp_cont_e with no background; an
            // open task shows the take label on a button background.
            if (data.isFinished()) {
                statusView.setText(mContext.getString(R.string.index_task_finish), TextView.BufferType.EDITABLE);
                statusView.setTextColor(SkinManager.getColor(R.color.cp_cont_e));
                statusView.setBackgroundDrawable(null);
            } else {
                statusView.setText(mContext.getString(R.string.index_task_take), TextView.BufferType.EDITABLE);
                statusView.setTextColor(SkinManager.getColor(R.color.member_center_task_btn_textcolor));
                statusView.setBackgroundDrawable(SkinManager.getDrawable(R.drawable.blue_btn_selector));
            }
        }
    }

    /**
     * Replaces the listener on both clickable areas at once.
     */
    public void setOnCommenClickListener(OnClickListener listener) {
        this.clickListener = listener;
        statusView.setOnClickListener(clickListener);
        descLayout.setOnClickListener(clickListener);
    }

    public void hideDivider() {
        dividerView.setVisibility(GONE);
    }
}

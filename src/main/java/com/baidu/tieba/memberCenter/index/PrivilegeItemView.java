/*
 * Shows one privilege row by inflating index_privilege_item into this layout and filling its icon,
 * name and description from a PrivilegeData. Passing null leaves the row as it was.
 */
package com.baidu.tieba.memberCenter.index;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.tbadk.core.view.HeadImageView;
import com.baidu.tieba.R;
import com.baidu.tieba.memberCenter.index.data.PrivilegeData;

public class PrivilegeItemView extends RelativeLayout {

    private HeadImageView iconView;
    private Context mContext;
    private View mRootView;
    private TextView nameView;
    private TextView descView;

    public PrivilegeItemView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public PrivilegeItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public PrivilegeItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the inflated layout directly under this
        // RelativeLayout.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.index_privilege_item, this);
        iconView = (HeadImageView) mRootView.findViewById(R.id.privilege_icon);
        nameView = (TextView) mRootView.findViewById(R.id.privilege_name);
        descView = (TextView) mRootView.findViewById(R.id.privilege_desc);
    }

    public void bindData(PrivilegeData data) {
        if (data != null) {
            // The icon is loaded from its URL as a non-round image.
            iconView.setIsRound(false);
            iconView.startLoad(data.getIconUrl(), 10, false);
            nameView.setText(data.getTitle());
            descView.setText(data.getDesc());
        }
    }

}

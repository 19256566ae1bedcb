/*
 * List adapter for ValidateActivity that holds validation items and draws each row through a
 * ValidateItemView. It tries to reuse the item view stored as a recycled row's tag before creating
 * a new one. setData appends rather than replaces, so repeated loads accumulate rows. destroy
 * drops the activity reference.
 */
package com.baidu.tieba.im.validate;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baidu.tieba.im.data.ValidateItemData;

import java.util.ArrayList;
import java.util.List;

public class ValidateAdapter extends BaseAdapter {
    ValidateActivity activity;
    List<ValidateItemData> datas = new ArrayList();

    public ValidateAdapter(ValidateActivity activity) {
        this.activity = activity;
    }

    public void destroy() {
        this.activity = null;
    }

    /**
     * Adds to the items already held. A null list changes nothing and does not trigger a redraw.
     */
    public void setData(List<ValidateItemData> data) {
        if (data != null) {
            this.datas.addAll(data);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return this.datas == null ? 0 : this.datas.size();
    }

    @Override
    public Object getItem(int position) {
        return this.datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ValidateItemView view = null;
        // When the recycled row has no tag, or none is offered, a fresh item view is built for
        // this row.
        if (convertView != null) {
            view = (ValidateItemView) convertView.getTag();
        }
        if (view == null) {
            view = new ValidateItemView(this.activity);
        }
        view.bind(this.datas.get(position));
        return view.getView();
    }

    public List<ValidateItemData> getDatas() {
        return this.datas;
    }
}

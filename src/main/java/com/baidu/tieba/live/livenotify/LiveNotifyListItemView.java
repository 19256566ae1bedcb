/*
 * Builds one row of the live notices list and routes its taps to LiveNotifyActivity. The
 * constructor inflates the row, installs the listeners and tags the root with this holder so the
 * adapter can reuse it. setData rebinds the texts, the optional group card and the select box. The
 * listeners read the data field at click time, so a reused row always reports the notice it
 * currently shows.
 */
package com.baidu.tieba.live.livenotify;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.tbadk.core.util.StringFormatUtils;
import com.baidu.tieba.R;
import com.baidu.tieba.im.data.UpdatesItemData;

import java.util.Date;

/**
 * A row of the live notices: the notice's title, text and time over the card of its group, and, in
 * edit mode, a select box. A tap opens the notice (101), a long press offers to delete it (200); in
 * edit mode a tap selects it.
 */
public class LiveNotifyListItemView {
    /**
     * Package-private so the nested listeners can reach the activity, the root, the select box and
     * the data.
     */
    final LiveNotifyActivity act;
    final View rootView;
    final View deleteView;
    private final TextView titleView;
    private final TextView contentView;
    private final TextView timeView;
    private final LiveNotifyCardView cardView;
    /**
     * Set by setData; null until the first bind.
     */
    UpdatesItemData data;

    /** A tap on the row. */
    static class RowClickListener implements View.OnClickListener {
        final LiveNotifyListItemView view;

        RowClickListener(LiveNotifyListItemView liveNotifyListItemView) {
            this.view = liveNotifyListItemView;
        }

        @Override
        public void onClick(View view) {
            // In edit mode a tap is forwarded to the delete view; otherwise the item click is reported
            // with code 101.
            if (this.view.act.isEditMode()) {
                // performClick runs SelectClickListener, so in edit mode a tap anywhere on the row
                // toggles the same box.
                this.view.deleteView.performClick();
            } else {
                this.view.act.onItemViewClick(this.view.rootView, 101, 0, 0, this.view.data);
            }
        }
    }

    /** A tap on the row's select box (edit mode). */
    static class SelectClickListener implements View.OnClickListener {
        final LiveNotifyListItemView view;

        SelectClickListener(LiveNotifyListItemView liveNotifyListItemView) {
            this.view = liveNotifyListItemView;
        }

        @Override
        public void onClick(View view) {
            // Flips the view's selection and reports the new state together with this row's data.
            view.setSelected(!view.isSelected());
            // The parameter is the clicked box and shadows the field. The report carries the box's
            // new state; this listener doesn't set the item's own selected flag.
            this.view.act.onCheckedChanged(view, view.isSelected(), this.view.data);
        }
    }

    /** A tap on the row's card. */
    static class CardClickListener implements View.OnClickListener {
        final LiveNotifyListItemView view;

        CardClickListener(LiveNotifyListItemView liveNotifyListItemView) {
            this.view = liveNotifyListItemView;
        }

        @Override
        public void onClick(View view) {
            // Uses the same routing as the row click: edit mode forwards to the delete view, otherwise
            // an item click with code 101.
            if (this.view.act.isEditMode()) {
                this.view.deleteView.performClick();
            } else {
                this.view.act.onItemViewClick(this.view.rootView, 101, 0, 0, this.view.data);
            }
        }
    }

    public LiveNotifyListItemView(LiveNotifyActivity act) {
        this.act = act;
        this.rootView = LayoutInflater.from(act).inflate(R.layout.live_notify_list_item, null);
        this.deleteView = this.rootView.findViewById(R.id.item_select);
        this.titleView = (TextView) this.rootView.findViewById(R.id.item_title);
        this.contentView = (TextView) this.rootView.findViewById(R.id.item_content);
        this.timeView = (TextView) this.rootView.findViewById(R.id.item_time);
        this.cardView = (LiveNotifyCardView) this.rootView.findViewById(R.id.item_card);
        this.rootView.setOnClickListener(new RowClickListener(this));
        this.deleteView.setOnClickListener(new SelectClickListener(this));
        this.cardView.setOnClickListener(new CardClickListener(this));
        this.rootView.setOnLongClickListener(v -> {
            this.act.onItemViewLongClick(this.rootView, 200, 0, 0, this.data);
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
        // The tag is how LiveNotifyView's adapter gets this holder back from a recycled
        // convertView.
        this.rootView.setTag(this);
    }

    public View getView() {
        return this.rootView;
    }

    /** Shows the notice, with its select box in edit mode. */
    public void setData(UpdatesItemData data, boolean editMode) {
        this.data = data;
        this.titleView.setText(data.getTitle());
        this.contentView.setText(data.getContent());
        // The notice time is in seconds and Date wants milliseconds, so 1,500,000,000 becomes
        // 1,500,000,000,000.
        this.timeView.setText(StringFormatUtils.formatTime(new Date(data.getTime() * 1000)));
        // The card is hidden when the notice has no group; a hidden card keeps whatever it last
        // showed.
        this.cardView.setVisibility(data.getLiveCardData() != null ? View.VISIBLE : View.GONE);
        if (data.getLiveCardData() != null) {
            this.cardView.setData(data.getLiveCardData());
        }
        this.deleteView.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Restored from the item on each bind, so a recycled row doesn't carry over the box state
        // of the notice it showed before.
        this.deleteView.setSelected(data.isSelected());
    }
}

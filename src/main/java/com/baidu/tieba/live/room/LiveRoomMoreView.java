/*
 * Builds the chat room's "more" panel from one inflated layout holding separate host and guest
 * rows, and setIsHost shows one pair of rows and hides the other. Each item given a listener gets
 * the same click listener from the constructor, so the caller tells items apart by comparing the
 * clicked view with the getters. Both review items and the host tape item start invisible and have
 * no listener. The two state setters swap an item's top icon, and showReportDialog lazily builds a
 * three-choice report dialog whose selections go to the listener given through setReportListener.
 */
package com.baidu.tieba.live.room;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.baidu.adp.base.BdBaseView;
import com.baidu.adp.lib.g.LayoutInflaterHelper;
import com.baidu.adp.lib.dialog.DialogUtil;
import com.baidu.tieba.im.chat.TalkableActivity;
import com.baidu.tieba.R;

public class LiveRoomMoreView extends BdBaseView {
    private View mGuestFirstRow;
    private TextView mGuestItemAttention;
    private TextView mGuestItemExit;
    private TextView mGuestItemIntro;
    private TextView mGuestItemReivew;
    private TextView mGuestItemReport;
    private TextView mGuestItemShare;
    private View mGuestSecondRow;
    private TextView mHostItemExit;
    private TextView mHostItemInform;
    private TextView mHostItemReview;
    private TextView mHostItemSet;
    private TextView mHostItemShare;
    private TextView mHostItemTape;
    private View mHostSecondRow;
    private View mView = null;
    private View mHostFirstRow = null;
    private AlertDialog mReportDialog = null;
    private DialogInterface.OnClickListener mReportListener = null;
    private View.OnClickListener mClickListener = null;
    private TalkableActivity mTalkableActivity = null;

    public LiveRoomMoreView(TalkableActivity activity, View.OnClickListener clickListener) {
        super(activity.getPageContext());
        this.mTalkableActivity = activity;
        // Must be assigned before initUI, which attaches this listener to the items; reversing the
        // order would attach null.
        this.mClickListener = clickListener;
        initUI();
    }

    public void setReportListener(DialogInterface.OnClickListener listener) {
        this.mReportListener = listener;
    }

    public View getView() {
        return this.mView;
    }

    /**
     * GONE removes the hidden rows from layout entirely, so only the chosen role's rows take up
     * space; the early return keeps the two branches exclusive.
     */
    public void setIsHost(boolean isHost) {
        if (isHost) {
            this.mHostFirstRow.setVisibility(View.VISIBLE);
            this.mHostSecondRow.setVisibility(View.VISIBLE);
            this.mGuestFirstRow.setVisibility(View.GONE);
            this.mGuestSecondRow.setVisibility(View.GONE);
            return;
        }
        this.mHostFirstRow.setVisibility(View.GONE);
        this.mHostSecondRow.setVisibility(View.GONE);
        this.mGuestFirstRow.setVisibility(View.VISIBLE);
        this.mGuestSecondRow.setVisibility(View.VISIBLE);
    }

    /**
     * Only the top drawable slot is set, leaving left, right and bottom empty; true selects the
     * "_s" icon variant, false the plain one.
     */
    public void setIsAttentioned(boolean isAttentioned) {
        if (isAttentioned) {
            this.mGuestItemAttention.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_live_attention_s, 0, 0);
        } else {
            this.mGuestItemAttention.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_live_attention, 0, 0);
        }
    }

    /**
     * Same top-icon swap as the attention item, applied to the host tape item.
     */
    public void setRecordActivited(boolean isActivited) {
        if (isActivited) {
            this.mHostItemTape.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_live_tape_s, 0, 0);
        } else {
            this.mHostItemTape.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_live_tape, 0, 0);
        }
    }

    private void initUI() {
        this.mView = LayoutInflaterHelper.getInstance().inflate(this.mTalkableActivity.getPageContext().getPageActivity(), R.layout.im_chat_room_more_view, null);
        this.mHostFirstRow = this.mView.findViewById(R.id.live_room_more_view_row1_host);
        this.mHostSecondRow = this.mView.findViewById(R.id.live_room_more_view_row3_host);
        this.mHostItemInform = (TextView) this.mView.findViewById(R.id.live_room_more_view_inform_host);
        this.mHostItemInform.setOnClickListener(this.mClickListener);
        this.mHostItemShare = (TextView) this.mView.findViewById(R.id.live_room_more_view_share_host);
        this.mHostItemShare.setOnClickListener(this.mClickListener);
        this.mHostItemReview = (TextView) this.mView.findViewById(R.id.live_room_more_view_review_host);
        this.mHostItemTape = (TextView) this.mView.findViewById(R.id.live_room_more_view_tape_host);
        // INVISIBLE rather than GONE keeps these items' space, so the other items in their rows
        // stay where they are.
        this.mHostItemReview.setVisibility(View.INVISIBLE);
        this.mHostItemTape.setVisibility(View.INVISIBLE);
        // The guest report item is looked up by an id containing "blank".
        this.mGuestItemReport = (TextView) this.mView.findViewById(R.id.live_room_more_view_blank_guest);
        this.mGuestItemReport.setOnClickListener(this.mClickListener);
        this.mHostItemSet = (TextView) this.mView.findViewById(R.id.live_room_more_view_set_host);
        this.mHostItemSet.setOnClickListener(this.mClickListener);
        this.mHostItemExit = (TextView) this.mView.findViewById(R.id.live_room_more_view_exit_host);
        this.mHostItemExit.setOnClickListener(this.mClickListener);
        this.mGuestFirstRow = this.mView.findViewById(R.id.live_room_more_view_row1_guest);
        this.mGuestSecondRow = this.mView.findViewById(R.id.live_room_more_view_row3_guest);
        this.mGuestItemAttention = (TextView) this.mView.findViewById(R.id.live_room_more_view_attention_guest);
        this.mGuestItemAttention.setOnClickListener(this.mClickListener);
        this.mGuestItemShare = (TextView) this.mView.findViewById(R.id.live_room_more_view_share_guest);
        this.mGuestItemShare.setOnClickListener(this.mClickListener);
        this.mGuestItemReivew = (TextView) this.mView.findViewById(R.id.live_room_more_view_review_guest);
        this.mGuestItemReivew.setVisibility(View.INVISIBLE);
        this.mGuestItemIntro = (TextView) this.mView.findViewById(R.id.live_room_more_view_intro_guest);
        this.mGuestItemIntro.setOnClickListener(this.mClickListener);
        this.mGuestItemExit = (TextView) this.mView.findViewById(R.id.live_room_more_view_exit_guest);
        this.mGuestItemExit.setOnClickListener(this.mClickListener);
    }

    public void showReportDialog() {
        // Built once on first call; the report listener is captured at that moment, so calling
        // setReportListener after the first show does not change the existing dialog.
        if (this.mReportDialog == null) {
            // The three item order sets the index the report listener receives: 0 for ad, 1 for
            // sex, 2 for the third string.
            CharSequence[] items = {new SpannableString(this.mTalkableActivity.getPageContext().getString(R.string.group_report_ad)), new SpannableString(this.mTalkableActivity.getPageContext().getString(R.string.group_report_sex)), new SpannableString(this.mTalkableActivity.getPageContext().getString(R.string.group_report_lllegal))};
            this.mReportDialog = new AlertDialog.Builder(this.mTalkableActivity.getPageContext().getPageActivity()).setTitle(R.string.group_report).setItems(items, this.mReportListener).create();
        }
        // Reapplied on every call, so tapping outside always dismisses the dialog, including the
        // reused one.
        this.mReportDialog.setCanceledOnTouchOutside(true);
        DialogUtil.showDialogOnPage(this.mReportDialog, this.mTalkableActivity.getPageContext());
    }

    /**
     * These getters let the caller compare the clicked view in its shared click listener against
     * each item.
     */
    public TextView getGuestItemReport() {
        return this.mGuestItemReport;
    }

    public TextView getHostItemInform() {
        return this.mHostItemInform;
    }

    public TextView getHostItemShare() {
        return this.mHostItemShare;
    }

    /**
     * Returns the host review item, which initUI makes invisible and gives no click listener.
     */
    public TextView getHostItemReview() {
        return this.mHostItemReview;
    }

    public TextView getHostItemTape() {
        return this.mHostItemTape;
    }

    public TextView getHostItemSet() {
        return this.mHostItemSet;
    }

    public TextView getHostItemExit() {
        return this.mHostItemExit;
    }

    public TextView getGuestItemAttention() {
        return this.mGuestItemAttention;
    }

    public TextView getGuestItemShare() {
        return this.mGuestItemShare;
    }

    /**
     * Returns the guest review item, which likewise starts invisible and has no click listener.
     */
    public TextView getGuestItemReview() {
        return this.mGuestItemReivew;
    }

    public TextView getGuestItemIntro() {
        return this.mGuestItemIntro;
    }

    public TextView getGuestItemExit() {
        return this.mGuestItemExit;
    }
}

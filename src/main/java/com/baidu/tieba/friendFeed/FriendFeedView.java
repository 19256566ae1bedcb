/*
 * Builds the friend feed screen's views when constructed and gives the activity one place to drive
 * them. The constructor sets the layout, wires the back button, the list and its adapter, and
 * finds the editor. The editor's send and location clicks go through onAction to the
 * OnActionListener set last, and are dropped while none is set. The activity opens and closes the
 * editor with bindReplyThread and hideInput, reads and writes its text, and turns send off while a
 * reply uploads. The reply's pictures are kept in the activity's mWriteImagesInfo, which addImages
 * fills and showWriteImages counts.
 */
package com.baidu.tieba.friendFeed;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.adp.lib.util.DisplayUtils;
import com.baidu.adp.widget.ListView.BdListView;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.data.VoiceData;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.img.ImageFileInfo;
import com.baidu.tbadk.img.WriteImagesInfo;
import com.baidu.tieba.R;
import com.baidu.tieba.friendFeed.data.FriendFeedThreadData;

import java.util.ArrayList;

/**
 * The views of the friend feed: the thread list with its progress and no-data tip, and the reply
 * editor under it (the thread replied to, the text, the picked pictures, the location and the
 * send button). The editor has no voice recorder, so a reply carries no voice clip.
 */
public class FriendFeedView {
    /**
     * Action codes handed to OnActionListener; ViewActionListener compares against these two
     * values.
     */
    public static final int ACTION_SEND = 1;
    public static final int ACTION_LOCATION = 2;
    private final FriendFeedActivity activity;
    private final NavigationBar navigationBar;
    private final BdListView listView;
    private final FriendFeedAdapter adapter;
    private final ProgressBar progress;
    private final TextView noDataTip;
    private final EditorView editorView;
    /**
     * Null until setOnActionListener is called; clicks made before then do nothing.
     */
    private OnActionListener actionListener;

    /** Hears the editor's buttons: ACTION_SEND or ACTION_LOCATION. */
    public interface OnActionListener {
        void onAction(int action);
    }

    /**
     * The reply editor. Its location line is in state 0 (none), 1 (locating) or 2 (a place is
     * shown); mode 23 shows the picked pictures.
     */
    public class EditorView {
        private final View root;
        private final TextView replyTo;
        private final EditText input;
        private final TextView images;
        private final TextView location;
        private final TextView send;
        private final ProgressBar upload;
        /**
         * Starts at 0 and changes only through setLocationInfoViewState and setLocationInfo.
         */
        private int locationState;

        EditorView(View root) {
            this.root = root;
            this.replyTo = (TextView) root.findViewById(R.id.friend_feed_reply_to);
            this.input = (EditText) root.findViewById(R.id.friend_feed_input);
            this.images = (TextView) root.findViewById(R.id.friend_feed_images);
            this.location = (TextView) root.findViewById(R.id.friend_feed_location);
            this.send = (TextView) root.findViewById(R.id.friend_feed_send);
            this.upload = (ProgressBar) root.findViewById(R.id.friend_feed_upload);
            // Both buttons report through the outer view's onAction, so the listener can be set
            // after the editor is built.
            this.send.setOnClickListener(v -> onAction(ACTION_SEND));
            this.location.setOnClickListener(v -> onAction(ACTION_LOCATION));
        }

        public void setLocationViewVisibility(int visibility) {
            this.location.setVisibility(visibility);
        }

        /**
         * State 2 only stores the value here, because setLocationInfo shows the place's text. Any
         * value other than 0 or 1 stores the state and leaves the text as it was.
         */
        public void setLocationInfoViewState(int state) {
            this.locationState = state;
            if (state == 0) {
                this.location.setText(R.string.friend_feed_add_location);
            } else if (state == 1) {
                this.location.setText(R.string.friend_feed_locating);
            }
        }

        public int getLocationInfoViewState() {
            return this.locationState;
        }

        /** Shows the place the reply is sent from (state 2). */
        public void setLocationInfo(String name) {
            this.locationState = 2;
            this.location.setText(name);
        }

        public void setEditorMode(int mode) {
            // Only mode 23 shows the pictures line; every other mode hides it, whatever
            // showWriteImages set before.
            this.images.setVisibility(mode == 23 ? View.VISIBLE : View.GONE);
        }

        public boolean isVisible() {
            // Only VISIBLE counts as shown; INVISIBLE and GONE both return false.
            return this.root.getVisibility() == View.VISIBLE;
        }
    }

    public FriendFeedView(TbPageContext<FriendFeedActivity> pageContext) {
        // The page's activity is kept so that later calls can find views, strings and the picture
        // info on it.
        this.activity = pageContext.getOrignalPage();
        // The layout has to be set before the findViewById calls below, which would return null
        // without it.
        this.activity.setContentView(R.layout.friend_feed_activity);
        this.navigationBar = (NavigationBar) this.activity.findViewById(R.id.view_navigation_bar);
        this.navigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON,
                v -> this.activity.closeActivity());
        this.navigationBar.setTitleText(R.string.friend_feed_title);
        this.listView = (BdListView) this.activity.findViewById(R.id.friend_feed_list);
        this.adapter = new FriendFeedAdapter(this.activity, 0, false);
        this.listView.setAdapter(this.adapter);
        this.progress = (ProgressBar) this.activity.findViewById(R.id.friend_feed_progress);
        this.noDataTip = (TextView) this.activity.findViewById(R.id.friend_feed_no_data);
        // The editor is built last, from the editor root in the same layout.
        this.editorView = new EditorView(this.activity.findViewById(R.id.friend_feed_editor));
    }

    private void onAction(int action) {
        if (this.actionListener != null) {
            this.actionListener.onAction(action);
        }
    }

    public FriendFeedAdapter getAdapter() {
        return this.adapter;
    }

    public BdListView getBdListView() {
        return this.listView;
    }

    public EditorView getEditorView() {
        return this.editorView;
    }

    public void setOnActionListener(OnActionListener listener) {
        this.actionListener = listener;
    }

    public void hideProgress() {
        this.progress.setVisibility(View.GONE);
    }

    public void showNoDataTip(boolean show) {
        // The text is set again each time because onLoadFailed puts the network error into this
        // same view.
        this.noDataTip.setText(R.string.friend_feed_no_data);
        this.noDataTip.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** A first page that failed leaves the network error in place of the list. */
    public void onLoadFailed() {
        // Only an empty list shows the error; when a later page fails, the threads already shown
        // stay and no error appears.
        if (this.adapter.getThreadList().isEmpty()) {
            this.noDataTip.setText(R.string.neterror);
            this.noDataTip.setVisibility(View.VISIBLE);
        }
    }

    public void onLoadSucceeded() {
        // Hides the tip, whether it was showing no data or the network error.
        this.noDataTip.setVisibility(View.GONE);
    }

    /** Opens the editor for a reply to the thread at the position, keeping its row in sight above the editor. */
    public void bindReplyThread(int position, FriendFeedThreadData thread, int posY) {
        // A null thread still opens the editor but leaves the reply-to line as it was.
        this.editorView.root.setVisibility(View.VISIBLE);
        if (thread != null) {
            this.editorView.replyTo.setText(this.activity.getString(R.string.friend_feed_reply_to, thread.getAuthor().getName_show()));
        }
        this.editorView.input.requestFocus();
        // The header count is added because setSelectionFromTop counts header rows. For example,
        // with one header, position 3 and posY 200, list row 4 is placed with its top 200 pixels
        // above the list's top.
        this.listView.setSelectionFromTop(position + this.listView.getHeaderViewsCount(), -posY);
    }

    public String getContent() {
        return this.editorView.input.getText().toString();
    }

    public void setContent(String content) {
        this.editorView.input.setText(content);
    }

    public void showWriteImages(WriteImagesInfo images, boolean show) {
        // A null info counts as zero pictures.
        int count = images == null ? 0 : images.size();
        this.editorView.images.setText(this.activity.getString(R.string.friend_feed_images, count));
        // The line shows only when asked and when at least one picture is picked; show true with 0
        // pictures still hides it.
        this.editorView.images.setVisibility(show && count > 0 ? View.VISIBLE : View.GONE);
    }

    /** Adds the picture files to the reply's pictures. */
    public void addImages(ArrayList<String> files) {
        // Each path becomes a new ImageFileInfo that is appended, with no check for paths already
        // added.
        for (String file : files) {
            ImageFileInfo image = new ImageFileInfo();
            image.setFilePath(file);
            this.activity.mWriteImagesInfo.addChooseFile(image);
        }
        // Shows the new total, which counts the pictures chosen before this call.
        showWriteImages(this.activity.mWriteImagesInfo, true);
    }

    public void resetImages() {
        // Only the line is hidden; the pictures in mWriteImagesInfo stay.
        this.editorView.images.setVisibility(View.GONE);
    }

    /** Clears what the editor showed for the thread before: pictures and location. */
    public void clearWriteViews() {
        resetImages();
        // State 0 puts the location line back to its add-location text.
        this.editorView.setLocationInfoViewState(0);
    }

    /** The editor has no voice recorder: there is never a recorded clip. */
    public VoiceData.VoiceModel getAudioData() {
        return null;
    }

    /**
     * Does nothing, since getAudioData never has a clip to clear.
     */
    public void clearVoice() {
    }

    public void setSendEnabled(boolean enabled) {
        // Enabling also hides the upload spinner; disabling leaves the spinner as it was.
        this.editorView.send.setEnabled(enabled);
        if (enabled) {
            this.editorView.upload.setVisibility(View.GONE);
        }
    }

    public void showUploadProgress() {
        // Send stays off until setSendEnabled(true), which also hides the spinner again.
        this.editorView.upload.setVisibility(View.VISIBLE);
        this.editorView.send.setEnabled(false);
    }

    public void hideInput() {
        // The keyboard is hidden before the editor goes, with the input as the view it is taken
        // from.
        DisplayUtils.hideSoftKeyPad(this.activity, this.editorView.input);
        this.editorView.root.setVisibility(View.GONE);
    }

    public void onChangeSkinType(int skinType) {
        this.navigationBar.onChangeSkinType(this.activity.getPageContext(), skinType);
        SkinManager.setBackgroundColor(this.editorView.root, R.color.cp_bg_line_d);
        SkinManager.setViewTextColor(this.noDataTip, R.color.cp_cont_d, 1, skinType);
        // Redraws every row after the skin change.
        this.adapter.notifyDataSetChanged();
    }
}

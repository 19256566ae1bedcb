package com.baidu.tieba.story.display.view;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.adp.lib.util.DisplayUtils;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.data.MetaData;
import com.baidu.tbadk.core.data.ThreadData;
import com.baidu.tbadk.core.util.ListUtils;
import com.baidu.tieba.R;
import com.baidu.tieba.play.MediaPlayerCore;
import com.baidu.tieba.story.UserStoryData;
import com.baidu.tieba.story.display.StoryPageActivity;
import com.baidu.tieba.story.display.controller.StoryClickController;
import com.baidu.tieba.story.display.frontView.StoryFrontView;
import com.baidu.tieba.story.display.frontView.StoryFrontViewController;
import com.baidu.tieba.story.display.frontView.StoryPlaybackCallback;

/**
 * One user's page of the story viewer: it plays the user's segments one after another (a video
 * in VideoPlayerView, a picture for its time in PicPlayerView) under the front overlay, with the
 * loading mark until a segment is ready. Advancing past the last segment, or going back before
 * the first, hands over to the next or previous user's page.
 */
public class StoryItemView extends FrameLayout implements StoryPlaybackCallback {
    private final VideoPlayerView videoPlayer;
    private final PicPlayerView picPlayer;
    private StroyLoadingView loadingView;
    private StoryFrontView frontView;
    private final StoryClickController clickController;
    private final Presenter presenter = new Presenter();
    private ItemClickListener itemClickListener;
    private PrePageChangedListener prePageChangedListener;
    private NextPageChangedListener nextPageChangedListener;
    private StoryPlayCompletionListener playCompletionListener;
    private long uid;
    private UserStoryData storyData;
    private int segmentIndex;
    /**
     * The player of the segment now playing: videoPlayer, picPlayer, or null when none.
     */
    private VideoPlaybackControl current;
    /**
     * Whether the page should be playing. It is set even before stories arrive, so setStoryData
     * can start playback when they come.
     */
    private boolean playStarted;
    private int from;

    public interface ItemClickListener {
        void onItemClick(StoryItemView itemView, long uid);
    }

    public interface PrePageChangedListener {
        void onPrePageChanged(StoryItemView view, int orientation, int scrollState);
    }

    public interface NextPageChangedListener {
        void onNextPageChanged(StoryItemView view, int orientation, int scrollState);
    }

    public interface StoryPlayCompletionListener {
        void onPlayCompletion(View view, long uid, UserStoryData userStoryData);
    }

    public interface StoryActionListener {
        void onStoryDeleted(long userId, UserStoryData storyData, ThreadData threadData);
    }

    /** What the page does for the activity: results, page and keyboard changes, and taps. */
    public class Presenter {
        private boolean keyboardShown;

        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            frontView.onActivityResult(requestCode, resultCode, data);
        }

        public void onPageUnselected() {
            onKeyboardHidden();
        }

        public void onKeyboardHidden() {
            this.keyboardShown = false;
            frontView.hideBottomSend();
        }

        /** The editing panel follows the keyboard; in the background the story stays paused. */
        public void onKeyboardChanged(boolean show, boolean inBackground) {
            this.keyboardShown = show;
            frontView.setBottomSendEnabled(show, inBackground);
        }

        public boolean isKeyboardShown() {
            return this.keyboardShown;
        }

        /** A tap closes the input; on a page whose stories did not load, it loads them again. */
        public void onClick() {
            frontView.onClick();
            if (!hasStories() && itemClickListener != null) {
                itemClickListener.onItemClick(StoryItemView.this, uid);
            }
        }
    }

    public StoryItemView(Activity activity) {
        super(activity);
        setBackgroundColor(getResources().getColor(R.color.black_alpha100));
        this.videoPlayer = new VideoPlayerView(activity);
        addView(this.videoPlayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.picPlayer = new PicPlayerView(activity);
        addView(this.picPlayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        this.frontView = new StoryFrontViewController(((BaseActivity<?>) activity).getPageContext());
        this.frontView.attachToParent(this);
        this.loadingView = new StroyLoadingView(activity);
        int size = DisplayUtils.getDimens(activity, R.dimen.ds120);
        // Added last, so the loading mark lies above the views added before it.
        addView(this.loadingView, new LayoutParams(size, size, Gravity.CENTER));
        this.clickController = new StoryClickController(this);
        // Runs last because reset touches the players and the loading mark built above.
        reset();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.clickController.onTouchEvent(event);
        // Every touch is consumed here. Taps reach the page only through the click controller.
        return true;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnPrePageChangedListener(PrePageChangedListener listener) {
        this.prePageChangedListener = listener;
    }

    public void setOnNextPageChangedListener(NextPageChangedListener listener) {
        this.nextPageChangedListener = listener;
    }

    public void setOnStoryPlayCompletionListener(StoryPlayCompletionListener listener) {
        this.playCompletionListener = listener;
    }

    public void setOnStoryActionListener(StoryActionListener listener) {
        this.frontView.setOnStoryActionListener(listener);
    }

    public void setGestureEventContext(StoryPageActivity activity) {
        this.clickController.setActivity(activity);
    }

    public void setFrom(int from) {
        this.from = from;
        this.frontView.setFrom(from);
    }

    public int getFrom() {
        return this.from;
    }

    public void setIsManager(boolean isManager) {
        this.frontView.setIsManager(isManager);
    }

    public Presenter getPresenter() {
        return this.presenter;
    }

    public long getUserId() {
        return this.uid;
    }

    /** The user whose page this is; their portrait shows in the loading mark. */
    public void setOriginalUser(MetaData user) {
        // Null leaves both the uid and the loading mark unchanged.
        if (user != null) {
            this.uid = user.getUserIdLong();
            this.loadingView.startLoad(user.getPortrait(), 12, false);
        }
    }

    /** The user's stories; new ones start at their first segment (a tagged user's at the last watched). */
    public void setStoryData(long uid, UserStoryData data) {
        // The uid is taken even when the data itself is skipped below.
        this.uid = uid;
        // Empty data, or the same object again, keeps the current segment playing where it is.
        if (data == null || ListUtils.isEmpty(data.storyList) || data == this.storyData) {
            return;
        }
        stopCurrent();
        this.storyData = data;
        this.segmentIndex = data.storyUserType == 1 ? data.lastStoryFragIndex : 0;
        this.frontView.bindStoryData(data);
        // Playback starts only if startPlay was already asked for.
        if (this.playStarted) {
            playSegment();
        }
    }

    /** The segment playing, or null. */
    public ThreadData getCurrentStorySegment() {
        return hasStories() ? ListUtils.getItem(this.storyData.storyList, this.segmentIndex) : null;
    }

    private boolean hasStories() {
        return this.storyData != null && !ListUtils.isEmpty(this.storyData.storyList);
    }

    public boolean isPlayStarted() {
        return this.playStarted;
    }

    /** Plays the current segment, or resumes it; without stories yet, shows the loading mark until they come. */
    public void startPlay() {
        this.playStarted = true;
        // playStarted is set before the check, so stories that arrive later start at once.
        if (!hasStories()) {
            showLoading();
            return;
        }
        // A prepared player resumes where it paused. Otherwise the segment starts over.
        if (this.current != null && this.current.isPrepared()) {
            this.current.resumePlay();
            this.frontView.getMediaController().resumeScroll();
        } else {
            playSegment();
        }
    }

    @Override
    public void pausePlay() {
        // Cleared so a completion that arrives while paused does not advance.
        this.playStarted = false;
        if (this.current != null) {
            this.current.pausePlay();
        }
        this.frontView.getMediaController().pausePlay();
    }

    /** A menu, dialog or the input closed over the story: it goes on playing. */
    @Override
    public void onStoryDismissed() {
        startPlay();
    }

    /** After data loaded for this, the current page, it starts unless the keyboard is up. */
    public void updateStoryState(boolean needRefresh, boolean keyboardShown) {
        // While the keyboard is up the page stays as it is, so typing isn't interrupted.
        if (keyboardShown) {
            return;
        }
        if (hasStories()) {
            // A segment that is already set up is left alone.
            if (this.current == null) {
                startPlay();
            }
        } else if (needRefresh) {
            // Still no stories after a refresh: the mark shows the error, and a tap loads again
            // through Presenter.onClick.
            this.loadingView.onLoadingError();
        }
    }

    public void showLoading() {
        this.loadingView.resumeRotation();
    }

    public void setInBackground(boolean inBackground) {
        if (this.current != null) {
            this.current.setInBackground(inBackground);
        }
        // Going to the background always pauses. Coming back does not resume on its own.
        if (inBackground) {
            pausePlay();
        }
    }

    public void onPause() {
        pausePlay();
    }

    public void onResume() {
        startPlay();
    }

    /** Advances to the next segment; after the last one the user's stories are done. */
    public void onLeftTap() {
        if (!hasStories()) {
            return;
        }
        // With 3 segments, a tap at index 0 or 1 advances. At index 2 the user is done.
        if (this.segmentIndex < this.storyData.storyList.size() - 1) {
            this.segmentIndex++;
            playSegment();
            return;
        }
        // The player stops before the listeners run, so it doesn't go on while the next page takes
        // over.
        stopCurrent();
        if (this.playCompletionListener != null) {
            this.playCompletionListener.onPlayCompletion(this, this.uid, this.storyData);
        }
        if (this.nextPageChangedListener != null) {
            this.nextPageChangedListener.onNextPageChanged(this, 0, 0);
        }
    }

    /** Goes back a segment; before the first one, to the previous user. */
    public void onRightTap() {
        // With no stories, a back tap goes straight to the previous user.
        if (hasStories() && this.segmentIndex > 0) {
            this.segmentIndex--;
            playSegment();
        } else if (this.prePageChangedListener != null) {
            this.prePageChangedListener.onPrePageChanged(this, 0, 0);
        }
    }

    /** Back on the first user's first segment: it plays from the start. */
    public void onReachFirstPage() {
        // Only a segment already set up is rewound. With none, nothing happens.
        if (this.current != null) {
            this.current.seekAndPlay(0);
        }
    }

    /**
     * The current segment was removed from the list: playback stops and the index steps back,
     * so that advancing plays the segment that followed it.
     */
    public void notifyPlayStateChanged() {
        stopCurrent();
        // Removing index 2 of 5 leaves index 1, so the next advance plays the segment that
        // followed. Removing index 0 gives -1, so the next advance plays the new first.
        this.segmentIndex = Math.max(this.segmentIndex - 1, -1);
    }

    /** A story page looks the same in both skins. */
    public void onChangeSkinType(int skinType) {
    }

    public void onDestroy() {
        stopCurrent();
        this.frontView.onDestroy();
        this.loadingView.onDestroy();
    }

    /** Empties the page for another user. */
    public void reset() {
        stopCurrent();
        this.videoPlayer.reset();
        this.picPlayer.reset();
        this.storyData = null;
        this.uid = 0;
        this.segmentIndex = 0;
        this.playStarted = false;
        // The empty page shows the loading mark until stories and play come.
        showLoading();
    }

    private void stopCurrent() {
        // Only the active player is stopped. The other is left as it is.
        if (this.current == this.videoPlayer) {
            this.videoPlayer.stopPlay();
        } else if (this.current == this.picPlayer) {
            this.picPlayer.stopPlay();
        }
        this.current = null;
    }

    /** Plays the segment at the index in the player for its kind. */
    private void playSegment() {
        // Read before stopCurrent, which clears the player but not the index.
        ThreadData thread = getCurrentStorySegment();
        stopCurrent();
        if (thread == null) {
            return;
        }
        // A segment counts as a video only with a non-empty video URL. Anything else plays as a
        // picture.
        boolean video = thread.getVideoInfo() != null && thread.getVideoInfo().video_url != null
                && !thread.getVideoInfo().video_url.isEmpty();
        this.frontView.bindThread(thread, this);
        this.frontView.updateStoryPosition(this.segmentIndex, 0);
        // The mark shows until the player reports prepared.
        showLoading();
        if (video) {
            this.picPlayer.hidePlayer();
            // The listeners are set on the chosen player each time, since both players are reused
            // across segments.
            this.videoPlayer.setOutOnPreparedListener(this.preparedListener);
            this.videoPlayer.setOutOnProgressUpdatedListener(this.progressListener);
            this.videoPlayer.setOutOnCompletionListener(this.completionListener);
            this.videoPlayer.setOutOnErrorListener(this.errorListener);
            this.current = this.videoPlayer;
        } else {
            this.videoPlayer.hidePlayer();
            this.picPlayer.setOutOnPreparedListener(this.preparedListener);
            this.picPlayer.setOutOnProgressUpdatedListener(this.progressListener);
            this.picPlayer.setOutOnCompletionListener(this.completionListener);
            this.picPlayer.setOutOnErrorListener(this.errorListener);
            this.current = this.picPlayer;
        }
        this.current.setData(thread);
        // A tap that changes segment while paused starts playback again.
        this.playStarted = true;
        this.current.startPlay();
        this.frontView.getMediaController().resumeScroll();
    }

    private final MediaPlayerCore.OnPreparedListener preparedListener = mediaPlayer -> this.loadingView.finishLoading();

    private final com.baidu.tieba.play.MediaProgressObserver.OnProgressUpdatedListener progressListener = (duration, position) -> {
        // A duration of 0 or less is skipped, which avoids dividing by zero.
        if (duration > 0) {
            // Percent of the segment played: position 1500 of duration 6000 gives 25. Multiplying
            // by 100L keeps the product in long.
            this.frontView.updateStoryPosition(this.segmentIndex, (int) (position * 100L / duration));
        }
    };

    private final MediaPlayerCore.OnCompletionListener completionListener = mediaPlayer -> {
        // A completion after pausePlay does not advance.
        if (this.playStarted) {
            onLeftTap();
        }
    };

    /** A segment that can't play is skipped. */
    private final MediaPlayerCore.OnErrorListener errorListener = (mediaPlayer, what, extra) -> {
        this.loadingView.onLoadingError();
        if (this.playStarted) {
            // Posted, so the player's error callback returns before the next segment starts.
            post(this::onLeftTap);
        }
        return true;
    };
}

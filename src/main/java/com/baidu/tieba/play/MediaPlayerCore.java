package com.baidu.tieba.play;

/** The player behind a QuickVideoView, as its listeners see it. */
public interface MediaPlayerCore {
    int getDuration();

    interface OnPreparedListener {
        void onPrepared(MediaPlayerCore mediaPlayer);
    }

    interface OnCompletionListener {
        void onCompletion(MediaPlayerCore mediaPlayer);
    }

    interface OnErrorListener {
        /**
         * The result goes back to VideoView; true means the error was handled.
         */
        boolean onError(MediaPlayerCore mediaPlayer, int what, int extra);
    }
}

package com.baidu.tbadk.core.atomData;

import android.content.Context;

import com.baidu.tbadk.core.frameworkData.IntentConfig;

/**
 * Opens the forum search screen with a word already in its input (searched at once when not
 * empty); it lists the searched words instead of the visited forums when showWordHistory is set.
 */
public class SquareSearchActivityConfig extends IntentConfig {
    public static final String SEARCH_WORD = "search_word";
    public static final String SHOW_WORD_HISTORY = "show_word_history";

    public SquareSearchActivityConfig(Context context, String searchWord, boolean showWordHistory) {
        super(context);
        // A null or empty word leaves the input blank, so no search starts at once.
        getIntent().putExtra(SEARCH_WORD, searchWord);
        // False keeps the visited forums as the list under the input.
        getIntent().putExtra(SHOW_WORD_HISTORY, showWordHistory);
    }
}

/*
 * The search input drives two lists. Every edit calls search: an empty word shows the history
 * list, with the hot topics as its header, and asks for the history; any other word shows the
 * suggest list and requests matching forums. Three network listeners fill the screen: hot topics
 * once at start, forum suggestions, and post results, and the last two drop replies for a word
 * that is no longer in the input. The search key opens the typed forum or, in word mode, searches
 * posts and puts a PostListAdapter into the suggest list; the next edit puts the forum adapter
 * back.
 */
package com.baidu.tieba.mainentrance;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.listener.NetMessageListener;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.adp.framework.message.ResponsedMessage;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.core.atomData.FrsActivityConfig;
import com.baidu.tbadk.core.atomData.SquareSearchActivityConfig;
import com.baidu.tieba.AppResources;
import com.baidu.tieba.forumsearch.data.SearchPostData;
import com.baidu.tieba.forumsearch.message.SearchPostForumHttpResponseMessage;
import com.baidu.tieba.forumsearch.message.SearchPostForumRequestMessage;
import com.baidu.tieba.forumsearch.message.SearchPostForumSocketResponseMessage;
import com.baidu.tieba.mainentrance.searchSuggestList.SearchListHttpResMessage;
import com.baidu.tieba.mainentrance.searchSuggestList.SearchListNetMessage;
import com.baidu.tieba.mainentrance.searchSuggestList.SearchListSocketResMessage;
import com.baidu.tieba.postsearch.PostListAdapter;
import com.baidu.tieba.tbadkCore.util.SearchListUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The forum search screen. With an empty input it shows the hot topics and the search history;
 * a typed word asks the server for the matching forums and lists them with the word coloured. A
 * chosen forum goes into the history and its page is opened (CustomMessage 2003000). In word
 * mode a searched word goes into the word history instead and the posts found for it are listed.
 */
public class NewSquareSearchActivity extends BaseActivity<NewSquareSearchActivity> {
    private View rootView;
    private EditText searchInput;
    private ListView historyList;
    private ListView suggestList;
    private HotTopicView hotTopicView;
    private SearchWordAdapter historyAdapter;
    private ForumSearchAdapter suggestAdapter;
    /** 2009002 (visited forums) or 2009001 (searched words). */
    private int historyCmd;

    /**
     * Each listener takes both the socket reply and the HTTP reply of the same request, told apart
     * by type.
     */
    private final NetMessageListener hotForumListener = new NetMessageListener(1001534, 303116) {
        @Override
        public void onMessage(ResponsedMessage<?> message) {
            List<HotTopicData> topics = message instanceof HotForumSocketResponseMessage
                    ? ((HotForumSocketResponseMessage) message).getHotTopics()
                    : message instanceof HotForumHttpResponseMessage ? ((HotForumHttpResponseMessage) message).getHotTopics() : null;
            // On an error or an empty list the header keeps what it showed, which is nothing,
            // since onCreate cleared it.
            if (message.hasError() || topics == null || topics.isEmpty()) {
                return;
            }
            hotTopicView.clear();
            // Items are indexed in order, so 5 topics take indices 0 to 4 and the null more cell
            // takes 5.
            for (int i = 0; i < topics.size(); i++) {
                hotTopicView.addTopicItem(topics.get(i), i);
            }
            // the "more" cell comes last
            hotTopicView.addTopicItem(null, topics.size());
            hotTopicView.show();
        }
    };

    private final NetMessageListener suggestListener = new NetMessageListener(1003196, 309438) {
        @Override
        public void onMessage(ResponsedMessage<?> message) {
            ForumSuggestModel model = message instanceof SearchListSocketResMessage
                    ? ((SearchListSocketResMessage) message).getSuggestModel()
                    : message instanceof SearchListHttpResMessage ? ((SearchListHttpResMessage) message).getSuggestModel() : null;
            // word is the trimmed current input, the same form search sends, so the reply to the
            // latest request compares equal.
            String word = getSearchWord();
            // a reply to a word that is no longer typed is dropped
            if (message.hasError() || model == null || !(message.getOrginalMessage() instanceof SearchListNetMessage)
                    || !word.equals(((SearchListNetMessage) message.getOrginalMessage()).getWord())) {
                return;
            }
            suggestAdapter.setKeyword(word);
            suggestAdapter.setForums(model.forum_list);
        }
    };

    private final NetMessageListener postListener = new NetMessageListener(1003335, 309466) {
        @Override
        public void onMessage(ResponsedMessage<?> message) {
            SearchPostData data = message instanceof SearchPostForumSocketResponseMessage
                    ? ((SearchPostForumSocketResponseMessage) message).getSearchData()
                    : message instanceof SearchPostForumHttpResponseMessage ? ((SearchPostForumHttpResponseMessage) message).getSearchData() : null;
            // a reply to a word that is no longer typed is dropped
            if (data != null && getSearchWord().equals(data.word)) {
                // Post results replace the suggest list's adapter; while they are shown the
                // suggest click listener ignores taps, and search restores the forum adapter on
                // the next edit.
                suggestList.setAdapter(new PostListAdapter(NewSquareSearchActivity.this, data.postList));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.rootView = getLayoutInflater().inflate(AppResources.ResLayout.square_search_activity, null);
        setContentView(this.rootView);
        this.searchInput = (EditText) findViewById(AppResources.ResId.search_input);
        this.historyList = (ListView) findViewById(AppResources.ResId.search_history_list);
        this.suggestList = (ListView) findViewById(AppResources.ResId.search_suggest_list);

        this.hotTopicView = new HotTopicView(getPageContext());
        // The hot topic header is added before setAdapter and emptied at once, so nothing shows
        // until the hot reply arrives.
        this.historyList.addHeaderView(this.hotTopicView.createView());
        this.hotTopicView.clear();
        this.historyAdapter = new SearchWordAdapter(this, null);
        this.historyList.setAdapter(this.historyAdapter);
        this.historyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions count the header, whose row gives no String and is skipped; a history
                // word is put into the input, and the text watcher then runs the search.
                Object word = parent.getItemAtPosition(position);
                if (word instanceof String) {
                    searchInput.setText((String) word);
                }
            }
        });
        this.suggestAdapter = new ForumSearchAdapter(this, null);
        this.suggestList.setAdapter(this.suggestAdapter);
        this.suggestList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (suggestList.getAdapter() != suggestAdapter) {
                    return;
                }
                // The suggest list has no header, so the position indexes the adapter's forums
                // directly.
                ForumSuggestModel.Forum forum = suggestAdapter.getForum(position);
                if (forum != null) {
                    openForum(forum.forum_name);
                }
            }
        });
        findViewById(AppResources.ResId.search_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // SHOW_WORD_HISTORY selects word mode: searched words as history, no forum suffix on the
        // rows, and a search key that searches posts instead of opening a forum.
        boolean showWords = getIntent().getBooleanExtra(SquareSearchActivityConfig.SHOW_WORD_HISTORY, false);
        this.historyAdapter.setForumSuffixEnabled(!showWords);
        this.historyCmd = showWords ? 2009001 : 2009002;
        // This listener uses the chosen command, and search sends the same command to ask for the
        // history; the reply's data is cast to a list of strings without a check.
        registerListener(new CustomMessageListener(this.historyCmd) {
            @Override
            @SuppressWarnings("unchecked")
            public void onMessage(CustomResponsedMessage<?> message) {
                historyAdapter.setData((ArrayList<String>) message.getData());
                historyAdapter.notifyDataSetChanged();
            }
        });
        registerListener(this.hotForumListener);
        registerListener(this.suggestListener);
        registerListener(this.postListener);

        this.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit runs search, including setText from a history tap or from the start
                // word; typing a, b and c one by one sends three suggestion requests.
                search(getSearchWord());
            }
        });
        this.searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other actions return false and keep their
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (historyCmd == 2009001) {
                        searchPosts(getSearchWord());
                    } else {
                        openForum(getSearchWord());
                    }
                    return true;
                }
                return false;
            }
        });

        // Hot topics are requested once per screen.
        sendMessage(new HotForumNetMessage());
        String word = getIntent().getStringExtra(SquareSearchActivityConfig.SEARCH_WORD);
        // Without a start word, search("") shows the history directly; a start word goes through
        // setText, whose text watcher runs the search.
        if (TextUtils.isEmpty(word)) {
            search("");
        } else {
            this.searchInput.setText(word);
        }
    }

    private String getSearchWord() {
        return this.searchInput.getText().toString().trim();
    }

    /** An empty word shows the hot topics and the history; another asks for its forums. */
    private void search(String word) {
        // Callers pass input trimmed by getSearchWord, so input of spaces only counts as empty.
        boolean empty = word.length() == 0;
        this.historyList.setVisibility(empty ? View.VISIBLE : View.GONE);
        this.suggestList.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (empty) {
            sendMessage(new CustomMessage<Object>(this.historyCmd));
        } else {
            // The forum adapter is put back here in case post results replaced it.
            this.suggestList.setAdapter(this.suggestAdapter);
            sendMessage(new SearchListNetMessage(word));
        }
    }

    private void searchPosts(String word) {
        if (TextUtils.isEmpty(word)) {
            return;
        }
        // The word is handed to SearchListUtil.saveWord before the request is sent.
        SearchListUtil.saveWord(word);
        SearchPostForumRequestMessage request = new SearchPostForumRequestMessage();
        request.set_word(word);
        sendMessage(request);
    }

    private void openForum(String forumName) {
        if (TextUtils.isEmpty(forumName)) {
            return;
        }
        // The forum name is saved before its page is opened; empty names do neither.
        SearchListUtil.saveForumName(forumName);
        sendMessage(new CustomMessage<>(2003000, new FrsActivityConfig(this).createNormalCfg(forumName, "search")));
    }

    @Override
    protected void onChangeSkinType(int skinType) {
        // Night mode is on only for skin type 1; the hot topic view gets its own skin call.
        getLayoutMode().setNightMode(skinType == 1);
        getLayoutMode().onModeChanged(this.rootView);
        this.hotTopicView.onChangeSkinType(skinType);
    }
}

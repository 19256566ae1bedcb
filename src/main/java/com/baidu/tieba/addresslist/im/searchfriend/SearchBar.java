/*
 * Drives the search row of the find-friend screen: it looks up the input field, search button and
 * clear icon inside the container view it is given and wires their clicks and text changes. A
 * search tap trims the input, passes it to the registered OnSearchListener and leaves the button
 * unclickable until the owner calls setSearchButtonEnabled(true). A text watcher shows the clear
 * icon only while the field has text, and clearing the field hides it again. The owner should call
 * unregisterTextWatcher when the screen is torn down.
 */
package com.baidu.tieba.addresslist.im.searchfriend;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.adp.lib.util.StringUtils;
import com.baidu.adp.lib.util.TextHelper;
import com.baidu.adp.lib.util.DisplayUtils;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tieba.AppResources;

public class SearchBar {
    private Context context;
    private ImageView mClear;
    private EditText mInputView;
    private TextWatcher mTextWatcher;
    private TbPageContext<?> mPageContext;
    private TextView mSearch;
    private OnSearchListener searchListener;
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view == SearchBar.this.mSearch) {
                // A null Editable becomes null here, and isNULL then skips the search without
                // feedback.
                String text = TextHelper.toStringOrDefault(SearchBar.this.mInputView.getText(), null);
                if (!StringUtils.isNULL(text)) {
                    // Whitespace-only input such as "   " trims to length 0 and shows the
                    // input_content toast instead of searching.
                    if (text.trim().length() == 0) {
                        if (text.length() > 0) {
                            SearchBar.this.mPageContext.showToast(AppResources.string.input_content);
                            return;
                        }
                        return;
                    }
                    // The trimmed text is what the listener receives, so "  bob " searches for
                    // "bob".
                    SearchBar.this.performSearch(text.trim());
                    // Blocks repeat taps while a request is pending; this happens even if no
                    // listener is set, and only setSearchButtonEnabled(true) restores it.
                    SearchBar.this.mSearch.setClickable(false);
                }
            } else if (view == SearchBar.this.mClear) {
                // Setting empty text fires the watcher, which hides the clear icon.
                SearchBar.this.setInputText("");
            }
        }
    };

    public interface OnSearchListener {
        void onSearch(String str);
    }

    public void setSearchButtonEnabled(boolean z) {
        this.mSearch.setClickable(z);
    }

    public void setInputText(String str) {
        this.mInputView.setText(str);
    }

    public SearchBar(TbPageContext<?> tbPageContext, View view) {
        this.mPageContext = tbPageContext;
        this.context = this.mPageContext.getPageActivity();
        this.mInputView = (EditText) view.findViewById(AppResources.id.new_search_friend_input);
        this.mSearch = (TextView) view.findViewById(AppResources.id.new_search_friend_search);
        this.mClear = (ImageView) view.findViewById(AppResources.id.new_search_friend_del);
        this.mSearch.setOnClickListener(this.clickListener);
        this.mClear.setOnClickListener(this.clickListener);
        this.mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The clear icon is shown only while there is text.
                if (TextUtils.isEmpty(editable)) {
                    SearchBar.this.mClear.setVisibility(View.GONE);
                } else {
                    SearchBar.this.mClear.setVisibility(View.VISIBLE);
                }
            }
        };
        this.mInputView.addTextChangedListener(this.mTextWatcher);
        // Applies the current skin at once so the row is styled before any skin change arrives.
        onChangeSkinType(TbadkCoreApplication.getInst().getSkinType());
    }

    public void unregisterTextWatcher() {
        this.mInputView.removeTextChangedListener(this.mTextWatcher);
    }

    public void hideKeyboard() {
        DisplayUtils.hideSoftKeyPad(this.context, this.mInputView);
    }

    public void setSearchListener(OnSearchListener listener) {
        this.searchListener = listener;
    }

    /**
     * The argument is not read; the text color, hint color and clear icon all come from
     * SkinManager's current state.
     */
    public void onChangeSkinType(int i) {
        SkinManager.setViewTextColor(this.mSearch, AppResources.color.cp_cont_g, 1);
        this.mInputView.setHintTextColor(SkinManager.getColor(AppResources.color.cp_cont_e));
        SkinManager.setImageResource(this.mClear, AppResources.drawable.icon_search_close);
    }

    private void performSearch(String str) {
        // With no listener set the search is dropped silently.
        if (this.searchListener != null) {
            this.searchListener.onSearch(str);
        }
    }
}

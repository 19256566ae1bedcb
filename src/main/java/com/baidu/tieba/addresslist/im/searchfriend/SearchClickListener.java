/*
 * Shared click handler for the header's search and delete buttons, told apart by comparing the
 * clicked view with the header's fields.
 */
package com.baidu.tieba.addresslist.im.searchfriend;

import android.view.View;

import com.baidu.adp.lib.util.StringHelper;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tieba.ResourceIds;

class SearchClickListener implements View.OnClickListener {
    final SearchHeader header;

    SearchClickListener(SearchHeader searchHeader) {
        this.header = searchHeader;
    }

    @Override
    public void onClick(View view) {
        if (view == this.header.searchButton) {
            String text = StringHelper.valueOf(this.header.searchInput.getText(), null);
            // Null text does nothing. Whitespace-only text such as three spaces trims to length 0
            // but has length 3, so an input prompt toast is shown; empty text returns silently.
            if (!StringUtils.isNULL(text)) {
                if (text.trim().length() == 0) {
                    if (text.length() > 0) {
                        this.header.mPageContext.showToast(ResourceIds.string.input_content);
                        return;
                    }
                    return;
                }
                this.header.notifySearch(text.trim());
                // The button stays unclickable until SearchHttpListener re-enables it, which
                // blocks repeat searches.
                this.header.searchButton.setClickable(false);
            }
        } else if (view == this.header.deleteButton) {
            this.header.setInputText("");
        }
    }
}

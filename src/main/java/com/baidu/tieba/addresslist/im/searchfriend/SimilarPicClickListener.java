/*
 * Opens the image viewer for a picture in a similar-user row. The tapped view carries its
 * SimilarFriendItem under tag_first and a slot index under tag_second, both set by the adapter.
 * The handler sends command 2010000 through the activity with an ImageViewerConfig for the item's
 * big picture URLs, starting at that index.
 */
package com.baidu.tieba.addresslist.im.searchfriend;

import android.view.View;

import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.tbadk.core.atomData.ImageViewerConfig;
import com.baidu.tieba.R;
import com.baidu.tieba.addresslist.im.searchfriend.data.SimilarFriendItem;

class SimilarPicClickListener implements View.OnClickListener {
    final SearchFriendAdapter adapter;

    SimilarPicClickListener(SearchFriendAdapter adapter) {
        this.adapter = adapter;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        SimilarFriendItem item = (SimilarFriendItem) v.getTag(R.id.tag_first);
        int position = ((Integer) v.getTag(R.id.tag_second)).intValue();
        // The forum names and the viewer parameter come from the same item, and the last
        // big-picture URL is passed as an extra argument. For example, index 1 with three big URLs
        // starts at the second image and passes the third URL.
        this.adapter.activity.sendMessage(new CustomMessage(2010000, new ImageViewerConfig(this.adapter.activity.getPageContext().getPageActivity()).createConfig(item.getBigPicUrls(), position, item.getForumNames(), "", "", true, (String) item.getBigPicUrls().get(item.getBigPicUrls().size() - 1), true, item.getViewerParam())));
    }
}

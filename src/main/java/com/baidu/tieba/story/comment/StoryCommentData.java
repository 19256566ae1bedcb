/*
 * Holds one page of a story's comments and turns the PbPage protobuf reply into forum, thread,
 * post, paging, user and mute data. parseData fills one userMap from the reply's user list and
 * hands the same map to the thread and to every PostData, so authors are found by id while
 * parsing. parseData adds to its lists instead of replacing them, so calling it twice keeps
 * earlier posts, mute users and forum entries. Any exception stops parsing and is only logged,
 * leaving the fields filled up to that point. addLocalPost appends a post built on the device from
 * the current account so it can show before a reload.
 */
package com.baidu.tieba.story.comment;

import android.content.Context;

import com.baidu.adp.lib.util.BdLog;
import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.core.TbadkCoreApplication;
import com.baidu.tbadk.core.data.AccountData;
import com.baidu.tbadk.core.data.AntiData;
import com.baidu.tbadk.core.data.ForumData;
import com.baidu.tbadk.core.data.MetaData;
import com.baidu.tbadk.core.data.PageData;
import com.baidu.tbadk.core.data.PbSettingData;
import com.baidu.tbadk.core.data.SimpleForumData;
import com.baidu.tbadk.core.data.ThreadData;
import com.baidu.tbadk.core.data.ThreadPageData;
import com.baidu.tbadk.core.data.UserData;
import com.baidu.tbadk.core.util.ListUtils;
import com.baidu.tbadk.coreExtra.data.WriteData;
import com.baidu.tbadk.data.ExtraData;
import com.baidu.tbadk.widget.richText.TbRichTextView;
import com.baidu.tieba.tbadkCore.data.AppData;
import com.baidu.tieba.tbadkCore.data.BannerAppData;
import com.baidu.tieba.tbadkCore.data.PostData;
import com.baidu.tieba.tbadkCore.writeModel.PostWriteCallBackData;
import com.baidu.tieba.usermute.MuteUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tbclient.App;
import tbclient.PbPage.DataRes;
import tbclient.Post;
import tbclient.SimpleForum;
import tbclient.SimpleUser;
import tbclient.User;

public class StoryCommentData {
    private List<SimpleForumData> fromForumList;
    public String partialVisibleToast;
    private List<SimpleForumData> repostRecommendForumList;
    private ForumData forumData = new ForumData();
    private ArrayList<PostData> postList = new ArrayList<>();
    /**
     * Keyed by user id; users with a null or "0" id are never added, and a later entry with the
     * same id replaces the earlier one.
     */
    private HashMap<String, MetaData> userMap = new HashMap<>();
    private PageData pageInfo = new PageData();
    private AntiData antiData = new AntiData();
    private ExtraData extraData = new ExtraData();
    private int managerType = 0;
    private boolean hasFloor = false;
    private List<MuteUser> muteUsers = new ArrayList();
    private PbSettingData settings = new PbSettingData();
    private ArrayList<BannerAppData> bannerList = new ArrayList<>();
    private ThreadData threadInfo = new ThreadData();
    private SimpleForumData displayForum = new SimpleForumData();
    private int pageSource = 0;
    private final UserData userData = new UserData();
    private boolean isLoaded = true;

    /**
     * The thread's paging object, or null when there is no thread; parseData uses it to record the
     * forum id.
     */
    public ThreadPageData getThreadPage() {
        if (this.threadInfo == null) {
            return null;
        }
        ThreadPageData pageData = this.threadInfo.getThreadPageData();
        return pageData;
    }

    public ForumData getForumData() {
        return this.forumData;
    }

    public void setForumData(ForumData forum) {
        this.forumData = forum;
    }

    public ThreadData getThreadData() {
        return this.threadInfo;
    }

    public ArrayList<PostData> getPostList() {
        return this.postList;
    }

    public void setPostList(ArrayList<PostData> postList) {
        this.postList = postList;
    }

    public PageData getPageInfo() {
        return this.pageInfo;
    }

    /**
     * The totals and offsets are first copied into the current object. Type 0 then swaps in
     * pageData itself, type 1 copies only hasMore and type 2 copies only hasPrev. Any other type
     * keeps just the copied totals and leaves both flags as they were.
     */
    public void updatePageInfo(PageData pageData, int type) {
        this.pageInfo.setTotalCount(pageData.getTotalCount());
        this.pageInfo.setTotalPage(pageData.getTotalPage());
        this.pageInfo.setCurrentPage(pageData.getCurrentPage());
        this.pageInfo.setOffset(pageData.getOffset());
        this.pageInfo.setPageSize(pageData.getPageSize());
        if (type == 0) {
            this.pageInfo = pageData;
        } else if (type == 1) {
            this.pageInfo.setHasMore(pageData.getHasMore());
        } else if (type == 2) {
            this.pageInfo.setHasPrev(pageData.getHasPrev());
        }
    }

    public boolean hasNextPage() {
        // Only the exact value 1 means another page exists.
        return this.pageInfo.getHasMore() == 1;
    }

    public UserData getUserData() {
        return this.userData;
    }

    /**
     * Reads the reply's parts in a fixed order: users first, because the thread and each post look
     * up authors in userMap while they parse. With sortType 3 the first post in the list is
     * skipped.
     */
    public void parseData(DataRes dataRes, Context context, int sortType) {
        boolean z = true;
        if (dataRes != null) {
            try {
                com.baidu.tieba.recapp.report.AspShownInfoRecorder.getInstance().record(dataRes.asp_shown_info);
                if (dataRes.user_list != null) {
                    for (int i = 0; i < dataRes.user_list.size(); i++) {
                        MetaData user = new MetaData();
                        User metaData = dataRes.user_list.get(i);
                        user.parserProtobuf(metaData);
                        String id = user.getUserId();
                        if (id != null && !id.equals("0")) {
                            this.userMap.put(user.getUserId(), user);
                        }
                    }
                }
                setPageSource(dataRes.is_new_url.intValue());
                this.forumData.parserProtobuf(dataRes.forum);
                this.displayForum.parserProtobuf(dataRes.display_forum);
                // The map must be set before parserProtobuf so the thread can resolve its author
                // while parsing.
                this.threadInfo.setUserMap(this.userMap);
                this.threadInfo.parserProtobuf(dataRes.thread);
                this.threadInfo.setThreadType(2);
                if (getThreadPage() != null) {
                    // A forum id that cannot be read as a number is stored as 0.
                    getThreadPage().setForumId(com.baidu.adp.lib.convert.NumberUtils.toLong(this.forumData.getId(), 0L));
                }
                List<Post> posts = dataRes.post_list;
                int postNum = posts.size();
                if (posts != null && posts.size() > 0) {
                    // For example, 5 posts with sortType 3 add posts 1 to 4, which is 4 entries;
                    // any other sort type adds all 5.
                    int floorStartIndex = 3 == sortType ? 1 : 0;
                    for (int i2 = floorStartIndex; i2 < postNum; i2++) {
                        Post postInfo = posts.get(i2);
                        PostData postData = new PostData();
                        postData.setUserMap(this.userMap);
                        postData.parserProtobuf(postInfo, TbadkCoreApplication.getInst());
                        this.postList.add(postData);
                    }
                }
                this.pageInfo.parserProtobuf(dataRes.page);
                this.antiData.parserProtobuf(dataRes.anti);
                if (dataRes.has_floor.intValue() != 1) {
                    z = false;
                }
                // hasFloor is true only when has_floor is exactly 1.
                this.hasFloor = z;
                if (dataRes.user != null) {
                    this.managerType = dataRes.user.is_manager.intValue();
                }
                this.userData.parserProtobuf(dataRes.user);
                if (dataRes.user != null && dataRes.user.mute_user != null) {
                    for (SimpleUser simpleUser : dataRes.user.mute_user) {
                        if (simpleUser != null) {
                            MuteUser muteUserInfo = new MuteUser();
                            muteUserInfo.parserProtobuf(simpleUser);
                            this.muteUsers.add(muteUserInfo);
                        }
                    }
                }
                // The reply count is lowered by one and never goes below 0; a count of 0 stays 0.
                this.threadInfo.setReplyNum(this.threadInfo.getReplyNum() > 0 ? this.threadInfo.getReplyNum() - 1 : 0);
                if (dataRes.banner_list != null) {
                    Iterator<App> it = dataRes.banner_list.app.iterator();
                    while (it.hasNext()) {
                        App info = it.next();
                        BannerAppData appInfo = new BannerAppData();
                        appInfo.parserProtobuf(info);
                        AppData tmpAppData = appInfo.getAppData();
                        // A banner is kept only if an equal one is not already listed and its
                        // goods data has a user name or a lego card.
                        if (!this.bannerList.contains(appInfo) && tmpAppData.goods != null && (!StringUtils.isNull(tmpAppData.goods.user_name) || !StringUtils.isNull(tmpAppData.goods.lego_card))) {
                            this.bannerList.add(appInfo);
                        }
                    }
                }
                AccountData accountData = TbadkCoreApplication.getCurrentAccountObj();
                if (accountData != null) {
                    // Copies the select-tail setting into the signed-in account object so code
                    // that reads the account sees the same value.
                    accountData.setIsSelectTail(this.userData.getIsSelectTail());
                }
                if (ListUtils.getCount(dataRes.repost_recommend_forum_list) > 0) {
                    // The forum lists are made on first use, so they stay null when no reply has
                    // had entries for them.
                    if (this.repostRecommendForumList == null) {
                        this.repostRecommendForumList = new ArrayList();
                    }
                    for (SimpleForum item : dataRes.repost_recommend_forum_list) {
                        SimpleForumData forum = new SimpleForumData();
                        forum.parserProtobuf(item);
                        this.repostRecommendForumList.add(forum);
                    }
                }
                if (ListUtils.getCount(dataRes.from_forum_list) > 0) {
                    if (this.fromForumList == null) {
                        this.fromForumList = new ArrayList();
                    }
                    for (SimpleForum item2 : dataRes.from_forum_list) {
                        SimpleForumData forum2 = new SimpleForumData();
                        forum2.parserProtobuf(item2);
                        this.fromForumList.add(forum2);
                    }
                }
                // Set last, so an exception earlier in parsing leaves the previous toast in place.
                this.partialVisibleToast = dataRes.partial_visible_toast;
            } catch (Exception ex) {
                BdLog.detailException(ex);
            }
        }
    }

    public int getManagerType() {
        return this.managerType;
    }

    public void setPageSource(int pageSource) {
        this.pageSource = pageSource;
    }

    /**
     * The new post is added at the end of postList with no server round trip, and isLocalPost
     * marks it as built on the device.
     */
    public void addLocalPost(WriteData data, String content, AntiData antiData, PostWriteCallBackData callBackData) {
        PostData postData = new PostData();
        JSONArray contentArray = new JSONArray();
        JSONObject contentObject = new JSONObject();
        try {
            // Type 0 makes one plain-text segment, which parseRichText turns into the same
            // rich-text form that server posts use.
            contentObject.put("type", 0);
            contentObject.put("text", content);
            contentArray.put(contentObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        postData.setRichText(TbRichTextView.parseRichText(TbadkCoreApplication.getInst(), contentArray, false));
        MetaData userInfo = new MetaData();
        userInfo.setUserName(TbadkCoreApplication.getCurrentAccountName());
        userInfo.setUserId(TbadkCoreApplication.getCurrentAccount());
        userInfo.setName_show(TbadkCoreApplication.getCurrentAccountName());
        postData.setAuthor(userInfo);
        // Without callback data the post gets no id from this method.
        if (callBackData != null) {
            postData.setId(callBackData.getPostId());
        }
        // Stamped with the device clock, which is what the adapter's time text shows for this
        // post.
        postData.setTime(System.currentTimeMillis());
        postData.isLocalPost = true;
        this.postList.add(postData);
    }
}

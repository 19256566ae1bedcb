/*
 * Loads a forum's moderator team, first from cache and then from the server, and turns it into the
 * flat row list the page shows. The constructor registers one cache listener and one network
 * listener. Each listener writes the received team into mBawuTeamInfo and reports through the
 * callback, so setCallback must come before any request if results are to be seen.
 * requestCacheRead and requestTeam only send messages and return at once. destroy must be called
 * to unregister both listeners.
 */
package com.baidu.tieba.forumMember.bawu;

import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.listener.MessageListener;
import com.baidu.adp.framework.listener.NetMessageListener;
import com.baidu.adp.lib.util.StringUtils;

import java.util.ArrayList;

import tbclient.BawuRoleDes;
import tbclient.BawuRoleInfoPub;
import tbclient.BawuTeam;

public class BawuTeamInfoModel {
    /**
     * Latest team received from either source; both listeners write it before they call buildList.
     */
    BawuTeam mBawuTeamInfo;
    TeamDataCallback callback = null;
    /**
     * Registered on the HTTP and socket command ids of the team request.
     */
    private NetMessageListener httpListener = new BawuTeamHttpListener(this, 1001705, 301007);
    private CustomMessageListener cacheListener = new BawuTeamCacheReadListener(this, 2003005);

    public interface TeamDataCallback {
        /**
         * Items may be null when no team info was received.
         */
        void onTeamLoaded(ArrayList<BawuListItem> items, boolean fromNetwork, int errorCode, String errorMessage);
    }

    public BawuTeamInfoModel() {
        MessageManager.getInstance().registerListener((MessageListener) this.cacheListener);
        MessageManager.getInstance().registerListener(this.httpListener);
    }

    public void requestCacheRead(long forumId) {
        BawuTeamInfoReadCacheRequestMessage msg = new BawuTeamInfoReadCacheRequestMessage();
        // The cache key is the forum id as decimal text; for example, 123 becomes "123".
        msg.setCacheKey(forumId + "");
        MessageManager.getInstance().sendMessage(msg);
    }

    public void requestTeam(long forumId) {
        BawuTeamRequestMessage msg = new BawuTeamRequestMessage();
        msg.setForumId(forumId);
        MessageManager.getInstance().sendMessage(msg);
    }

    public void destroy() {
        MessageManager.getInstance().unRegisterListener(this.httpListener);
        MessageManager.getInstance().unRegisterListener((MessageListener) this.cacheListener);
    }

    public void setCallback(TeamDataCallback callback) {
        this.callback = callback;
    }

    /**
     * Flattens the groups into rows: one title, then member rows of up to two people each, then a
     * divider.
     */
    public ArrayList<BawuListItem> buildList(BawuTeam bawuTeam) {
        ArrayList<BawuListItem> result = new ArrayList<>();
        if (bawuTeam != null && bawuTeam.bawu_team_list != null) {
            int bawuGroupCount = bawuTeam.bawu_team_list.size();
            for (int i = 0; i < bawuGroupCount; i++) {
                BawuRoleDes group = (BawuRoleDes) bawuTeam.bawu_team_list.get(i);
                // Groups with no name or no members produce no rows at all.
                if (group != null && !StringUtils.isNull(group.role_name) && group.role_info != null && group.role_info.size() > 0) {
                    BawuTitleItem title = new BawuTitleItem();
                    // The title shows the member count, for example "Owner(3)" for a group of
                    // three.
                    title.setTitle(String.valueOf(group.role_name) + "(" + group.role_info.size() + ")");
                    result.add(title);
                    int itemCount = group.role_info.size();
                    int j = 0;
                    // Members are shown two per row.
                    while (j < itemCount) {
                        BawuMemberItem line = new BawuMemberItem();
                        ArrayList<BawuRoleInfoPub> showData = new ArrayList<>();
                        showData.add((BawuRoleInfoPub) group.role_info.get(j));
                        if (j + 1 < itemCount) {
                            showData.add((BawuRoleInfoPub) group.role_info.get(j + 1));
                        }
                        j += 2;
                        // With 3 members, the row [0,1] leaves j at 2 and is not last, while the
                        // row [2] leaves j at 4 and is last.
                        if (j >= itemCount) {
                            line.setLast(true);
                        } else {
                            line.setLast(false);
                        }
                        line.setMembers(showData);
                        result.add(line);
                    }
                    // The divider depends only on the index, so it is added after every shown
                    // group except the one at the final index.
                    if (i <= bawuGroupCount - 2) {
                        result.add(new BawuDividerItem());
                    }
                }
            }
            return result;
        }
        // Null means there was no team data, which is distinct from an empty list where every
        // group was skipped.
        return null;
    }
}

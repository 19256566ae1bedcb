/*
 * Converts one protobuf Story into UserStoryData. It copies the owner type, parses the owner into
 * a new MetaData, and appends a ThreadData for each listed thread that has usable media. Threads
 * are appended to any list already present, so filling the same object twice accumulates entries.
 * For owner type 1 it also restores the saved story index from StoryManager, limited to the list.
 */
package com.baidu.tieba.story.display.parser;

import android.text.TextUtils;

import com.baidu.tbadk.core.data.MediaData;
import com.baidu.tbadk.core.data.MetaData;
import com.baidu.tbadk.core.data.ThreadData;
import com.baidu.tbadk.core.util.ListUtils;
import com.baidu.tieba.story.StoryManager;
import com.baidu.tieba.story.UserStoryData;

import java.util.ArrayList;
import java.util.List;

import tbclient.Storypage.Story;
import tbclient.ThreadInfo;
import tbclient.VideoInfo;

public class StoryDataParser {
    public static void fillStoryData(Story storyProtoData, UserStoryData userStoryData) {
        List storyDataList;
        // If either argument is null, nothing is changed.
        if (storyProtoData != null && userStoryData != null) {
            userStoryData.storyUserType = storyProtoData.story_user_type;
            userStoryData.storyUser = new MetaData();
            userStoryData.storyUser.parserProtobuf(storyProtoData.story_user);
            List<ThreadInfo> threadInfos = storyProtoData.story_list;
            if (userStoryData.storyList == null) {
                userStoryData.storyList = new ArrayList<>();
                storyDataList = userStoryData.storyList;
            } else {
                storyDataList = userStoryData.storyList;
            }
            if (!ListUtils.isEmpty(threadInfos)) {
                for (ThreadInfo threadInfo : threadInfos) {
                    ThreadData threadData = new ThreadData();
                    threadData.parserProtobuf(threadInfo);
                    VideoInfo videoInfo = threadData.getVideoInfo();
                    MediaData picInfo = threadData.getMediaData();
                    // skip threads without any media, or whose video and picture both lack a url
                    if ((videoInfo == null && picInfo == null) || (videoInfo != null && TextUtils.isEmpty(videoInfo.video_url) && picInfo != null && TextUtils.isEmpty(picInfo.getOriginalUrl()))) {
                        // Each test checks only objects that exist, so a thread with a video but
                        // no picture is kept even when its video url is empty.
                        continue;
                    }
                    storyDataList.add(threadData);
                }
            }
            if (userStoryData.storyUserType == 1) {
                int lastStoryFragIndex = StoryManager.getInstance().getLastStoryFragIndex();
                // The index falls back to 0 when it is outside the list. Example: with 3 threads,
                // a saved 5 or -1 becomes 0, while 2 is kept.
                if (lastStoryFragIndex < 0 || lastStoryFragIndex > ListUtils.getCount(userStoryData.storyList) - 1) {
                    lastStoryFragIndex = 0;
                }
                userStoryData.lastStoryFragIndex = lastStoryFragIndex;
            }
        }
    }
}

/*
 * Maps story kinds to the codes 58 and 57. Type 1 gives 58 and any other type 57; a thread with a
 * video URL gives 58, else one with a picture URL gives 57, else 0.
 */
package com.baidu.tieba.story;

import com.baidu.adp.lib.util.StringUtils;
import com.baidu.tbadk.core.data.ThreadData;

public class StoryTypes
{
	public static int getTypeCode(final int type)
	{
		if (type == 1)
			return 58;

		return 57;

	}

	public static int getMediaType(ThreadData threadData)
	{
		int mediaType = 0;
		if ((threadData.getVideoInfo() != null) && !StringUtils.isNull(threadData.getVideoInfo().video_url))
		{
			mediaType = 58;
		}
		else if ((threadData.getPictureInfo() != null) && !StringUtils.isNull(threadData.getPictureInfo().getOriginalUrl()))
		{
			mediaType = 57;
		}

		return mediaType;
	}

}

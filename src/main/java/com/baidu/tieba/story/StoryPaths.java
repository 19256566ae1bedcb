/*
 * Holds two folder paths under external storage, each built once when the class loads.
 */
package com.baidu.tieba.story;

import android.os.Environment;

public class StoryPaths
{
	public static final String externalDcimTiebaDir = Environment.getExternalStorageDirectory() + "/DCIM/tieba/";
	public static final String storyCacheDir = Environment.getExternalStorageDirectory() + "/tieba/story/";

}

/*
 * Reads browsing history and bookmarks from a content provider addressed by CUSTOM_AUTHORITY and
 * turns each row into a Tag. Both static methods clear the caller's list, query a path under
 * CONTENT_URI, copy rows until the cursor ends or a length limit is reached, close the cursor and
 * return the list.
 */
package com.baidu.hao123sdk.common.db;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.hao123sdk.common.entity.Tag;
import com.baidu.hao123sdk.common.util.LogUtil;

import java.util.ArrayList;

public class DBManager {
	
	public static final String TAG = "DBManager";
	
	
	private static final String CUSTOM_AUTHORITY = "com.baidu.browser.lite.framework";
	private static final Uri CONTENT_URI = Uri.parse("content://"+CUSTOM_AUTHORITY);
	
	private static final String PATH_HISTORY = "share/history";
	private static final String PATH_BOOKMARK = "share/bookmark";
	
	private static final String FILED_TITLE = "title";
	private static final String FILED_URL = "url";
	private static  final String FILED_VISITS = "visits";
	
	public DBManager(Context context) {
	}
	
	/**
	 * Rows are sorted by visits, highest first. The limit test runs after each add and breaks only
	 * when size exceeds length, so length 5 gives up to 6 tags and length 0 still gives 1. A null
	 * cursor returns the emptied list.
	 */
	public static ArrayList<Tag> getBrowserHistory(Context context,ArrayList<Tag> list,int length)
    {	
		 Uri historyUri = Uri.withAppendedPath(CONTENT_URI, PATH_HISTORY);
        Cursor cursor = context.getContentResolver().query(historyUri, null, null, null, FILED_VISITS + " desc");
        list.clear();
        if (cursor != null)
        { 
        	if(cursor.getCount()>0) {
			if (cursor.moveToFirst())
				do {
                    Tag tag=new Tag();
                	tag.title=cursor.getString(cursor.getColumnIndex(FILED_TITLE));
                	tag.url=cursor.getString(cursor.getColumnIndex(FILED_URL));
                	tag.visits=cursor.getInt(cursor.getColumnIndex(FILED_VISITS));
                	list.add(tag);
                	LogUtil.d(TAG, "title:" + tag.title +"  url:"+ tag.url +"  visitor:"+ tag.visits);
					if (!cursor.moveToNext() || list.size() > length)
						break;
				} while (true);
        	}		
            cursor.close();
        }
        return list;
    }
	
	/**
	 * Rows come in provider order, with no sort. The do-while adds a row before testing size <
	 * length, so length 5 gives at most 5 tags but length 0 still gives 1; visits is not read. A
	 * null cursor returns null, not the list.
	 */
	public static ArrayList<Tag> getBrowserBookmark(Context context,ArrayList<Tag> list,int length) {
        ContentResolver cr = context.getContentResolver();
        Uri bookmarkUri = Uri.withAppendedPath(CONTENT_URI, PATH_BOOKMARK);
        list.clear();
        Cursor cursor = cr.query(bookmarkUri, null, null, null, null);
       
        if (cursor != null) {
        	if(cursor.getCount()>0) {
    			if (cursor.moveToFirst()) {
    				do {
                        Tag tag=new Tag();
                    	tag.title=cursor.getString(cursor.getColumnIndex(FILED_TITLE));
                    	tag.url=cursor.getString(cursor.getColumnIndex(FILED_URL));
                    	 list.add(tag);
                	} while (cursor.moveToNext() && list.size() < length);
    				
    			}
        	}
            cursor.close();
        }
        return cursor==null ? null:list;
    }
	
}

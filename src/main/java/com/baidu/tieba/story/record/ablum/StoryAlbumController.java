/*
 * Drives a horizontal album strip: the constructor wires the tip views, adapter and click handler,
 * then starts a StoryAlbumLoader whose callback hands over the sorted list and swaps the no-media
 * tip for the select tip. The adapter and click handler both read mDataList, which stays null
 * until a non-empty load arrives. A message listener registered on the page context inserts newly
 * collected items at the front of that list. destroy evicts each item's thumbnail from the shared
 * image memory cache, keyed by file path.
 */
package com.baidu.tieba.story.record.ablum;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.baidu.adp.framework.listener.CustomMessageListener;
import com.baidu.adp.framework.listener.MessageListener;
import com.baidu.adp.framework.message.CustomResponsedMessage;
import com.baidu.tbadk.TbPageContext;
import com.baidu.tbadk.core.util.ListUtils;
import com.baidu.tbadk.imageManager.ImageMemoryCache;
import com.baidu.tieba.R;
import com.baidu.tieba.horizonalList.widget.HAdapterView;
import com.baidu.tieba.horizonalList.widget.HListView;

import java.util.List;

public class StoryAlbumController {
	private TbPageContext pageContext;
	private View selectTipView;
	private View noMediaTipView;
	private HListView mediaListView;
	private StoryAlbumLoader loader;
	private List<MediaItem> mDataList;
	private OnAlbumSelectListener itemSelectListener;
	
	public StoryAlbumController(TbPageContext pageContext, View rootView) {
		this.pageContext = pageContext;
		// Field initializers such as dataAddedListener and adapter have already run here, so they
		// are non-null when registered and attached.
		this.pageContext.registerListener((MessageListener) dataAddedListener);
		mediaListView =(HListView) rootView.findViewById(R.id.media_list_view);
		selectTipView = rootView.findViewById(R.id.textview_select_tip);
		selectTipView.setVisibility(View.GONE);
		noMediaTipView = rootView.findViewById(R.id.textview_no_media_tip);
		noMediaTipView.setVisibility(View.VISIBLE);
		mediaListView.setAdapter(adapter);
		mediaListView.setOnItemClickListener(itemClickListener);
		// 加载媒体数据
		loader = new StoryAlbumLoader();
		loader.setOnLoadListener(loadCallback);
		loader.loadMedia();
	}
	
	public void setItemSelectListener(OnAlbumSelectListener listener) {
		itemSelectListener = listener;
	}
	
	/**
	 * 清理资源
	 */
	public void destroy() {
		if (ListUtils.getCount(mDataList) > 0) {
			for (MediaItem item : mDataList) {
				if (item != null) {
					ImageMemoryCache.getInstance().removeImage(item.getFilePath());
				}
			}
		}
	}
	
	private StoryAlbumLoader.OnLoadListener loadCallback = new StoryAlbumLoader.OnLoadListener() {
		@Override
		public void onLoaded(List<MediaItem> list) {
			// A null or empty result leaves mDataList null and the no-media tip showing.
			if (ListUtils.getCount(list) > 0) {
				selectTipView.setVisibility(View.VISIBLE);
				noMediaTipView.setVisibility(View.GONE);
				// The loader's own list is kept by reference, so insertions from dataAddedListener
				// change that same list.
				mDataList = list;
				adapter.notifyDataSetChanged();

			}
		}
	};
	
	private BaseAdapter adapter = new BaseAdapter() {
		@Override
		public int getCount() {
			return mDataList == null ? 0 : mDataList.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each inflated view gets one holder stored under a tag key, so a recycled view
			// rebinds through the same holder, which cancels its earlier thumbnail task.
			if (convertView == null) {
				convertView = LayoutInflater.from(pageContext.getPageActivity()).inflate(R.layout.item_album, null);
				StoryAlbumItemHolder holder = new StoryAlbumItemHolder(pageContext, convertView);
				convertView.setTag(R.id.key_story_album_item, holder);
			}
			StoryAlbumItemHolder holder = (StoryAlbumItemHolder) convertView.getTag(R.id.key_story_album_item);
			holder.bind(mDataList.get(position));
			return convertView;
		}
	};
	
	private HAdapterView.OnItemClickListener itemClickListener = new HAdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(HAdapterView<?> parent, View view,
				int position, long id) {
			// Clicks before a non-empty load are ignored because mDataList is still null.
			if (itemSelectListener != null && mDataList != null) {
				itemSelectListener.onAlbumSelected(mDataList.get(position));
			}
		}
	};
	
	/**
	 * 监听收集到的数据
	 */
	private CustomMessageListener dataAddedListener = new CustomMessageListener(
			2921036) {
		@Override
		public void onMessage(CustomResponsedMessage<?> message) {
			if (message != null && message.getData() instanceof MediaItem) {
				MediaItem item = (MediaItem) message.getData();
				// An item arriving before any non-empty load is dropped, since there is no list to
				// add to; the refresh still runs.
				if (mDataList != null) {
					mDataList.add(0, item);
				}
				
				adapter.notifyDataSetChanged();
			}
		}
	};
	
	/**
	 * 相册项选择监听
	 */
	public interface OnAlbumSelectListener {
		public void onAlbumSelected(MediaItem item);
	}
}

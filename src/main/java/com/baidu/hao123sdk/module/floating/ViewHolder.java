package com.baidu.hao123sdk.module.floating;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches one AdapterForMyBar row's three child views through the row's tag.
 */
class ViewHolder{
	TextView title;
	ImageView qiandao;
	TextView level;
}

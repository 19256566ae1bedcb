/*
 * Caches an item view's child views and its bound url between bindings.
 */
package com.baidu.hao123sdk.common.control;

import android.widget.ImageView;
import android.widget.TextView;

class FloatingTagPageEntertainment$Holder{

  ImageView image;
  
  ImageView hot;

  TextView title;
  
  String url;
}

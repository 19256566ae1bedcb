/*
 * Empty subclass that inherits all of BaseWidget's behaviour unchanged.
 */
package com.baidu.tieba.sharewrite;

import com.baidu.tbadk.widget.BaseWidget;

public class WriteShareWidget extends BaseWidget {
}

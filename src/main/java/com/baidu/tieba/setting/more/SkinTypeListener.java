/*
 * Declares a callback that receives a changed skin type as an int.
 */
package com.baidu.tieba.setting.more;

public interface SkinTypeListener {
    void onSkinTypeChanged(int i);
}

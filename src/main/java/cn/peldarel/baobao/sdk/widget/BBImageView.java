package cn.peldarel.baobao.sdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The picture of one entry of the found-pictures list.
 */
public class BBImageView extends ImageView {
    public BBImageView(Context context) {
        super(context);
    }

    /**
     * Layout inflation from XML calls this two-argument constructor.
     */
    public BBImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package cn.peldarel.baobao.sdk.widget;

import android.content.Context;
import android.graphics.Color;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

import cn.peldarel.baobao.sdk.ImageConfig;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * One entry of the found-pictures list: the picture with the entered text on it.
 */
public class SubmitMultiSelectImgView extends AbsoluteLayout {
    private final BBImageView imageView;
    private final StrokeTextView textView;
    private String picUrl;

    public SubmitMultiSelectImgView(Context context) {
        super(context);
        this.imageView = new BBImageView(context);
        this.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The picture fills the entry from 0,0; CENTER_CROP fills it without distortion and cuts
        // off the overflow.
        addView(this.imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 0, 0));
        this.textView = new StrokeTextView(context);
        this.textView.setTextSize(20);
        // Added after the picture, so the text is drawn on top of it.
        addView(this.textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, 0));
    }

    /** The picture's address; it is loaded into the entry. */
    public void setPidUrl(String url) {
        this.picUrl = url;
        // The image loader works asynchronously, so the picture appears only once it has loaded.
        ImageLoader.getInstance().displayImage(url, this.imageView, ImageConfig.DISPLAY_OPTIONS);
    }

    public String getPicUrl() {
        return this.picUrl;
    }

    /** The text, white on black outline, or black on white when inverted. */
    public void setTextContent(String text, boolean invert) {
        this.textView.setText(text);
        // The first argument is the outline's colour, the second the letters'.
        this.textView.setContentColor(invert ? Color.WHITE : Color.BLACK, invert ? Color.BLACK : Color.WHITE);
    }

    public void setTextPos(int x, int y) {
        // x and y are pixel offsets from the entry's top-left corner.
        this.textView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, x, y));
    }

    public BBImageView getImageView() {
        return this.imageView;
    }
}

package com.baidu.tbadk.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.baidu.adp.lib.asyncTask.BdAsyncTask;
import com.baidu.adp.widget.image.BdImage;
import com.baidu.tbadk.core.TbadkCoreApplication;

import java.io.InputStream;
import java.net.URL;

/**
 * An image view that loads its picture from a URL in the background, showing the default image
 * until then and when loading fails. It can be drawn round, with a border, and darkened at night.
 */
public class TbImageView extends ImageView {
    /**
     * Anti-aliased, so the round border has smooth edges. The constructor makes it a stroke.
     */
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int defaultResId;
    private int errorResId;
    /**
     * Used only for the default and error pictures; null keeps whatever scale type the view has.
     */
    private ScaleType defaultScaleType;
    /**
     * The view's own scale type, saved by setDefaultScaleType and put back when a picture loads.
     */
    private ScaleType imageScaleType;
    private int borderWidth;
    /**
     * On by default, but no border is drawn until the width is above 0.
     */
    private boolean drawBorder = true;
    private boolean isRound;
    /**
     * The URL of the latest load. A load that finishes later than a newer one sees a different
     * value here and drops out.
     */
    private String url;
    private ImageLoadListener loadListener;
    private BdImage bdImage;

    /** Told when a load started with startLoad ends. */
    public interface ImageLoadListener {
        void onComplete(String url, boolean isOK);

        void onCancel();
    }

    /** The name some callers use for ImageLoadListener. */
    public interface LoadEventListener extends ImageLoadListener {
    }

    public TbImageView(Context context) {
        // Every constructor ends in the three-argument one, so the border paint is always set up.
        this(context, null);
    }

    public TbImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TbImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A stroke, so the border is an outline and does not cover the picture.
        this.borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setDefaultResource(int resId) {
        this.defaultResId = resId;
        // Shows the default only when nothing is shown yet, so a loaded picture is not replaced. 0
        // means no resource.
        if (getDrawable() == null && resId != 0) {
            showDefault(resId);
        }
    }

    /** The picture shown when loading fails (else the default one stays). */
    public void setDefaultErrorResource(int resId) {
        this.errorResId = resId;
    }

    /** The background shown behind the picture, and alone until one has loaded. */
    public void setDefaultBgResource(int resId) {
        setBackgroundResource(resId);
    }

    /** How the default and error pictures are scaled; a loaded picture keeps the view's own. */
    public void setDefaultScaleType(ScaleType scaleType) {
        // Saves the view's current type before the default's type is applied. A call made after a
        // default picture has been shown saves the default's type as the picture's.
        this.imageScaleType = getScaleType();
        this.defaultScaleType = scaleType;
    }

    public void setEvent(ImageLoadListener listener) {
        this.loadListener = listener;
    }

    /** The picture the last load gave, or null. */
    public BdImage getBdImage() {
        return this.bdImage;
    }

    /** How the picture is drawn (1 round); setIsRound sets the shape. */
    public void setDrawerType(int type) {
    }

    private void loaded(String url, boolean ok) {
        // The listener is optional.
        if (this.loadListener != null) {
            this.loadListener.onComplete(url, ok);
        }
    }

    private void showDefault(int resId) {
        // Without a default scale type, the view keeps its current one.
        if (this.defaultScaleType != null) {
            setScaleType(this.defaultScaleType);
        }
        setImageResource(resId);
    }

    /**
     * Loads the picture at an http(s) URL or a file path; the type and the cache flag are the
     * loader's hints.
     */
    public void startLoad(String url, int type, boolean fromCache) {
        // Set before anything else, so any load still running sees that it is stale.
        this.url = url;
        // Cleared so that getBdImage never gives the previous picture while this one loads or
        // after it fails.
        this.bdImage = null;
        // Each load starts by showing the default picture in place of the last one.
        if (this.defaultResId != 0) {
            showDefault(this.defaultResId);
        }
        // Only a URL starting with "http" (https too) or an absolute path is fetched. Null or
        // anything else fails before this method returns, and the listener is told at once.
        if (url == null || !(url.startsWith("http") || url.startsWith("/"))) {
            if (this.errorResId != 0) {
                showDefault(this.errorResId);
            }
            loaded(url, false);
            return;
        }
        new BdAsyncTask<String, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(String... urls) {
                // A file path is decoded as it is; a file that is missing or cannot be decoded
                // gives null, the failure path.
                if (urls[0].startsWith("/")) {
                    return BitmapFactory.decodeFile(urls[0]);
                }
                // The stream is closed by the try, and any network or decode exception becomes
                // null, the failure path.
                try (InputStream in = new URL(urls[0]).openStream()) {
                    return BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // url here is this load's own, never null. A newer load, or stopLoad setting the
                // field to null, makes this result drop out without telling the listener.
                if (!url.equals(TbImageView.this.url)) {
                    return;
                }
                // On failure the error picture is shown if one is set; otherwise the default shown
                // at the start stays.
                if (bitmap == null) {
                    if (errorResId != 0) {
                        showDefault(errorResId);
                    }
                    loaded(url, false);
                    return;
                }
                // Puts back the type saved by setDefaultScaleType, since showDefault may have
                // changed it.
                if (imageScaleType != null) {
                    setScaleType(imageScaleType);
                }
                // Set before the listener is told, so getBdImage in onComplete gives this picture.
                bdImage = new BdImage(bitmap, false);
                setImageBitmap(bitmap);
                loaded(url, true);
            }
        }.execute(url);
    }

    /** As startLoad; the width and height are the loader's size hints. */
    public void startLoad(String url, int type, int width, int height, boolean fromCache) {
        // The width and height are not used.
        startLoad(url, type, fromCache);
    }

    public void loadImage(String url, int type, boolean fromCache) {
        // The same as startLoad.
        startLoad(url, type, fromCache);
    }

    /** The loader decodes still pictures only, so there is no GIF mark to show. */
    public void setGifIconSupport(boolean support) {
    }

    public void setIsRound(boolean round) {
        this.isRound = round;
        // Without clipping, the outline would shape only the shadow and not the picture.
        setClipToOutline(round);
        setOutlineProvider(round ? new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The oval fills the view's bounds, so it is a circle only when the view is
                // square.
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        } : ViewOutlineProvider.BACKGROUND);
    }

    /** Rounds the corners of a picture that is not drawn round. */
    public void setRadius(int radius) {
        // Round wins: while round, the radius changes nothing, and turning round off later does
        // not bring the radius back.
        if (this.isRound) {
            return;
        }
        // A radius of 0 or less turns clipping off and goes back to the background's outline.
        setClipToOutline(radius > 0);
        setOutlineProvider(radius > 0 ? new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The radius is in pixels and fixed when this is called. The rectangle follows the
                // view's size at each outline update.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        } : ViewOutlineProvider.BACKGROUND);
    }

    public void setBorderColor(int color) {
        // Takes effect at the next draw.
        this.borderPaint.setColor(color);
    }

    public void setBorderWidth(int width) {
        this.borderWidth = width;
        // The stroke width follows the border width, so the half-width inset in onDraw keeps the
        // whole stroke inside the view.
        this.borderPaint.setStrokeWidth(width);
    }

    /** Whether the border is drawn. */
    public void setDrawBorder(boolean drawBorder) {
        this.drawBorder = drawBorder;
        // Redrawn at once, so the change shows without waiting for the next draw.
        invalidate();
    }

    /** With auto, the picture takes the app's current skin (darkened at night). */
    public void setAutoChangeStyle(boolean auto) {
        if (auto) {
            // Skin type 1 is night. With auto false, the current filter is left as it is.
            setIsNight(TbadkCoreApplication.getInst().getSkinType() == 1);
        }
    }

    public void setIsNight(boolean night) {
        if (night) {
            // Black at alpha 0x80 (128 of 255, about half) over the picture. SRC_ATOP darkens only
            // pixels that are drawn, so transparent parts stay clear. It shares the one colour
            // filter with setForegroundColor, and the later call wins.
            setColorFilter(Color.argb(0x80, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
        } else {
            // Also clears any colour set by setForegroundColor.
            clearColorFilter();
        }
    }

    /** Forgets the picture being loaded, so that it is not shown when it arrives. */
    public void stopLoad() {
        // The load in flight still finishes but is not shown, and the listener is not told. The
        // picture on screen stays.
        this.url = null;
    }

    /** The URL of the picture last asked for. */
    public String getUrl() {
        // Null after stopLoad.
        return this.url;
    }

    /** A colour laid over the picture; 0 lays none. */
    public void setForegroundColor(int color) {
        // The same colour filter as setIsNight, so this replaces any night darkening and the
        // reverse.
        if (color == 0) {
            clearColorFilter();
        } else {
            setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /** The loader shows no long-picture mark, so these change nothing. */
    public void setIsLongPic(boolean longPic) {
    }

    public void setLongIconSupport(boolean support) {
    }

    /** Shown behind the picture until it has loaded. */
    public void setDefaultBg(android.graphics.drawable.Drawable background) {
        setBackground(background);
    }

    /** Loads are not tied to a page here, so the page id changes nothing. */
    public void setPageId(com.baidu.adp.BdUniqueId pageId) {
    }

    public void refresh() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The picture is drawn first, so the border lies over it.
        super.onDraw(canvas);
        if (this.drawBorder && this.borderWidth > 0) {
            // A stroke is centred on its path, so it is inset by half its width to stay inside the
            // view. For example, a width of 4 draws the rectangle from 2 to width-2, and the
            // stroke covers 0 to width.
            float half = this.borderWidth / 2f;
            if (this.isRound) {
                // The same oval as the outline from setIsRound, so the border follows the clipped
                // picture.
                canvas.drawOval(half, half, getWidth() - half, getHeight() - half, this.borderPaint);
            } else {
                canvas.drawRect(half, half, getWidth() - half, getHeight() - half, this.borderPaint);
            }
        }
    }
}

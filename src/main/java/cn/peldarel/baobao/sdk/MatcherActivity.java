package cn.peldarel.baobao.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.peldarel.baobao.CompatibleUtil;
import cn.peldarel.baobao.sdk.util.FileHelper;
import cn.peldarel.baobao.sdk.util.NetworkType;
import cn.peldarel.baobao.sdk.util.NetworkUtil;
import cn.peldarel.baobao.sdk.widget.BitmapProcessor;
import cn.peldarel.baobao.sdk.widget.CenterViewPager;
import cn.peldarel.baobao.sdk.widget.RectSelectImageView;
import cn.peldarel.baobao.sdk.widget.StrokeTextView;
import cn.peldarel.baobao.sdk.widget.SubmitMultiSelectImgView;

import com.nostra13.universalimageloader.cache.disc.impl.FileCountLimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * The activity in which the user enters a text, picks a matching picture and returns the composed picture with text.
 */
public class MatcherActivity extends Activity {

    /** The dialog shown when searching for pictures. */
    Dialog loadingDialog = null;

    /** The input box for keywords. */
    EditText editText = null;

    /** The image view shows the selected pic and allows user to select region from the picture. */
    RectSelectImageView selectImageView = null;

    /** The placeholder picture before the user selects a picture. */
    private Drawable placeholderDrawable = null;

    /** The background image shown while the text is being entered. */
    ImageView backgroundImage = null;

    /** The button at the upper right corner of the screen to go to the next step or finish. */
    Button finishButton = null;

    /** The keywords shown on the image. */
    StrokeTextView textLabel = null;

    /** The submit status from INPUT to EDITED. */
    SubmitStatus submitStatus;

    /** The viewPager that shows all the picture selections. */
    CenterViewPager viewPager;

    /** The currently generated pic&text entities list. */
    ArrayList picViews;

    /** The internal control for getting pictures for selected keywords. */
    private PicSearchController searchController = null;

    /**
     * Filled once in onCreate from UiUtils.getScreenWidth.
     */
    int screenWidth;

    /** The currently selected keywords. */
    String submitText = "";

    /** The image file path of the selected picture. */
    String imagePath = null;

    /** The text view of the buttons to change the background picture. */
    private TextView changeImageView = null;
    /** The text view of the buttons to edit keywords. */
    private TextView editWordView = null;
    /**
     * Back arrow in the title bar; handled by BackClickListener.
     */
    private View backView = null;
    private View iconView = null;
    /** The title on top bar. */
    private TextView titleView = null;
    /**
     * First URL of the latest search result; empty until a search returns one.
     */
    private String imageUrl = "";

    /** The pic&text entity currently displayed in viewPager. */
    int currentIndex = 0;

    /** Whether we invert the text color. */
    boolean invertColors = false;

    /** Counts the text style toggles; selects the typeface and the text colors. */
    private int fontStyle = 0;

    /** The custom font loaded from storage. */
    private Typeface customTypeface = null;

    /**
     * Set while a search started by onSubmit has no result yet. While it is true, onSubmit in the
     * EDITED state returns without delivering a result.
     */
    boolean submitted = false;

    /** Whether a picture is loading into selectImageView. */
    boolean isLoading = false;

    /** Whether the loaded picture is light, so that the text is drawn dark. */
    boolean isLightBackground = false;

    /** The top of the text label above the picture, as first placed. */
    int paddingValue = 0;

    /**
     * Process-wide loader singleton; it must be initialised by initImageLoader before any display
     * or load call.
     */
    ImageLoader imageLoader = ImageLoader.getInstance();

    int tapCount = 0;

    /** Handles search results. */
    private SearchResultListener searchListener = new SearchResultHandler(this); 

    /** Listens on the loading of the selected picture. */
    ImageLoadingListener imageLoadingListener = new ImageLoadListener(this);

    /** Listens on page change event. */
    private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);

    /** The handler used by the font download. */
    Handler fontHandler = null;

    /** The background downloading font thread. */
    Thread fontThread = null;

    /**
     * Runs on fontThread, started by startFontDownload.
     */
    public Runnable mDownLoadRunnable = new FontDownloadRunnable(this);

    /**
     * Calls this activity. Should be invoked from another component.
     * 
     * @param context    the context instance
     * @param title      the title to display on this window
     * @param requestCode the request code used to identify the result of this activity
     *
     */
    public static void start(Context context, String title, int requestCode) {
        // Extras are read back by this activity: "title" sets the title bar text in initTitleBar.
        Intent intent = new Intent(context, MatcherActivity.class);
        intent.putExtra("request_code", requestCode);
    	intent.putExtra("title", title);
        // Only an Activity caller gets the result back under requestCode. Other contexts need
        // FLAG_ACTIVITY_NEW_TASK to start an activity, and they receive no result.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
        	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * If the user has set the need of downloading font, spawn a thread to do the downloading within the background.
     */
    private void startFontDownload() {
    	// Downloads only when the SDK flag is set, the font file is absent and storage is
    	// available.
    	if (BBSdk.getInstance().mNeedDownloadFont) {
    	    if (!FontManager.getInstance().checkFontCached() && FileHelper.isStorageMounted()) {
    	        // The handler is created before the thread starts, so the runnable always finds
    	        // it. It is created on the calling (UI) thread, so its messages arrive there.
    	        fontHandler = new FontDownloadHandler(this);
    	        // At most one download thread per activity instance.
    	        if (fontThread == null) {
    	            fontThread = new Thread(mDownLoadRunnable);
    	            fontThread.start();
    	        }
    	    }
    	}
    }

    /**
     * Returns the selection top plus (10 - value) / 2 * scale, truncated to int. Example: top 100,
     * value 6, scale 20 gives 100 + 2 * 20 = 140. A value above 10 gives a point above the top.
     */
    public int calcOffset(int value, int scale) {
        return (int) (selectImageView.getRect().top
                + (10 - value) / 2.0f * scale);
    }

    /**
     * Initialize the ImageLoader to deal with the picture loadings. This is a third-party Universal Image Loader.
     */
    public void initImageLoader() {
        // The loader is a singleton, so only the first activity in the process configures it.
        if (!ImageLoader.getInstance().isInited()) {
            File cacheDir = FileHelper.getRootFile("cache");
            // The disc cache is limited by file count (11 files), not by size.
            FileCountLimitedDiscCache discCache = new FileCountLimitedDiscCache(cacheDir, 11);
            // Priority MIN_PRIORITY + 2 = 3. LIFO makes the most recently requested image load
            // first. The memory cache is shared with ImageCacheHolder, so PreviewClickListener can
            // read bitmaps from it directly.
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(MatcherActivity.this).threadPriority(Thread.MIN_PRIORITY + 2)
                    .discCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO)
                    .discCacheFileCount(11).threadPoolSize(2).memoryCache(ImageCacheHolder.getInstance().getMemoryCache()).discCache(discCache).build();
            ImageLoader.getInstance().init(config);
        }
    }

    /**
     * Shows the pictures search result.
     * 
     * @param sres the search response including all the pictures found
     */
    public void onSearchResult(SearchResponse sres) {
        submitted = false;
        // Assumes showLoadingDialog has run for this search.
        loadingDialog.dismiss();
        // A null error, or code 200, counts as success. Any other code returns to INPUT and
        // reopens the text editor with the keyboard.
        if (sres.error != null && sres.error.code != 200) {
            submitStatus = SubmitStatus.SUBMIT_STATUS_INPUT;
            editText.setVisibility(View.VISIBLE);
            selectImageView.setIsSelecting(false);
            backgroundImage.setVisibility(android.view.View.VISIBLE);
            textLabel.setVisibility(android.view.View.INVISIBLE);
            UiUtils.showSoftKeyboard(MatcherActivity.this, editText);
        } else {
            // A null or empty list leaves the EDITED state that onSubmit set, and leaves the pager
            // contents unchanged.
            if (sres.result != null && sres.result.picUrls != null && sres.result.picUrls.size() > 0) {
                imageUrl = (String) sres.result.picUrls.getFirst();
                if (imageUrl != null) {
                    selectImageView.setIsSelecting(true);
                    imageLoader.displayImage(imageUrl, selectImageView, ImageConfig.DISPLAY_OPTIONS, imageLoadingListener);
                    finishButton.setText("完成");
                    submitStatus = SubmitStatus.SUBMIT_STATUS_EDITED;
                }

                // Preloading only fills the cache (no listener). It is limited to the first three
                // URLs on wifi, and its failures are ignored so the pager is still built.
                if (NetworkUtil.getNetworkType(getApplicationContext()) == NetworkType.WIFI) {
                    try {
                        // Preload the first pictures on wifi
                        for (int i = 0; i < 3; i++) {
                            if (i < sres.result.picUrls.size()) {
                                imageLoader.loadImage((String) sres.result.picUrls.get(i), ImageConfig.DISPLAY_OPTIONS, null);
                            }
                        }
                    } catch (Exception ex) {
                    }
                }
                // addPicViews reorders this list in place.
                this.addPicViews(sres.result.picUrls);
            }
        }

    }

    /**
     * Add the generated pic&text entity to viewPager for display.
     * 
     * @param picUrls all the urls for the generated pic&text entities
     */
    public void addPicViews(LinkedList picUrls) {
        // With no URLs, the previous pages are kept.
        if (picUrls == null || picUrls.isEmpty()) {
            return;
        }

        // Empties the existing pages. picViews is created in initViewPager, which must run first.
        if (picViews != null && picViews.size() > 0) {
            picViews.removeAll(picViews);
        }

        // Move the first picture to the end of the list
        String defaultPic = (String) picUrls.get(0);
        // The first picture is already in selectImageView, so it goes last. Example: [a, b, c]
        // becomes [b, c, a]. A null or empty first URL leaves the order as is.
        if (defaultPic != null && defaultPic.length() > 0) {
            picUrls.remove(0);
            picUrls.add(defaultPic);
        }

        for (int i = 0; i < picUrls.size(); i++) {
            String url = picUrls.get(i).toString();
            if (url != null) {
                // Each page copies the current text, the invert flag and textLabel's current
                // position, so these must be set before this runs.
                SubmitMultiSelectImgView pview = new SubmitMultiSelectImgView(this);
                pview.setPidUrl(url);
                pview.setTextContent(editText.getText().toString(), invertColors);
                pview.setTextPos(this.textLabel.getLeft(), this.textLabel.getTop());
                picViews.add(pview);
                pview.setOnClickListener(new PreviewClickListener(this));

            }
        }
    }

    /**
     * Takes a screenshot for the user customized pic&text, which will be prepared for submission.
     * 
     * @param filename the file name for storing the captured image
     * @return the array of bytes of the generated image
     */
    public byte[] captureSubmitImage(String filename) {
        // A missing picture only shows a toast; the capture still runs on whatever is drawn.
        if (selectImageView.getDrawable() == placeholderDrawable || selectImageView.getDrawable() == null) {
            UiUtils.showToast(MatcherActivity.this, "图片加载失败!");
        }

        // Snapshots the whole editor view and crops it to the selection rectangle. A rectangle
        // outside the snapshot makes createBitmap throw, which ends in the catch and a null
        // return.
        int id = this.getResources().getIdentifier("submit_editor", "id", getPackageName());
        View v = findViewById(id);
        v.buildDrawingCache();
        Bitmap snapshot = v.getDrawingCache();
        if (snapshot != null) {
            Rect rect_bmp = selectImageView.getRect();
            try {
                Bitmap ret = Bitmap.createBitmap(snapshot, rect_bmp.left, rect_bmp.top, rect_bmp.width(), rect_bmp.height());
                v.destroyDrawingCache();
                Bitmap imgB = ret;
                // Only the width is tested. The output is always 600 by 600, whatever the height.
                if (imgB.getWidth() > 600) {
                    imgB = Bitmap.createScaledBitmap(imgB, 600, 600, true);
                }
                byte[] imgData = BitmapProcessor.getInstance().compress(imgB, 85);
                // The bytes are both saved under filename in the root directory and returned.
                FileHelper.saveRootFile(filename, imgData);
                return imgData;
            } catch (Exception e) {
                e.printStackTrace();
            } catch (java.lang.OutOfMemoryError err) {
                Toast.makeText(MatcherActivity.this, "内存不足", Toast.LENGTH_LONG).show();
            }
        }

        return null;
    }

    /**
     * Shows the waiting dialog when the request to search is taking place.
     */
    public void showLoadingDialog() {
        // Created on first use and reused afterwards.
        if (loadingDialog == null) {
            loadingDialog = new AlertDialog.Builder(MatcherActivity.this).create();
            // The content view is set after the first show, once AlertDialog has installed its own
            // layout, so the loading layout replaces it.
            loadingDialog.show();
            Window window = loadingDialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.setAttributes(window.getAttributes());
            window.setContentView(getResources().getIdentifier("bb_search_loading", "layout", this.getPackageName()));
        }
        loadingDialog.show();
    }

    /**
     * Initializes the edit window for the user to enter his/her keywords to search for pictures.
     */
    public void initEditText() {
        // The stored hint is used only when longer than one character.
        String hintWord = PrefsHelper.getString(this, "hint");
        backgroundImage = (ImageView) findViewById(getResources().getIdentifier("submit_edit_background_image", "id", getPackageName()));
        editText = (EditText) findViewById(getResources().getIdentifier("edit_text", "id", getPackageName()));
        if (hintWord != null && hintWord.length() > 1) {
            editText.setHint(hintWord);
        }

        if (editText != null) {
            editText.requestFocus();
            editText.setBackgroundColor(Color.TRANSPARENT);
            editText.setTextColor(Color.WHITE);
            editText.setHintTextColor(Color.WHITE);
            editText.setTextSize(16);
            UiUtils.showSoftKeyboard(MatcherActivity.this, editText);
        }
        editText.addTextChangedListener(new EditTextWatcher(this));

    }

    /**
     * Initializes the placeholder image before the pic&text is generated.
     * The same image is also used for detection purpose to check whether a picture has been selected by the user.
     */
    public void initBackgroundImage() {

        // Views and resources are found by name at run time; getIdentifier returns 0 when the name
        // is missing from the package.
        selectImageView = (RectSelectImageView) findViewById(getResources().getIdentifier("submit_background_image", "id", getPackageName()));

        if (selectImageView != null) {
            int bg_id = getResources().getIdentifier("bb_edit_bg", "drawable", this.getPackageName());
            try {
                // On out of memory the placeholder stays null and the view shows nothing.
                placeholderDrawable = getResources().getDrawable(bg_id);
            } catch (OutOfMemoryError er) {
                placeholderDrawable = null;
                er.printStackTrace();
            }

            // This exact instance marks "no picture chosen". captureSubmitImage compares by
            // reference, so it must not be replaced by an equal copy.
            selectImageView.setImageDrawable(placeholderDrawable);
            selectImageView.setIsSelecting(false);
            selectImageView.setOnClickListener(new BackgroundClickListener(this));

        }

    }

    /**
     * Initializes the top bar of this window, including the title and the button to return to the previous window.
     */
    public void initTitleBar() {
    	// StateListDrawable picks the first matching entry, so pressed comes before enabled. The
    	// empty set matches anything and must stay last, as the disabled look.
    	StateListDrawable drawable = new StateListDrawable();
    	int drawid = getResources().getIdentifier("btn_titlebar_finish_s", "drawable", getPackageName());
    	drawable.addState(new int[]{android.R.attr.state_pressed}, getResources().getDrawable(drawid));
    	drawid = getResources().getIdentifier("btn_titlebar_finish_n", "drawable", getPackageName());
    	drawable.addState(new int[]{android.R.attr.state_enabled}, getResources().getDrawable(drawid));
    	drawid = getResources().getIdentifier("btn_titlebar_finish_d", "drawable", getPackageName());
    	drawable.addState(new int[]{}, getResources().getDrawable(drawid));
    	
        // Same first-match rule: enabled gives white, anything else gives opaque grey.
        int[][] states = new int[][] {
                                     new int[] { android.R.attr.state_enabled}, // enabled
                                     new int[] {}  // disabled
        };

        int[] colors = new int[] {Color.WHITE, 
                                  0xff7e7d80
        };
        
        ColorStateList colorList = new ColorStateList(states, colors);
    	
    	int id = this.getResources().getIdentifier("state", "id", this.getPackageName());
    	finishButton = (Button) findViewById(id);
    	int backid = this.getResources().getIdentifier("back", "id", this.getPackageName());
    	this.backView = findViewById(backid);
    	int iconid = this.getResources().getIdentifier("icon", "id", this.getPackageName());
    	this.iconView = findViewById(iconid);
    	finishButton.setTextColor(colorList);
    	finishButton.setBackgroundDrawable(drawable);
        finishButton.setOnClickListener(new FinishClickListener(this));
    	

        backView.setOnClickListener(new BackClickListener(this));
        this.iconView.setOnClickListener(new IconClickListener(this));
        this.titleView = (TextView)findViewById(this.getResources().getIdentifier("title", "id", this.getPackageName()));
        // The title comes from the extra put by start.
        this.titleView.setText(this.getIntent().getStringExtra("title"));
    }

    /**
     * Handles the back from the activity.
     * 
     * @return true if the activity was finished
     */
    public boolean handleBack() {
        // Back first closes the picture list, then leaves EDITED for text editing, and only then
        // cancels. It returns true only in the last case.
        if (viewPager.getVisibility() == android.view.View.VISIBLE) {
            viewPager.setVisibility(android.view.View.GONE);
            finishButton.setEnabled(true);
        } else if (submitStatus == SubmitStatus.SUBMIT_STATUS_EDITED) {
            advanceStep();
        } else {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return true;
        }
        return false;
    }

    /**
     * Starts the search for the entered text, or returns the result to the calling component.
     */
    public void onSubmit() {

        // INPUT needs a network. Text that is blank after trimming is ignored.
        if (submitStatus == SubmitStatus.SUBMIT_STATUS_INPUT) {
            if (NetworkUtil.getNetworkType(getApplicationContext()) == NetworkType.UNAVAIL) {
                UiUtils.showToast(MatcherActivity.this, "当前网络不可用,请检查你的网络设置。");
            } else {
                submitText = editText.getText().toString();
                if (submitText != null && submitText.trim().length() == 0) {
                    return;
                }
                // The state moves to EDITED before the result arrives. onSearchResult moves it
                // back to INPUT on an error code.
                submitStatus = SubmitStatus.SUBMIT_STATUS_EDITED;
                editText.setVisibility(View.INVISIBLE);
                selectImageView.setIsSelecting(false);
                backgroundImage.setVisibility(android.view.View.GONE);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                textLabel.setVisibility(android.view.View.INVISIBLE);
                // The dialog is shown only when search accepted the request. submitted is set
                // either way.
                if (searchController.search(submitText)) {
                    showLoadingDialog();

                }
                submitted = true;
            }

        } else if (submitStatus == SubmitStatus.SUBMIT_STATUS_EDITING) {
            advanceStep();
        } else {
            if (submitStatus == SubmitStatus.SUBMIT_STATUS_EDITED) {
                if (submitted) {
                    return;
                }

                Intent data = new Intent();
                // The timestamp keeps file names distinct between submits.
                String filename = "bb_img_" + System.currentTimeMillis() + ".jpg";
                byte[] imgdata = captureSubmitImage(filename);
                File file = FileHelper.getRootFile(filename);
                data.putExtra("key_content", submitText);
                if (file != null) {
                    data.putExtra("key_bitmap_path", file.getAbsolutePath());
                }
                // May be null when the capture failed. The path extra is still added whenever
                // getRootFile returns a file.
                data.putExtra("key_bitmap", imgdata);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        }

    }

    /**
     * Posts the keyboard task after a short delay.
     */
    public void scheduleKeyboardShow() {
        // new Handler() binds to the calling thread's looper, so this must be called on the UI
        // thread.
        new Handler().postDelayed(new KeyboardShowTask(this), 150);
    }

    /**
     * Moves between the statuses: INPUT submits the entered text, EDITING applies the text to the picture,
     * and EDITED goes back to editing the text.
     */
    public void advanceStep() {
        // INPUT checks for an empty text here; onSubmit then also rejects text that is blank after
        // trimming.
        if (submitStatus == SubmitStatus.SUBMIT_STATUS_INPUT) {

            submitText = editText.getText().toString();
            if (submitText == null || submitText.length() == 0) {
                return;
            }
            onSubmit();
        } else if (submitStatus == SubmitStatus.SUBMIT_STATUS_EDITING) {
            // The guard tests the text saved by the last submit. The current input is read only
            // afterwards, at line 513.
            if (submitText == null || submitText.trim().length() == 0) {
                return;
            }
            editText.setVisibility(View.INVISIBLE);
            selectImageView.setIsSelecting(true);
            backgroundImage.setVisibility(android.view.View.GONE);
            submitStatus = SubmitStatus.SUBMIT_STATUS_EDITED;
            finishButton.setText("完成");
            submitText = editText.getText().toString();
            textLabel.setText(submitText);
            textLabel.setVisibility(android.view.View.VISIBLE);
            UiUtils.hideSoftKeyboard(MatcherActivity.this, editText);
            // tapCount restarts whenever the edited text is applied.
            tapCount = 0;
        } else if (submitStatus == SubmitStatus.SUBMIT_STATUS_EDITED) {
            // EDITED goes back to EDITING, showing the editor and keyboard again.
            editText.setVisibility(android.view.View.VISIBLE);
            backgroundImage.setVisibility(android.view.View.VISIBLE);
            selectImageView.setIsSelecting(false);
            submitStatus = SubmitStatus.SUBMIT_STATUS_EDITING;
            finishButton.setText("下一步");
            textLabel.setVisibility(android.view.View.INVISIBLE);
            UiUtils.showSoftKeyboard(MatcherActivity.this, editText);
            editText.requestFocus();

            // Posts StepAdvanceTask 700 ms after returning to text editing.
            scheduleStepAdvance();
        }
    }

    /**
     * Posts a delayed task after returning to the text editing.
     */
    public void scheduleStepAdvance() {
        new Handler().postDelayed(new StepAdvanceTask(this), 700);
    }

    /**
     * Called from onPause so the keyboard does not stay open behind other windows.
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Initializes the buttons at the bottom of the screen, regarding changing the background image and editing the keywords.
     */
    public void initBottomButtons() {

        int id = this.getResources().getIdentifier("bottom_change_image", "id", this.getPackageName());
        changeImageView = (TextView) findViewById(id);
        id = this.getResources().getIdentifier("icon_edit_word", "id", this.getPackageName());
        editWordView = (TextView) findViewById(id);
        changeImageView.setOnClickListener(new ChangeImageClickListener(this));
        editWordView.setOnClickListener(new EditWordClickListener(this));
    }

    /**
     * Initializes the text label shown on the picture, using the custom font if it is stored.
     */
    public void initTextLabel() {
        int id = this.getResources().getIdentifier("submit_text_label", "id", this.getPackageName());
        textLabel = (StrokeTextView) findViewById(id);
        // Without the label, the rest of this setup is skipped. Later methods use textLabel
        // without checking it.
        if (textLabel == null) {
            return;
        }

        textLabel.setOnClickListener(new SubmitTextClickListener(this));
        textLabel.setVisibility(View.INVISIBLE);
        textLabel.setText("");
        textLabel.setTextSize(30);

        textLabel.setTextColor(Color.WHITE);
        try {
            if (FontManager.getInstance().getFontFileName() != null) {
                File file = FileHelper.getRootFile(FontManager.getInstance().getFontFileName());
                // fontStyle 2 starts the style cycle in its custom-typeface half ((2 % 4) >= 2).
                // If loading throws, it stays 0 with the default typeface.
                if (file.exists()) {
                    customTypeface = Typeface.createFromFile(file);
                    textLabel.setTypeface(customTypeface);
                    fontStyle = 2;
                }
            }
        } catch (Exception ex) {
        }

    }

    /**
     * Initializes the viewPager which displays the multiple pic&text entities.
     */
    public void initViewPager() {
        // Created once and reused, so pages survive repeated calls.
        if (picViews == null) {
            picViews = new ArrayList();
        }
        int id = this.getResources().getIdentifier("viewPager1", "id", this.getPackageName());
        viewPager = (CenterViewPager) findViewById(id);
        if (viewPager != null) {
            this.viewPager.setVisibility(android.view.View.GONE);
        }
        viewPager.setOnPageChangeListener(pageChangeListener);

    }

    /**
     * Synchronizes the keywords to the pic&text entities, either changed by the user or kept unchanged.
     */
    public void syncTextToPics() {
        // Called before the pager is shown, so every page carries the latest text and invert flag.
        for (int i = 0; i < picViews.size(); i++) {
            SubmitMultiSelectImgView pview = (SubmitMultiSelectImgView) picViews.get(i);
            pview.setTextContent(editText.getText().toString(), invertColors);
        }
    }

    /* handles the picture picked from the photo album */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                // 5001 is the request code for the album pick. Only RESULT_OK results are handled.
                case 5001:
                    Uri selectedImage = data.getData();
                    String[] filePathColumn = { MediaStore.Images.Media.DATA };

                    Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                    if (cursor == null) {
                        break;
                    }
                    try {
                        if (!cursor.moveToFirst()) {
                            break;
                        }

                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        if (columnIndex < 0) {
                            break;
                        }
                        imagePath = cursor.getString(columnIndex);
                    } finally {
                        cursor.close();
                    }
                    // Decoded with the limits 600 and 1000. reInitBitmap is called after the new
                    // bitmap is set.
                    Bitmap btm = BitmapProcessor.getInstance().decodeFile(imagePath, 600, 1000);
                    selectImageView.setImageBitmap(btm);
                    selectImageView.reInitBitmap();
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CompatibleUtil.openGpu(this);
        int id = this.getResources().getIdentifier("bb_match_activity", "layout", this.getPackageName());
        this.setContentView(id);

        // The listener is attached before any search can start.
        searchController = new PicSearchController(this);
        searchController.setListener(searchListener);

        screenWidth = UiUtils.getScreenWidth(this);

        // The order matters: the title bar sets finishButton, the view pager creates picViews, and
        // the image loader is set up before any image is requested.
        initTitleBar();
        initBackgroundImage();
        initEditText();

        initBottomButtons();

        initTextLabel();

        this.initViewPager();

        this.initImageLoader();
        this.startFontDownload();

        submitStatus = SubmitStatus.SUBMIT_STATUS_INPUT;

        selectRect = new Rect();
        selectRect.left = -1;
    }

    public void togglePicList() {
        if (submitStatus == SubmitStatus.SUBMIT_STATUS_EDITED) {
            // Only in EDITED. Hiding the list re-enables finish. Showing it disables finish even
            // when there are no pages to show.
            if (viewPager.getVisibility() == android.view.View.VISIBLE) {
                viewPager.setVisibility(android.view.View.GONE);
                finishButton.setEnabled(true);
            } else {
                syncTextToPics();
                finishButton.setEnabled(false);
                if (picViews.size() > 0) {
                    prepareViewPager();
                    viewPager.setVisibility(android.view.View.VISIBLE);
                    // A new adapter is set each time, then the last chosen page is restored.
                    refreshPagerAdapter();
                    viewPager.setCurrentItem(currentIndex);
                }
            }
        }
    }

    public void toggleTextStyle() {
        if (submitStatus == SubmitStatus.SUBMIT_STATUS_EDITED) {
            // The counter drives both effects. With a custom typeface, values 0 and 1 (mod 4) use
            // the default face and 2 and 3 the custom one. Every odd value flips the colours.
            // Example from 2: 3 is custom and flipped, 4 is default, 5 is default and flipped, 6
            // is custom.
            fontStyle++;
            if (customTypeface != null) {
                try {
                    if ((fontStyle % 4) >= 2) {
                        textLabel.setTypeface(customTypeface);
                    } else {
                        textLabel.setTypeface(Typeface.DEFAULT);
                    }
                    tapCount = 0;
                } catch (Exception ex) {
                }
            }

            // Without a custom typeface only this part applies, so the colours flip on every
            // second toggle.
            if (fontStyle % 2 == 1) {
                if (invertColors) {
                    invertColors = false;
                    textLabel.setContentColor(Color.BLACK, Color.WHITE);
                } else {
                    invertColors = true;
                    textLabel.setContentColor(Color.WHITE, Color.BLACK);
                }

            }

        }
    }

    public void refreshPagerAdapter() {
        if (viewPager != null) {
            MultiImagePagerAdapter adapter = new MultiImagePagerAdapter(this);
            viewPager.setAdapter(adapter);
        }
    }

    public void prepareViewPager() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        // The event reaches super only when handleBack finished the activity. Otherwise it is
        // consumed, and so is every other key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ret = handleBack();
        }
        if (ret) {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    /* below are overrides of activity life cycle */
    @Override
    protected void onDestroy() {
        // The keyboard is hidden before the window goes away.
        UiUtils.hideSoftKeyboard(MatcherActivity.this, editText);
        Logger.debug(this.getClass().getName(), "onDestroy", "");
        super.onDestroy();
        System.gc();
    }

    @Override
    protected void onPause() {
        super.onPause();
        hideKeyboard();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // A failing restore is logged and swallowed so the activity still opens.
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Throwable t) {
            Logger.exception(this.getClass(), "onRestoreInstanceState", t);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.info("SubmitActivity", "onResume", "onResume");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {

        super.onStop();
    }

    /**
     * Created in onCreate with left set to -1.
     */
    Rect selectRect;
}

/*
 * Shows a swipeable full-screen gallery of image URLs with a save button and an "n/total" title,
 * and hands the current page index back to the caller when Back is pressed. onCreate loads the URL
 * list, the current URL and the assist-URL map from saved state or the launching Intent. It then
 * builds the navigation bar and pager with listener objects that receive this activity, and
 * selects the page whose URL equals curImgUrl. Saving runs off the UI thread in DownloadImageTask,
 * which writes bytes through FileHelper and reports the result in a toast.
 */
package com.baidu.tieba.im.groupInfo;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.adp.lib.asyncTask.BdAsyncTask;
import com.baidu.adp.lib.util.BdUtilHelper;
import com.baidu.tbadk.BaseActivity;
import com.baidu.tbadk.TbConfig;
import com.baidu.tbadk.TbadkApplication;
import com.baidu.tbadk.core.util.FileHelper;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.view.BaseViewPager;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.coreExtra.view.ImageUrlData;
import com.baidu.tbadk.coreExtra.view.MultiImageView;
import com.baidu.tieba.R;

import java.util.ArrayList;
import java.util.HashMap;

public class GroupImageActivity extends BaseActivity<GroupImageActivity>
{
    ArrayList<String> imageUrls = null;
    private HashMap<String, ImageUrlData> assistUrls= null;
    /**
     * Index of the displayed page; also kept in saved state and returned as "index" in the result
     * Intent.
     */
    int mIndex = 0;
    DownloadImageTask downloadTask = null;

    NavigationBar mNavigationBar = null;
    TextView saveText = null;
    View mBack = null;
    private TextView titleText = null;
    MultiImageView imageViewPager = null;
    private View.OnClickListener mOnClickListener = null;
    
    private BaseViewPager.OnScrollOutListener scrollOutListener = null;
    
    /**
     * Set from imageUrls.size() in onCreate; a value of zero drops the "/total" part of the title.
     */
    private int totalImageCount;
    
    private String curImgUrl;
    
    private ViewPager.OnPageChangeListener mOnPageChangeListener = null;
    
    AlphaAnimation fadeAnimation = null;
    
    boolean isFirstLoad = true;
    
    FrameLayout saveButtonContainer;
    
    boolean isSaving = false;
    /**
     * nanoTime of the previous markImageViewed call, used for its 0.3 second throttle.
     */
    long lastViewTime = 0;
    /**
     * Created in initData and also used as the lock in markImageViewed, so initData must run
     * before any markImageViewed call.
     */
    HashMap<String, Boolean> viewedImages = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        TbadkApplication.getInst().addRemoteActivity(this);
        setContentView(R.layout.image_activity_2);
        setSwipeBackEnabled(false);

        // initData must come first because initUI calls clampIndex and markImageViewed, which read
        // imageUrls and viewedImages.
        initData(savedInstanceState);
        initUI();
        
        // Example: urls [a, b, c] with curImgUrl b gives mIndex 1; with no match mIndex keeps the
        // value set by initData and clampIndex.
        int num = imageUrls.size();
        for(int i=0; i<num; i++)
        {
            String url = imageUrls.get(i);
            if(!TextUtils.isEmpty(url)) {
                if (url.equals(curImgUrl)) {
                    mIndex = i;
                    break;
                }
            }
        }
        totalImageCount = num;

        // initUI hid the title; it is shown only after the index and total are known.
        titleText.setVisibility(View.VISIBLE);
        
        updateTitle();
        imageViewPager.setIsFromCDN(true);
        imageViewPager.setAllowLocalUrl(true);
        imageViewPager.setAssistUrls(assistUrls);
        imageViewPager.setUrlData(imageUrls);
        // Selects the page again after setUrlData, because the call in initUI ran before the pager
        // had any URLs.
        imageViewPager.setCurrentItem(mIndex, false);
    }
    
    @Override
    protected void onChangeSkinType(int skinType) {
    	super.onChangeSkinType(skinType);
		// Skin type 1 takes its background from SkinManager; every other type uses opaque black.
		if (skinType == 1) {
			imageViewPager.setBackgroundColor(SkinManager.getBgColor(skinType));
		}else{
			imageViewPager.setBackgroundColor(0xff000000);
		}
		SkinManager.setBackgroundColor(mNavigationBar, R.color.alpha80_black);
		getLayoutMode().onModeChanged(mBack);
		getLayoutMode().onModeChanged(titleText);
		getLayoutMode().onModeChanged(saveButtonContainer);
    }
    
    @Override
    protected void onPause() {
    	super.onPause();
    	imageViewPager.onPause();
    }
    @Override
    protected void onResume() {
    	super.onResume();
    	imageViewPager.onResume();
    }
    
    @Override
    public void releaseResouce()
    {
    	imageViewPager.onDestroy();
    }
    
    @Override
    protected void onDestroy() 
    {
        TbadkApplication.getInst().delRemoteActivity(this);
        // Records the final page before teardown, subject to the same 0.3 second throttle.
        markImageViewed(mIndex, mIndex);

        imageViewPager.onDestroy();
        // Cancelling a pending save also restores the save label and hides the progress bar
        // through DownloadImageTask.cancel.
        if(downloadTask != null)
        {
            downloadTask.cancel();
            downloadTask = null;
        }
        
        hideProgressBar();
        
        super.onDestroy();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {    	
        boolean ret = false;
        // Back finishes with RESULT_OK and the current page index so the caller can return to the
        // same image.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            Intent data = new Intent();
            data.putExtra("index", mIndex);
            setResult(RESULT_OK, data);
            finish();

            ret = true;
        }
        else
        {
            ret = super.onKeyDown(keyCode, event);   
        }

        return ret;
    }
  
    private void initUI()
    {
        // Each listener gets this activity and can reach its package-private fields.
        mOnClickListener = new GroupImageClickListener(this);
        mOnPageChangeListener = new GroupImagePageChangeListener(this);

        scrollOutListener = new GroupImageViewPagerListener(this);

        GroupImageMenuItemListener menuItemListener = new GroupImageMenuItemListener(this);
        GroupImageLongClickListener longClickListener = new GroupImageLongClickListener(this, menuItemListener);
        

        mNavigationBar = (NavigationBar) findViewById(R.id.navigation_bar);
        saveButtonContainer = (FrameLayout) mNavigationBar.addCustomView(NavigationBar.ControlAlign.HORIZONTAL_RIGHT, R.layout.image_activity_save_button, mOnClickListener);
        mBack = mNavigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
        titleText = mNavigationBar.setTitleText("");

        saveText = (TextView)findViewById(R.id.save);
        // Not clickable, so taps on the label fall through to saveButtonContainer, which has the
        // click listener.
        saveText.setClickable(false);

        saveButtonContainer.setOnClickListener(mOnClickListener);

    	if(mBack != null)
        {
            mBack.setOnClickListener(mOnClickListener);
        }
        
        imageViewPager = (MultiImageView)findViewById(R.id.viewpager);
        imageViewPager.setPageMargin(BdUtilHelper.dip2px(getPageContext().getPageActivity(), 8));
        // Keeps two pages off screen; the second argument is the square of the thread image max
        // width.
        imageViewPager.setOffscreenPageLimit(2, TbConfig.getThreadImageMaxWidth() * TbConfig.getThreadImageMaxWidth());
        imageViewPager.setOnPageChangeListener(mOnPageChangeListener);
        imageViewPager.setItemOnclickListener(mOnClickListener);
        imageViewPager.setItemOnLongClickListener(longClickListener);
        // clampIndex keeps mIndex in range before paging, e.g. a restored -1 becomes 0.
        imageViewPager.setCurrentItem(clampIndex(), false);
        imageViewPager.setOnScrollOutListener(scrollOutListener);
        
        imageViewPager.setHasNext(false);
        imageViewPager.setNextTitle("mNextTitle");

        markImageViewed(mIndex, mIndex);
        
        // Stays hidden until onCreate has worked out the index and total.
        titleText.setVisibility(View.INVISIBLE);
    }
    
    /**
     * Builds a one-based position, e.g. mIndex 2 with 5 images gives "3/5". If the pager reports a
     * next page and the last item is showing, it shows the recommendation text and hides the save
     * label instead.
     */
    final void updateTitle()
    {
        if(imageUrls != null)
        {
            String title = String.valueOf(mIndex + 1);
            if(totalImageCount > 0)
            {
                title += "/";
                title += totalImageCount;
            }
            if(imageViewPager.getHasNext() && mIndex == imageViewPager.getItemNum() -1) { // to end
            	titleText.setText(getPageContext().getString(R.string.image_recommend));
                saveText.setVisibility(View.INVISIBLE);
            }
            else
            {
                titleText.setText(title);
                saveText.setVisibility(View.VISIBLE);
            }
        }
    }
    
    /**
     * Pulls mIndex into [0, size-1] and returns it; e.g. 4 URLs with mIndex 7 gives 3, and a null
     * or empty list gives 0.
     */
    private int clampIndex()
    {
        if (imageUrls == null || imageUrls.size() <= 0)
        {
            mIndex = 0;
        }
        else
        {
        	int itemNum = imageUrls.size();
        	if (mIndex >= itemNum)
        	{
        		mIndex = itemNum - 1;
        	}
        	if (mIndex < 0)
        	{
        		mIndex = 0;
        	}
        }
        
        return mIndex;
    }
        
    /**
     * Saved state takes priority over the Intent. A bundle without "index" gives -1, which
     * clampIndex later turns into 0. A null Intent leaves the URL fields null.
     */
    private void initData(Bundle savedInstanceState)
    {
    	if (savedInstanceState != null)
        {
        	imageUrls = savedInstanceState.getStringArrayList("url");
        	mIndex = savedInstanceState.getInt("index", -1);

        	curImgUrl = savedInstanceState.getString("curImgUrl");
            assistUrls = (HashMap<String, ImageUrlData>)savedInstanceState.getSerializable("assistUrls");
        }
        else
        {
            Intent intent = getIntent();
            if(intent != null)
            {
                imageUrls = intent.getStringArrayListExtra("url");

                curImgUrl = intent.getStringExtra("curImgUrl");
                assistUrls = (HashMap<String, ImageUrlData>)intent.getSerializableExtra("assistUrls");
                
                mIndex = 0;
            }
        }
        
        viewedImages = new HashMap<String, Boolean>();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) 
    {
        super.onSaveInstanceState(outState);
  
        // Keys match the ones initData reads back.
        outState.putStringArrayList("url", imageUrls);
        outState.putInt("index", mIndex);

        outState.putString("curImgUrl", curImgUrl);
        outState.putSerializable("assistUrls", assistUrls);
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) 
    {
        super.onConfigurationChanged(newConfig);
        
        // Selects the current page again, with animation, after the configuration change.
        imageViewPager.setCurrentItem(mIndex, true);
    }
    
    /**
     * Saves mData as the image for mUrl and maps FileHelper's result to a message: 0 is success,
     * -2 gives the SD card error text, and any other code gives a generic save error.
     */
    class DownloadImageTask extends BdAsyncTask<String,Integer,String>
    {
        String mUrl = null;
        byte[] mData = null;

        public DownloadImageTask(String url, byte[] data)
        {
            mUrl = url;
            mData = data;
        }

        @Override
        protected String doInBackground(String... params)
        {
            String strInfo = null;
        	int result = FileHelper.saveImageFile(mUrl, mData, getPageContext().getPageActivity());
        	switch (result)
        	{
        	case 0:
        		strInfo = getPageContext().getString(R.string.save_image_to_album);
        		break;
        	case -2:
        		strInfo = FileHelper.getSdErrorString();
        		break;
        	default:
        		strInfo = getPageContext().getString(R.string.save_error);
        		break;
        	}
            return strInfo;
        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            // Runs on the UI thread and ends in the same state as cancel(): no task, save label
            // visible, progress bar hidden.
            showToast(result);
            downloadTask = null;
            saveText.setVisibility(View.VISIBLE);

            hideProgressBar();
        }

        @Override
        protected void onCancelled()
        {
            super.onCancelled();
        }
        
        public void cancel()
        {
            downloadTask = null;
            saveText.setVisibility(View.VISIBLE);

            hideProgressBar();
            // UI state is reset before super.cancel(true), which asks the task to stop and may
            // interrupt the running thread.
            super.cancel(true);
        }
    }

    /**
     * Only `from` is read. lastViewTime is updated on every call, so calls less than 0.3 seconds
     * apart record nothing until a pause. Example: calls at 0 s and 0.1 s record only the first,
     * if it came 0.3 s after the one before it.
     */
    final void markImageViewed(int from, int to)
    {
        synchronized (viewedImages) {
            // records the image only if more than 0.3 seconds passed since the last call
            if (System.nanoTime() - lastViewTime > 300000000L && imageUrls != null && from < imageUrls.size()) {
                viewedImages.put(imageUrls.get(from), true);
            }
            lastViewTime = System.nanoTime();
        }
    }

}

/*
 * A search box view that inflates its layout, rotates hot-search words as hint text in a
 * HotTextView, and opens a browser when that text is tapped. The hot words are held as one JSON
 * object in mHotWords. getHotSearchWords loads the cached copy from SQLite, or a bundled asset
 * when nothing is cached, then posts to the server and on success caches and replaces it.
 * refreshHintContext steps through the "hot_search" array with the shared position index, and
 * getHinitContextURL reads the item just shown, so it only finds one after a refresh. The search
 * mode taken from the Activity intent selects the URL template that setSearchUrl extends.
 */
package com.baidu.hao123sdk.common.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.hao123sdk.common.Config;
import com.baidu.hao123sdk.common.db.SqliteHelper;
import com.baidu.hao123sdk.common.io.Http;
import com.baidu.hao123sdk.common.io.HttpCallback;
import com.baidu.hao123sdk.common.util.LogUtil;
import com.baidu.hao123sdk.common.util.ResourceUtils;
import com.baidu.hao123sdk.common.util.Utils;
import com.baidu.hao123sdk.module.floating.FloatingHelper;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotWordsBox extends LinearLayout {

    private static final String TAG = "HotWordsBox";
    // 搜索框的搜索模式编号
    public static final int SEARCH_MODE_WEB = 1;
    public static final int SEARCH_MODE_APP = 2;
    /**
     * Mode that makes setSearchMode clear the text instead of building a search URL.
     */
    public static final int SEARCH_MODE_EMPTY = 3;
    
    /**
     * Tags kept on the voice button; the constructor sets the clear tag when an intent URL is
     * shown in the text.
     */
    public static final String MODE_BTNVOICE_NORMAL = "MODE_BTNVOICE_NORMAL";
    public static final String MODE_BTNVOICE_CLEAR = "MODE_BTNVOICE_CLEAR";
    public static final int REFRESH_HOT_SEARCH_WORD = 15000;


    // 搜索框
    private VoiceBtnClickListener mVoiceBtnListener;
    private HotTextView mSearchText;
    private Button mBtnVoice;
    private ImageView mLoading;
    private ImageView mBodyContainer;
    private Bitmap mHotImage;

    // 热词数据
	private JSONObject mHotWords;

    /**
     * Defaults to web mode and is replaced by the intent's searchMode extra when it is present and
     * parses as an int.
     */
    private int mSearchMode = SEARCH_MODE_WEB;
    private int mFrom = -1;

    // 头像模式
    private int mHeadMode = 1;

    Context mContext;
    private String mSearchUrl = "";
    private String mTabIndex = "";
    private String mShowHotWord = "";
    /**
     * Search templates with a {key} placeholder for the query; setSearchUrl appends further
     * parameters to whichever one the mode selects.
     */
    private static final String SEARCH_API_WEB = "http://m.baidu.com/s?tn=zbios&pu=sz%401320_480%2cosname%40baiduboxapp%2ccua%40300_600_android_4.31_240&from=381b&word={key}";
    private static final String SEARCH_API_APP = "http://m.baidu.com/s?word={key}&st=11a041&tn=android_hao123&from=381b";
    SqliteHelper mSqliteHelper;

    public HotWordsBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        mHotWords = new JSONObject();

        // Shared helper built from the application context and used as the cache for the hot-word
        // JSON.
        mSqliteHelper = SqliteHelper.getInstance(mContext.getApplicationContext());
        // A ClassCastException for a non-Activity context, a NullPointerException when the intent
        // has no extras, or a NumberFormatException for a non-numeric mode ends this block and is
        // swallowed, so mSearchMode stays at web mode.
        try {
            Intent mIntent = ((Activity) mContext).getIntent();

            mShowWebUrl = mIntent.getExtras().getString("showWebUrl");

            String intentValue = mIntent.getExtras().getString("searchMode");
            if (!TextUtils.isEmpty(intentValue)) {
                mSearchMode = Integer.parseInt(intentValue);
            } else {
                mSearchMode = SEARCH_MODE_WEB;
            }
        } catch (Exception e) {
        }

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Layout and view IDs are looked up by name through ResourceUtils; the inner root is kept
        // for the later lookups.
        mRoot = inflater.inflate(ResourceUtils.getLayoutID(mContext, "hao123_fragment_hotwords_box"), this).findViewById(ResourceUtils.getID(context, "fragment_hotwords_box_root"));
        mBtnVoice = (Button) mRoot.findViewById(ResourceUtils.getID(context, "fragment_hotwords_box_btnVoice"));
        mSearchText = (HotTextView) mRoot.findViewById(ResourceUtils.getID(context, "fragment_hotwords_box_searchText"));
        mIsInSearchHistory = false;

        // With mIsInSearchHistory false the text view cannot take focus, so a tap only runs the
        // click listener below.
        mSearchText.setFocusable(mIsInSearchHistory);
        // A URL passed in the intent replaces the hint, and the voice button is tagged as a clear
        // button.
        if (!TextUtils.isEmpty(mShowWebUrl)) {
            mSearchText.setText(mShowWebUrl);
            mBtnVoice.setTag(MODE_BTNVOICE_CLEAR);
        }

        if (mIsInSearchHistory) {
            mSearchText.requestFocus();

        }
        // 点击搜索框打开浏览器
        mSearchText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            	Utils.StatOnEvent(mContext, "tfloat_sug_click");
                if (! mIsInSearchHistory) {
                	// Takes the simple class name of the host context, e.g. a.b.ACWebView gives
                	// ACWebView, to choose what a tap does.
                	String cPath = mContext.getClass().getName();
                    String path = cPath.substring(cPath.lastIndexOf(".")+1, cPath.length());
                    if(!TextUtils.isEmpty(path) && "ACWebView".equals(path))
                    	setShowHotWord("");
                    // Inside the floating service a tap opens the link of the hot word now shown
                    // and falls back to a fixed home page when no link can be read; any other host
                    // opens a fixed list page.
                    if(!TextUtils.isEmpty(path) && path.endsWith("FloatingService")){
                    	String url = getHinitContextURL();
                    	if(url == null) {
                    		FloatingHelper.openBrowser(mContext, "http://m.baidu.com/");
                    	} else {
                    		FloatingHelper.openBrowser(mContext, url);
                    	}
                    	Utils.StatOnEvent(mContext, "float_input_click");
                    }else {
                    	FloatingHelper.openBrowser(mContext, "http://top.baidu.com/");
                    	Utils.StatOnEvent(mContext, "click_search");
                    }
                }
            }
        });
        // Must run after inflation, because mode 3 writes to mSearchText.
        setSearchMode(mSearchMode);
    }

    /**
     * Implemented by the host and stored through setVoiceBtnClickListener.
     */
    public interface VoiceBtnClickListener {
        public void voiceSearch();

        public void cleanContext();
    }

    /**
     * 设置语音按钮的监听
     * 
     * @param onVoiceBtnListener
     */
    public void setVoiceBtnClickListener(VoiceBtnClickListener onVoiceBtnListener) {
        this.mVoiceBtnListener = onVoiceBtnListener;
    }

    /**
     * 设置搜索字段
     * 
     * @param webUrl
     */
    public void setShowWebUrl(String webUrl) {
        // Only stores the value; the text view is filled from mShowWebUrl in the constructor
        // alone.
        this.mShowWebUrl = webUrl;
    }

    /**
     * 设置来源
     * 
     * @param mFrom the mFrom to set
     */
    public void setFrom(int mFrom) {
        this.mFrom = mFrom;
    }

    /**
     * * 设置编辑框显示提示文本 *
     * 
     * @param text 要显示的文本 *
     * @param isHotWords 是否为热词
     * */
    private void setHintContext(String text, boolean isHotWords) {
        if (isHotWords) {
            // 显示热点词汇
            try {
                // The hot-word icon is decoded once and reused for every later hint.
                if (mHotImage == null) {
                    mHotImage = BitmapFactory.decodeResource(mContext.getResources(), ResourceUtils.getDrawableID(mContext, "hao123_float_head_search_hotword"));
                }
                // Four spaces are appended and the last three are covered by the icon, e.g. "news"
                // becomes 8 chars with the image over indexes 5 to 8, leaving one plain space
                // before the icon.
                String hint = text + "    ";
                SpannableString spanStr = new SpannableString(hint);
                spanStr.setSpan(new ImageSpan(mContext, mHotImage), hint.length() - 3, hint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mSearchText.setText(spanStr);
            } catch (OutOfMemoryError e) {
                LogUtil.e(TAG, e.toString());
            }
        } else {
            // 显示普通文本
            mSearchText.setText(text);
        }
    }
    
    /**
     * refreshHintContext shows item position and then increments it, so position - 1 is the item
     * on screen. Returns null when no words are loaded, when position is 0, or on any JSON or
     * other error.
     */
    public String getHinitContextURL() {
    	String url = null;
        try {
            JSONArray hotSearchWords = mHotWords.getJSONArray("hot_search");
            if (hotSearchWords != null && hotSearchWords.length() > 0) {
                // position may equal the length right after the last item was shown, hence <=
                // rather than <.
                if (position <= hotSearchWords.length()) {
                    // position 已指向下一个热词，当前显示的是前一个
                    url = ((JSONObject) hotSearchWords.get(position - 1)).getString("url");
                }
            }
        } catch (JSONException je) {
            return null;
        } catch (Exception e) {
            return null;
        }
        return url;
    }

    /**
     * A tab change advances the hint to the next hot word.
     */
    public void setTabIndex(String index) {
        mTabIndex = index;
        refreshHintContext();
    }

    public void setTabIndexForInit(String index) {
        mTabIndex = index;
        try {
            JSONArray hotSearchWords = mHotWords.getJSONArray("hot_search");
            if (mHotWords != null && hotSearchWords.length() > 0) {
                int len = hotSearchWords.length();
                // Picks a start index from 0 to len - 2, or 0 for a single word; e.g. len 10 gives
                // 0 to 8. The refresh then shows that word and advances.
                position = (int) (Math.random() * (len - 1));
                refreshHintContext();
            }
        } catch (JSONException je) {
            LogUtil.e(TAG, je.toString());
        }
    }

    /**
     * 刷新显示的热词
     */
    public void refreshHintContext(String index) {
        mTabIndex = index;
        refreshHintContext();
    }

    /**
     * Index of the next hot word to show, shared by the refresh, init, setPosition and URL lookup
     * methods.
     */
    private int position = 0;

    /**
     * When true, taps on the text are ignored by the click listener.
     */
    boolean mIsInSearchHistory = false;
    private final String SHOW_WEB_URL = "showWebUrl";
    private final String SEARCH_MODE = "searchMode";
    private String mShowWebUrl = "";

    /**
     * Shows the word at position, wrapping to 0 past the end, then advances; with 3 words
     * successive calls show 0, 1, 2, 0. An empty array shows the default hint string, and a
     * missing array or null mHotWords throws, is caught, and leaves the text unchanged.
     */
    public void refreshHintContext() {
        try {
            JSONArray hotSearchWords = mHotWords.getJSONArray("hot_search");
            if (mHotWords != null && hotSearchWords.length() > 0) {
                if (position > hotSearchWords.length() - 1)
                    position = 0;
                mSearchText.next();
                setHintContext(((JSONObject) hotSearchWords.get(position)).getString("title"), true);
                //显示热词
                position++;
            } else {
                //显示默认提示文本
                setHintContext(mContext.getResources().getString(ResourceUtils.getStringID(mContext, "searchbox_hint")), false);
            }

        } catch (Exception e) {
        }
    }

    /**
     * Reads the whole default_hot_words asset into one string, joining lines without separators; a
     * read error returns what was read so far, possibly an empty string.
     */
    public String getFromAssets() {
		String filename, Result = "";
		filename = "default_hot_words";
		InputStreamReader inputReader = null;
		try {
			inputReader = new InputStreamReader(getResources().getAssets().open(filename));
			BufferedReader bufReader = new BufferedReader(inputReader);
			String line = "";
			while ((line = bufReader.readLine()) != null) {

				Result += line;
			}
		} catch (Exception e) {
		}

		return Result;
	}
    
    /**
     * Prefers the cached server response over the bundled asset. Text that is not valid JSON,
     * including an empty asset read, is ignored and leaves mHotWords as it was.
     */
    private void getHotSearchWordFromDB(){
        String hotSearchWords = mSqliteHelper.getValue("hot_search_words");
        try {
            if (hotSearchWords == null) {
                hotSearchWords = getFromAssets();
                convertData(new JSONObject(hotSearchWords));
            } else {
                convertData(new JSONObject(hotSearchWords));
            }
        } catch (JSONException e) {
        }
    }

    public void getHotSearchWords() {
        // Local data is loaded synchronously first so hints can show before the server replies.
        getHotSearchWordFromDB();
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("os", "android");
            jsonParams.put("version", Config.VERSION_CODE());
        } catch (JSONException e) {
            LogUtil.e(TAG, e.toString());
        }
        Http http = new Http(mContext);
        http.post(Config.SERVER_ADDRESS() + "hao123_app/integrated_interface/?", Http.makePostParamsForXinwen("hot_search"), new HttpCallback() {

            @Override
            public void onload(JSONObject json) {
                // The cache is written before convertData, so the next load from the database sees
                // this response; on failure the local data stays in use.
                mSqliteHelper.setValue("hot_search_words", json.toString());
                convertData(json);
            }

            @Override
            public void onFailed(String message) {
            }
        });
    }

    public int getSearchMode() {
        return mSearchMode;
    }

    /**
     * A null json clears mHotWords, after which refreshHintContext catches the failure and keeps
     * the old text.
     */
    final void convertData(JSONObject json) {
        if (json == null) {
            mHotWords = null;
            return;
        }
        mHotWords = json;
        LogUtil.d(TAG, "mHotWords-->" + mHotWords);
    }

	public boolean isUrl(String urlStr) {
		// Accepts an optional case-insensitive http or https prefix, a dotted host ending in one
		// of the listed suffixes, an optional port and optional path segments; a null argument
		// throws.
		String regex = "^((?i)http[s]?://)?([\\w-]+\\.)*[\\w-]+\\.(com|cn|net|com\\.cn|net\\.cn|org|gov\\.cn|org\\.cn|tv|biz|cc|name|info)(:\\d+)?([\\/]+[?#%&=\\w-\\.]*)*";
		return urlStr.matches(regex);
	}

    /**
     * 设置标题
     * 
     * @param title
     */
    public void setTitle(String title) {
        mSearchText.setText(title);
    }

    /**
     * 设置搜索模式
     * 
     * @param mode
     */
    public void setSearchMode(int mode) {
        // Modes 1 and 2 rebuild mSearchUrl from their template; mode 3 only clears the text and
        // keeps the previous URL; other values are stored but change nothing else.
        this.mSearchMode = mode;
        switch (this.mSearchMode) {
            case SEARCH_MODE_WEB:
                setSearchUrl(SEARCH_API_WEB);
                break;
            case SEARCH_MODE_APP:
                setSearchUrl(SEARCH_API_APP);
                break;
            case SEARCH_MODE_EMPTY:
                mSearchText.setText("");
                break;
            default:
                break;
        }
    }

    private void setSearchUrl(String searchUrl) {
        // Resetting to the template first keeps repeated calls from stacking parameters.
        this.mSearchUrl = searchUrl;
        try {
            // 设备号
            this.mSearchUrl += "&cuid=" + Utils.reverseSort(URLEncoder.encode(!TextUtils.isEmpty(Config.IMEI()) ? Config.IMEI() : "0"));
            // cua
            this.mSearchUrl += "&cua=" + URLEncoder.encode(Config.SEARCH_CUA());
            // cut
            this.mSearchUrl += "&cut=" + URLEncoder.encode(Config.SEARCH_CUT());
        } catch (NullPointerException e) {

        }
        // csrc
        this.mSearchUrl += "&csrc=" + URLEncoder.encode("app_web_txt");
        // ctv
        this.mSearchUrl += "&ctv=" + URLEncoder.encode("1");
        // 来源
        this.mSearchUrl += "&osname=" + URLEncoder.encode("hao123_381b");
    }

    /**
     * 隐藏输入法
     */
    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the text view's window token, so it only has an effect while the view is attached
        // to a window.
        imm.hideSoftInputFromWindow(mSearchText.getWindowToken(), 0);
    }

    /**
     * 显示输入法
     */
    public void showKeyboard() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mSearchText, 0);
    }

	public interface SearchTextChangeCallback {
		public void onChange(View btnVoice);
	}

	/**
	 * Hands the voice button to the caller synchronously so it can change it.
	 */
	public void onSearchTextChange(SearchTextChangeCallback callback) {
		callback.onChange(mBtnVoice);
	}

    public void setShowVoice(boolean isShow) {
        // Only hides; passing true does not show a hidden button again.
        if (!isShow) {
            mBtnVoice.setVisibility(View.GONE);
        }
    }

    public void setHeadMode(int headMode) {
        mHeadMode = headMode;
    }

    /**
     * Sets the next hot word index; the refresh wraps values past the end back to 0.
     */
    public void setPosition(int pos) {
        position = pos;
    }

    public void setShowHotWord(String showHotWord) {
        mShowHotWord = showHotWord;
    }

	/**
	 * Inner root of the inflated layout, assigned in the constructor.
	 */
	private View mRoot;

}

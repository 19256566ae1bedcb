/*
 * Builds and drives the multi-step create-group wizard screen. It inflates the layout, fills a
 * CreateGroupPagerAdapter with the step pages in an order chosen by the first constructor
 * argument, and moves between them with prevPage and nextPage. currentPage is 1-based and equals
 * each page's index, so the pager item is currentPage - 1. After a page change or an input change,
 * showCurrentPage, updateCurrentPageState and updatePageValidation recompute the title and the
 * Next button's label, visibility and enabled state. Clicks and text changes are routed to the
 * activity, which calls back into this view, and GroupInfoLoader starts loading at the end of
 * construction.
 */
package com.baidu.tieba.im.creategroup;

import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.adp.base.BdBaseView;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.lib.util.DimenUtil;
import com.baidu.tbadk.TbadkApplication;
import com.baidu.tbadk.core.atomData.EditHeadActivityConfig;
import com.baidu.tbadk.core.dialog.BdListDialog;
import com.baidu.tbadk.core.util.SkinUtil;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.img.ImageFileInfo;
import com.baidu.tbadk.img.WriteImagesInfo;
import com.baidu.tieba.ResourceIds;
import com.baidu.tieba.im.util.GroupInfoLoader;
import com.baidu.tieba.im.util.MaxLengthInputFilter;
import com.baidu.tieba.im.view.NoSwipeableViewPager;

public class CreateGroupStepView extends BdBaseView {
    private int businessPageIndex;
    /**
     * The enabled state last chosen for Next. showCurrentPage can disable the button on the
     * portrait page without changing this flag, and the flag is reapplied when leaving that page.
     */
    private boolean mIsEnabled = true;
    private boolean mIsLoading = false;
    CreateGroupStepActivity activity = null;
    CreateGroupPagerAdapter pagerAdapter = null;
    ProgressBar progressBar = null;
    /**
     * Runs from 1 to pageCount; 0 is never used, so the current adapter position is always
     * currentPage - 1.
     */
    private int currentPage = 1;
    private NavigationBar mNavigationBar = null;
    private View parentView = null;
    private View backButton = null;
    private TextView nextButton = null;
    private BdListDialog operationDialog = null;
    /**
     * Default value that setData overwrites.
     */
    int groupType = 4;
    int mForumId = 0;
    String mPortrait = null;
    AvatarPage avatarPage = null;
    DefaultAvatarPage defaultAvatarPage = null;
    NamePage namePage = null;
    IntroPage introPage = null;
    PortraitPage portraitPage = null;
    BusinessPage businessPage = null;
    /**
     * Shared with OperationItemListener, which sends its JSON as the album request. onPhotoResult
     * parses the album result into it and clears it afterwards.
     */
    final WriteImagesInfo writeImagesInfo = new WriteImagesInfo();
    private NoSwipeableViewPager pager = null;
    private GroupInfoLoader groupInfoLoader = null;
    private int namePageIndex;
    /**
     * 5 when a first page is added and 4 otherwise. nextPage uses it as its upper bound.
     */
    private int pageCount;
    private int portraitPageIndex;
    private int introPageIndex;
    private int firstPageIndex;
    private boolean submitting = false;
    private String draftText = "";
    private String business = "";
    private String longitude = null;
    private String latitude = null;

    /**
     * initViews must run first, because initData reads the activity field it sets and initListener
     * needs the pages and navigation buttons it creates.
     */
    public CreateGroupStepView(CreateGroupStepActivity activity, int first, int avatarId, int defaultAvatarId, int portraitId) {
        super(activity.getPageContext());
        initViews(activity, first, avatarId, defaultAvatarId, portraitId);
        initData();
        initListener();
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return this.longitude;
    }

    public String getLatitude() {
        return this.latitude;
    }

    public View getBackButton() {
        return this.backButton;
    }

    public int getCurrentPage() {
        return this.currentPage;
    }

    public View getNextButton() {
        return this.nextButton;
    }

    /**
     * Returns whichever first page exists, or null in the four-page layout.
     */
    public View getFirstPageView() {
        return this.avatarPage != null ? this.avatarPage.getActionView() : this.defaultAvatarPage != null ? this.defaultAvatarPage.getActionView() : null;
    }

    public View getPortraitTipView() {
        return this.portraitPage.getTipView();
    }

    public View getPortraitView() {
        return this.portraitPage.getPortraitView();
    }

    public boolean isLoading() {
        return this.mIsLoading;
    }

    /**
     * Each business setter here revalidates, because the business page's state decides whether
     * Next is enabled.
     */
    public void clearAddress() {
        this.businessPage.clearAddress();
        updatePageValidation();
    }

    public void setDraftText(String text) {
        this.draftText = text;
    }

    public String getDraftText() {
        return this.draftText;
    }

    public void setBusiness(String business) {
        this.business = business;
        this.businessPage.setBusiness(business);
        updatePageValidation();
    }

    public String getBusiness() {
        return this.business;
    }

    public void setAddress(String addr) {
        this.businessPage.setAddress(addr);
        updatePageValidation();
    }

    public boolean isSubmitting() {
        return this.submitting;
    }

    public void setSubmitting(boolean submitting) {
        this.submitting = submitting;
    }

    public void restoreBusinessPage() {
        this.businessPage.restoreBusinessPage();
        updatePageValidation();
    }

    public void suspendBusinessPage() {
        this.businessPage.suspendBusinessPage();
        updatePageValidation();
    }

    public View getBusinessView() {
        return this.businessPage.getAddressView();
    }

    public int getBusinessState() {
        return this.businessPage.getBusinessState();
    }

    public View getNamePageView() {
        return this.namePage.getNameLayout();
    }

    public int getForumId() {
        return this.mForumId;
    }

    /**
     * Read live from the edit text each time rather than cached.
     */
    public String getName() {
        return this.namePage.getNameEditText().getText().toString();
    }

    public String getIntro() {
        return this.introPage.getIntroEditText().getText().toString();
    }

    public void setPortrait(String portrait) {
        this.mPortrait = portrait;
    }

    public String getPortrait() {
        return this.mPortrait;
    }

    public int getGroupType() {
        return this.groupType;
    }

    public boolean isNamePageCurrent() {
        return this.namePage != null && this.currentPage == this.namePage.getPageIndex();
    }

    public boolean isIntroPageCurrent() {
        return this.introPage != null && this.currentPage == this.introPage.getPageIndex();
    }

    public boolean isPortraitPageCurrent() {
        return this.portraitPage != null && this.currentPage == this.portraitPage.getPageIndex();
    }

    public boolean isBusinessPageCurrent() {
        return this.businessPage != null && this.currentPage == this.businessPage.getPageIndex();
    }

    /**
     * True when currentPage equals the adapter's count. With 4 pages, this is currentPage 4.
     */
    public boolean isLastPage() {
        return this.pagerAdapter != null && this.currentPage == this.pagerAdapter.getCount();
    }

    /**
     * Returns null when currentPage is out of the adapter's range.
     */
    public String getErrMsg() {
        return this.pagerAdapter.getPage(this.currentPage - 1) != null ? this.pagerAdapter.getPage(this.currentPage - 1).getErrMsg() : null;
    }

    public void showModifyPhotoTip() {
        this.portraitPage.getTipView().setText(ResourceIds.string.group_create_modify_photo_tip);
    }

    public void resetPortraitPage() {
        this.portraitPage.resetPortrait();
    }

    public void clearText() {
        this.namePage.clearText();
    }

    /**
     * Called at the end of construction, so loading begins immediately, with the activity's unique
     * id already set on the loader.
     */
    private void initData() {
        this.groupInfoLoader = new GroupInfoLoader(this.activity);
        this.groupInfoLoader.setUniqueId(this.activity.getUniqueId());
        loadGroupData();
    }

    public void loadGroupData() {
        this.groupInfoLoader.startLoad();
    }

    /**
     * Null-checked, unlike loadGroupData, so it can run before or without initData.
     */
    public void cancelLoad() {
        if (this.groupInfoLoader != null) {
            this.groupInfoLoader.cancel();
        }
    }

    private void initListener() {
        this.backButton.setOnClickListener(this.activity);
        this.nextButton.setOnClickListener(this.activity);
        // The 20 given to the filter is also the upper bound passed to validateLength in
        // updatePageValidation.
        InputFilter[] filter = new InputFilter[]{new MaxLengthInputFilter(20)};
        this.namePage.getNameEditText().setFilters(filter);
        this.namePage.getNameEditText().addTextChangedListener(this.activity);
        this.introPage.getIntroEditText().addTextChangedListener(this.activity);
        this.portraitPage.getTipView().setOnClickListener(this.activity);
        this.portraitPage.getPortraitView().setOnClickListener(this.activity);
        this.businessPage.getAddressView().setOnClickListener(this.activity);
        // At most one of the two first pages exists, and neither exists in the four-page layout,
        // hence the null checks.
        if (this.defaultAvatarPage != null) {
            this.defaultAvatarPage.getActionView().setOnClickListener(this.activity);
        }
        if (this.avatarPage != null) {
            this.avatarPage.getActionView().setOnClickListener(this.activity);
        }
    }

    /**
     * Also feeds showCurrentPage, which keeps Next disabled on the portrait page while this flag
     * is true.
     */
    public void setIsLoading(boolean value) {
        this.progressBar.setVisibility(value ? View.VISIBLE : View.GONE);
        this.mIsLoading = value;
    }

    private void initViews(CreateGroupStepActivity activity, int first, int avatarId, int defaultAvatarId, int portraitId) {
        this.activity = activity;
        // setContentView must come before the findViewById calls below, or they would find
        // nothing.
        activity.setContentView(ResourceIds.layout.create_group_step_activity);
        this.parentView = activity.findViewById(ResourceIds.id.parent);
        this.progressBar = (ProgressBar) activity.findViewById(ResourceIds.id.progress);
        this.pager = (NoSwipeableViewPager) activity.findViewById(ResourceIds.id.pagercontent);
        this.pagerAdapter = new CreateGroupPagerAdapter(this.activity);
        // Pages are added before setAdapter, so the pager sees the full count when the adapter is
        // attached.
        initPages(activity, first, avatarId, defaultAvatarId, portraitId);
        this.pager.setAdapter(this.pagerAdapter);
        this.mNavigationBar = (NavigationBar) activity.findViewById(ResourceIds.id.view_navigation_bar);
        this.mNavigationBar.setSystemClickable(false);
        this.backButton = this.mNavigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
        updateTitle();
        this.nextButton = this.mNavigationBar.addTextButton(NavigationBar.ControlAlign.HORIZONTAL_RIGHT, activity.getResources().getString(ResourceIds.string.group_create_step_tip));
        ((LinearLayout.LayoutParams) this.nextButton.getLayoutParams()).rightMargin = DimenUtil.getDimens(getPageContext().getPageActivity(), ResourceIds.dimen.ds16);
        SkinUtil.setBackgroundResource(this.nextButton, ResourceIds.drawable.s_navbar_button_bg);
        // Next starts disabled. updateCurrentPageState then enables it if page 1 is already
        // completed.
        setButtonEnabled(false);
        updateCurrentPageState();
    }

    private void initPages(CreateGroupStepActivity activity, int first, int avatarId, int defaultAvatarId, int portraitId) {
        // first == 1 gives avatar, business, name, intro, portrait. first == 2 gives default
        // avatar, name, intro, portrait, business. Any other value gives name, intro, portrait,
        // business. Each page's index is its 1-based position, and pages are added in index order
        // so that adapter position equals index - 1.
        if (first == 1) {
            this.firstPageIndex = 1;
            this.businessPageIndex = 2;
            this.namePageIndex = 3;
            this.introPageIndex = 4;
            this.portraitPageIndex = 5;
            this.avatarPage = new AvatarPage(activity, this.firstPageIndex, avatarId);
            this.businessPage = new BusinessPage(activity, this.businessPageIndex, 1, 5);
            this.namePage = new NamePage(activity, this.namePageIndex, 2, 5);
            this.introPage = new IntroPage(activity, this.introPageIndex, 3, 5);
            this.portraitPage = new PortraitPage(activity, this.portraitPageIndex, 4, 5);
            this.pagerAdapter.addPage(this.avatarPage);
            this.pagerAdapter.addPage(this.businessPage);
            this.pagerAdapter.addPage(this.namePage);
            this.pagerAdapter.addPage(this.introPage);
            this.pagerAdapter.addPage(this.portraitPage);
            this.pageCount = 5;
        } else if (first == 2) {
            this.firstPageIndex = 1;
            this.namePageIndex = 2;
            this.introPageIndex = 3;
            this.portraitPageIndex = 4;
            this.businessPageIndex = 5;
            this.defaultAvatarPage = new DefaultAvatarPage(activity, this.firstPageIndex, defaultAvatarId);
            this.namePage = new NamePage(activity, this.namePageIndex, 1, 5);
            this.introPage = new IntroPage(activity, this.introPageIndex, 2, 5);
            this.portraitPage = new PortraitPage(activity, this.portraitPageIndex, 3, 5);
            this.businessPage = new BusinessPage(activity, this.businessPageIndex, 4, 5);
            this.pagerAdapter.addPage(this.defaultAvatarPage);
            this.pagerAdapter.addPage(this.namePage);
            this.pagerAdapter.addPage(this.introPage);
            this.pagerAdapter.addPage(this.portraitPage);
            this.pagerAdapter.addPage(this.businessPage);
            this.pageCount = 5;
        } else {
            this.namePageIndex = 1;
            this.introPageIndex = 2;
            this.portraitPageIndex = 3;
            this.businessPageIndex = 4;
            this.namePage = new NamePage(activity, this.namePageIndex, 1, 4);
            this.introPage = new IntroPage(activity, this.introPageIndex, 2, 4);
            this.portraitPage = new PortraitPage(activity, this.portraitPageIndex, 3, 4);
            this.businessPage = new BusinessPage(activity, this.businessPageIndex, 4, 4);
            this.pagerAdapter.addPage(this.namePage);
            this.pagerAdapter.addPage(this.introPage);
            this.pagerAdapter.addPage(this.portraitPage);
            this.pagerAdapter.addPage(this.businessPage);
            this.pageCount = 4;
        }
    }

    private void setButtonEnabled(boolean enabled) {
        this.mIsEnabled = enabled;
        updateButtonState();
    }

    public boolean isButtonEnabled() {
        return this.mIsEnabled;
    }

    /**
     * The navbar background is reapplied with every enabled change and every skin change.
     */
    private void updateButtonState() {
        this.nextButton.setEnabled(this.mIsEnabled);
        SkinUtil.setBackgroundResource(this.nextButton, ResourceIds.drawable.s_navbar_button_bg);
    }

    /**
     * Both prevPage and nextPage clamp to 1..pageCount. A request past either end does nothing and
     * does not redraw.
     */
    public void prevPage() {
        if (this.currentPage > 1) {
            this.currentPage--;
            showCurrentPage();
        }
    }

    public void nextPage() {
        if (this.currentPage < this.pageCount) {
            this.currentPage++;
            showCurrentPage();
        }
    }

    /**
     * Order matters: the pager moves first, then the title and page state, and validation runs
     * last, so validation has the final say on the Next flag. Focus and the keyboard are dropped
     * from both edit texts whatever the page.
     */
    public void showCurrentPage() {
        this.pager.setCurrentItem(this.currentPage - 1);
        updateTitle();
        updateCurrentPageState();
        updatePageValidation();
        this.namePage.getNameEditText().clearFocus();
        this.introPage.getIntroEditText().clearFocus();
        hideKeyboard(this.namePage.getNameEditText());
        hideKeyboard(this.introPage.getIntroEditText());
        // Next stays disabled on the portrait page while loading, else it keeps what validation
        // set.
        if (isPortraitPageCurrent() && isLoading()) {
            getNextButton().setEnabled(false);
        } else {
            getNextButton().setEnabled(isButtonEnabled());
        }
    }

    /**
     * The dialog is built once and reused. Item 0 (take photo) and item 1 (album) match the
     * positions that OperationItemListener handles.
     */
    public void showPhotoDialog() {
        String[] items = new String[]{this.activity.getResources().getString(ResourceIds.string.take_photo), this.activity.getResources().getString(ResourceIds.string.album)};
        if (this.operationDialog == null) {
            this.operationDialog = new BdListDialog(this.activity.getPageContext().getPageActivity());
            this.operationDialog.setTitle(this.activity.getResources().getString(ResourceIds.string.operation));
            this.operationDialog.setItems(items, new OperationItemListener(this));
            this.operationDialog.create(this.activity.getPageContext());
        }
        this.operationDialog.show();
    }

    /**
     * Reads the album JSON from the "album_result" extra. If at least one file was chosen, the
     * first file's path is sent on with an EditHeadActivityConfig. writeImagesInfo is cleared
     * whenever a result string was present, so the next album request serialises an empty
     * selection.
     */
    public void onPhotoResult(Intent data) {
        if (data != null) {
            String selectedImgs = data.getStringExtra("album_result");
            if (selectedImgs != null) {
                this.writeImagesInfo.parseJson(selectedImgs);
                this.writeImagesInfo.updateQuality();
                if (this.writeImagesInfo.getChosedFiles() != null && this.writeImagesInfo.getChosedFiles().size() > 0) {
                    MessageManager.getInstance().sendMessage(new CustomMessage(2002001, new EditHeadActivityConfig(this.activity.getPageContext().getPageActivity(), 12002, 12009, data.getData(), TbadkApplication.getCurrentAccountObj(), 1, ((ImageFileInfo) this.writeImagesInfo.getChosedFiles().get(0)).getFilePath(), 1.0f)));
                }
                this.writeImagesInfo.clear();
            }
        }
    }

    public void setButtonText(String text) {
        if (!this.nextButton.getText().toString().equals(text)) {
            this.nextButton.setText(text);
        }
    }

    /**
     * Does nothing when currentPage is out of range, which leaves the old title in place.
     */
    private void updateTitle() {
        if (this.pagerAdapter.getPage(this.currentPage - 1) != null) {
            this.mNavigationBar.setTitleText(this.pagerAdapter.getPage(this.currentPage - 1).getTitle());
        }
    }

    /**
     * The page whose index equals currentPage gets onPageSelected, and every other page gets
     * onPageDeselected. Next is shown only if the current page isModified, and its label is that
     * page's summary.
     */
    public void updateCurrentPageState() {
        for (GroupAddressPage page : this.pagerAdapter.getPages()) {
            if (page.getPageIndex() == this.currentPage) {
                page.onPageSelected();
                if (page.isModified()) {
                    this.nextButton.setVisibility(View.VISIBLE);
                } else {
                    this.nextButton.setVisibility(View.GONE);
                }
                setButtonText(page.getSummary());
            } else {
                page.onPageDeselected();
            }
        }
        // This step can only enable Next, never disable it. A page that is not completed keeps
        // whatever state was set before.
        if (this.pagerAdapter.getPage(this.currentPage - 1) != null && this.pagerAdapter.getPage(this.currentPage - 1).isCompleted()) {
            setButtonEnabled(true);
        }
    }

    /**
     * Only the name, intro and business pages are checked. On the avatar and portrait pages, the
     * Next flag keeps its previous value.
     */
    public void updatePageValidation() {
        if (isNamePageCurrent()) {
            // Passes the raw character count plus half of namePage.getLength() in the range 2..20.
            // The half uses integer division before widening to float. For example, a getLength()
            // of 11 gives 5, which is in range, so Next is enabled unless the raw count is exactly
            // 1.
            validateLength(this.namePage.getNameEditText().getText().length(), this.namePage.getLength() / 2, 2, 20);
        } else if (isIntroPageCurrent()) {
            int length = this.introPage.getLength();
            // Half the intro length must fall within 15..300 inclusive. A length of 29 gives 14,
            // which fails, and 30 gives 15, which passes.
            checkRange(length / 2, 15, 300);
            // The counter shows how many half-units remain. A length of 540 gives 300 - 270 = 30,
            // and 30 is at most 50, so the counter becomes visible.
            length = 300 - (length / 2);
            this.introPage.getCountView().setText(String.valueOf(length));
            if (length > 50) {
                this.introPage.getCountView().setVisibility(View.GONE);
            } else {
                this.introPage.getCountView().setVisibility(View.VISIBLE);
            }
            // Zero remaining switches the counter colour, a negative value calls setMaxLength(300)
            // and leaves the colour unchanged, and anything else resets the colour.
            if (length == 0) {
                this.introPage.getCountView().setTextColor(this.activity.getResources().getColor(ResourceIds.color.group_create_info_count_color));
            } else if (length < 0) {
                this.introPage.setMaxLength(300);
            } else {
                this.introPage.resetCountColor();
            }
        } else if (isBusinessPageCurrent()) {
            // Any business state other than 3 enables Next.
            if (this.businessPage.getBusinessState() != 3) {
                setButtonEnabled(true);
            } else {
                setButtonEnabled(false);
            }
        }
    }

    /**
     * Both bounds are inclusive. With 15..300, both 15 and 300 pass.
     */
    private void checkRange(int curValue, int min, int max) {
        if (curValue < min || curValue > max) {
            setButtonEnabled(false);
        } else {
            setButtonEnabled(true);
        }
    }

    /**
     * A raw count of exactly 1 always disables Next, whatever the length. The clear button shows
     * whenever the raw count is at least 1.
     */
    private void validateLength(int remaningNum, float cnLength, int min, int max) {
        if (remaningNum == 1) {
            setButtonEnabled(false);
        } else if (cnLength < ((float) min) || cnLength > ((float) max)) {
            setButtonEnabled(false);
        } else {
            setButtonEnabled(true);
        }
        if (remaningNum < 1) {
            this.namePage.setClearButtonVisible(false);
        } else {
            this.namePage.setClearButtonVisible(true);
        }
    }

    /**
     * Only stores the values. Nothing on screen is refreshed.
     */
    public void setData(int type, int forumId) {
        this.groupType = type;
        this.mForumId = forumId;
    }

    /**
     * Night mode is on only for skin type 1. updateButtonState then reapplies the Next background
     * for the new skin.
     */
    public void onChangeSkinType(int skinType) {
        this.activity.getLayoutMode().setNightMode(skinType == 1);
        this.activity.getLayoutMode().onModeChanged(this.parentView);
        SkinUtil.applySkin(this.parentView, skinType);
        this.mNavigationBar.onChangeSkinType(this.mContext, skinType);
        updateButtonState();
    }

    /**
     * "input_method" is the value of Context.INPUT_METHOD_SERVICE.
     */
    public void hideKeyboard(EditText editText) {
        ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}

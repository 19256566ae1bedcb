/*
 * Builds and drives a step-by-step group creation wizard for CreateGroupStepActivity. It inflates
 * the layout, builds step objects into a CreateGroupStepAdapter that backs a pager which cannot be
 * swiped, and wires clicks and text changes back to the activity. The activity moves through the
 * wizard with nextStep and prevStep. Those change the 1-based currentStep and call
 * showCurrentStep, which syncs the pager page, the title, which steps are shown, the input
 * counters and the next button. The constructor's order matters: setupView must create the steps
 * and views before initData and initListener use them. Photo picking goes from a dialog to the
 * camera or the album, and an album result goes on to a head editor.
 */
package com.baidu.tieba.im.creategroup;

import android.content.Intent;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.adp.base.BaseView;
import com.baidu.adp.framework.MessageManager;
import com.baidu.adp.framework.message.CustomMessage;
import com.baidu.adp.lib.util.DisplayUtils;
import com.baidu.tbadk.TbadkApplication;
import com.baidu.tbadk.core.atomData.AlbumActivityConfig;
import com.baidu.tbadk.core.atomData.EditHeadActivityConfig;
import com.baidu.tbadk.core.dialog.SelectDialog;
import com.baidu.tbadk.core.util.CameraHelper;
import com.baidu.tbadk.core.util.SkinManager;
import com.baidu.tbadk.core.view.NavigationBar;
import com.baidu.tbadk.img.ImageFileInfo;
import com.baidu.tbadk.img.WriteImagesInfo;
import com.baidu.tieba.AppResources;
import com.baidu.tieba.im.util.InputLengthFilter;
import com.baidu.tieba.im.util.UniqueIdHelper;
import com.baidu.tieba.im.view.NoSwipeableViewPager;

public class CreateGroupStepController extends BaseView {
    /**
     * Upper bound for nextStep; setupSteps sets it to the number of steps it adds (4 or 5).
     */
    private int stepCount;
    private NoSwipeableViewPager stepPager;
    private TextView nextButton;
    CreateGroupStepAdapter stepAdapter;
    ProgressBar progressBar;
    private int nameStepIndex;
    private int introStepIndex;
    private int photoStepIndex;
    private int businessStepIndex;
    private int firstStepIndex;
    private SelectDialog photoDialog;
    private NavigationBar mNavigationBar;
    CreateGroupStepActivity activity = null;
    private View rootView;
    private View backButton;
    /**
     * Tracked apart from the button itself, because showCurrentStep can disable the button
     * directly without changing this flag.
     */
    private boolean nextEnabled = true;
    private boolean mIsLoading = false;
    private String localPortrait;
    private String cropPortrait;
    int groupType = 4;
    int mForumId = 0;
    String mPortrait = null;
    PortraitStep portraitStep = null;
    GroupInfoStep groupInfoStep = null;
    NameStep nameStep = null;
    IntroStep introStep = null;
    PhotoStep photoStep = null;
    BusinessStep businessStep = null;
    /**
     * 1-based step number, compared with each step's getStepNumber; pager and adapter lookups use
     * currentStep - 1.
     */
    private int currentStep = 1;
    /**
     * Serialized into the album request and refilled from the album result; cleared after each
     * result so the next request starts empty.
     */
    private final WriteImagesInfo writeImagesInfo = new WriteImagesInfo();
    private UniqueIdHelper uniqueIdHelper = null;
    private String address = "";
    private boolean addressSet = false;
    private String business = "";

    /**
     * flowType picks the step layout in setupSteps; firstIndex goes to the portrait step in flow 1
     * and preIndex to the group info step in flow 2.
     */
    public CreateGroupStepController(CreateGroupStepActivity createGroupStepActivity, int flowType, int firstIndex, int preIndex, int latestIndex) {
        super(createGroupStepActivity.getPageContext());
        setupView(createGroupStepActivity, flowType, firstIndex, preIndex, latestIndex);
        initData();
        initListener();
    }

    public void setLocalPortrait(String path) {
        this.localPortrait = path;
    }

    public void setCropPortrait(String path) {
        this.cropPortrait = path;
    }

    public String getLocalPortrait() {
        return this.localPortrait;
    }

    public String getCropPortrait() {
        return this.cropPortrait;
    }

    public View getBackButton() {
        return this.backButton;
    }

    public int getCurrentStep() {
        return this.currentStep;
    }

    public View getNextButton() {
        return this.nextButton;
    }

    /**
     * Returns the entry view of whichever lead step this flow built (portrait in flow 1, group
     * info in flow 2), or null in the plain flow where neither exists.
     */
    public View getFirstStepView() {
        if (this.portraitStep != null) {
            return this.portraitStep.getEntryView();
        }
        if (this.groupInfoStep != null) {
            return this.groupInfoStep.getEntryView();
        }
        return null;
    }

    public View getPhotoTipView() {
        return this.photoStep.getPhotoTipView();
    }

    public View getPhotoView() {
        return this.photoStep.getPhotoView();
    }

    public boolean isLoading() {
        return this.mIsLoading;
    }

    /**
     * Each business mutator calls updateCounter afterwards because the business step's state
     * decides whether next is enabled.
     */
    public void resetBusiness() {
        this.businessStep.reset();
        updateCounter();
    }

    public void setAddress(String text) {
        this.address = text;
    }

    public String getAddress() {
        return this.address;
    }

    /**
     * Keeps its own copy of the text and also pushes it into the business step.
     */
    public void setBusiness(String text) {
        this.business = text;
        this.businessStep.setBusiness(text);
        updateCounter();
    }

    public String getBusiness() {
        return this.business;
    }

    public void setBusinessAddress(String text) {
        this.businessStep.setAddress(text);
        updateCounter();
    }

    public boolean isAddressSet() {
        return this.addressSet;
    }

    public void setAddressSet(boolean set) {
        this.addressSet = set;
    }

    public void showBusinessPicker() {
        this.businessStep.showPicker();
        updateCounter();
    }

    public void hideBusinessPicker() {
        this.businessStep.hidePicker();
        updateCounter();
    }

    public View getBusinessView() {
        return this.businessStep.getBusinessView();
    }

    public int getBusinessState() {
        return this.businessStep.getState();
    }

    public View getNameView() {
        return this.nameStep.getNameView();
    }

    public int getForumId() {
        return this.mForumId;
    }

    /**
     * Reads the live edit text, so the value reflects whatever is typed at call time.
     */
    public String getName() {
        return this.nameStep.getNameEditText().getText().toString();
    }

    public String getIntro() {
        return this.introStep.getIntroEditText().getText().toString();
    }

    public void setPortrait(String url) {
        this.mPortrait = url;
    }

    public String getPortrait() {
        return this.mPortrait;
    }

    public int getGroupType() {
        return this.groupType;
    }

    /**
     * The step getters need no null check, since every branch of setupSteps creates the name,
     * intro, photo and business steps.
     */
    public boolean isNameStep() {
        return this.nameStep != null && this.currentStep == this.nameStep.getStepNumber();
    }

    public boolean isIntroStep() {
        return this.introStep != null && this.currentStep == this.introStep.getStepNumber();
    }

    public boolean isPhotoStep() {
        return this.photoStep != null && this.currentStep == this.photoStep.getStepNumber();
    }

    public boolean isBusinessStep() {
        return this.businessStep != null && this.currentStep == this.businessStep.getStepNumber();
    }

    /**
     * True when currentStep equals the adapter's page count.
     */
    public boolean isLastStep() {
        return this.stepAdapter != null && this.currentStep == this.stepAdapter.getCount();
    }

    public String getErrMsg() {
        // Adapter lookups are zero-based, hence currentStep - 1.
        if (this.stepAdapter.getStep(this.currentStep - 1) != null) {
            return this.stepAdapter.getStep(this.currentStep - 1).getErrMsg();
        }
        return null;
    }

    public void showModifyPhotoTip() {
        this.photoStep.getPhotoTipView().setText(AppResources.ResString.group_create_modify_photo_tip);
    }

    public void resetPhoto() {
        this.photoStep.reset();
    }

    public void clearText() {
        this.nameStep.clearText();
    }

    private void initData() {
        // Needs this.activity, which setupView assigns, so it must run after setupView.
        this.uniqueIdHelper = new UniqueIdHelper(this.activity);
        this.uniqueIdHelper.setUniqueId(this.activity.getUniqueId());
        refreshHelper();
    }

    public void refreshHelper() {
        this.uniqueIdHelper.refresh();
    }

    /**
     * Null-guarded so it can be called even if initData never ran.
     */
    public void releaseHelper() {
        if (this.uniqueIdHelper != null) {
            this.uniqueIdHelper.release();
        }
    }

    private void initListener() {
        this.backButton.setOnClickListener(this.activity);
        this.nextButton.setOnClickListener(this.activity);
        // Caps the name input with InputLengthFilter(20), the same upper bound updateCounter
        // checks for the name step.
        this.nameStep.getNameEditText().setFilters(new InputFilter[]{new InputLengthFilter(20)});
        // The activity serves as text watcher and click listener for every interactive view here.
        this.nameStep.getNameEditText().addTextChangedListener(this.activity);
        this.introStep.getIntroEditText().addTextChangedListener(this.activity);
        this.photoStep.getPhotoTipView().setOnClickListener(this.activity);
        this.photoStep.getPhotoView().setOnClickListener(this.activity);
        this.businessStep.getBusinessView().setOnClickListener(this.activity);
        // Only one of the two lead steps exists per flow, so each is checked before wiring.
        if (this.groupInfoStep != null) {
            this.groupInfoStep.getEntryView().setOnClickListener(this.activity);
        }
        if (this.portraitStep != null) {
            this.portraitStep.getEntryView().setOnClickListener(this.activity);
        }
    }

    /**
     * showCurrentStep reads the stored flag to keep the
     * next button disabled on the photo step.
     */
    public void setIsLoading(boolean isLoading) {
        this.progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        this.mIsLoading = isLoading;
    }

    private void setupView(CreateGroupStepActivity createGroupStepActivity, int flowType, int firstIndex, int preIndex, int latestIndex) {
        this.activity = createGroupStepActivity;
        // The content view must be set before any findViewById call below.
        this.activity.setContentView(AppResources.ResLayout.create_group_step_activity);
        this.rootView = this.activity.findViewById(AppResources.ResId.parent);
        this.progressBar = (ProgressBar) this.activity.findViewById(AppResources.ResId.progress);
        this.stepPager = (NoSwipeableViewPager) this.activity.findViewById(AppResources.ResId.pagercontent);
        this.stepAdapter = new CreateGroupStepAdapter(this.activity);
        // Steps are added to the adapter before it is attached to the pager, so the pager sees the
        // full list on first layout.
        setupSteps(this.activity, flowType, firstIndex, preIndex, latestIndex);
        this.stepPager.setAdapter(this.stepAdapter);
        this.mNavigationBar = (NavigationBar) this.activity.findViewById(AppResources.ResId.view_navigation_bar);
        this.mNavigationBar.setSystemClickable(false);
        this.backButton = this.mNavigationBar.addSystemImageButton(NavigationBar.ControlAlign.HORIZONTAL_LEFT, NavigationBar.ControlType.BACK_BUTTON);
        // Runs before the next button exists; updateTitle only touches the navigation bar title.
        updateTitle();
        this.nextButton = this.mNavigationBar.addTextButton(NavigationBar.ControlAlign.HORIZONTAL_RIGHT, this.activity.getResources().getString(AppResources.ResString.next_step));
        ((LinearLayout.LayoutParams) this.nextButton.getLayoutParams()).rightMargin = DisplayUtils.getDimens(getPageContext().getPageActivity(), AppResources.ResDimen.ds16);
        SkinManager.setBackgroundResource(this.nextButton, AppResources.ResDrawable.s_navbar_button_bg);
        // The next button starts disabled; updateStepVisibility may re-enable it right away if the
        // first step reports isNextAlwaysEnabled.
        setNextEnabled(false);
        updateStepVisibility();
    }

    // The flow type decides which steps are shown and in which order.
    private void setupSteps(CreateGroupStepActivity createGroupStepActivity, int flowType, int firstIndex, int preIndex, int latestIndex) {
        // In each branch, the step number given to each step matches the order of addStep, so step
        // N sits on pager page N - 1; stepCount must equal the number of steps added.
        if (flowType == 1) {
            this.firstStepIndex = 1;
            this.businessStepIndex = 2;
            this.nameStepIndex = 3;
            this.introStepIndex = 4;
            this.photoStepIndex = 5;
            this.portraitStep = new PortraitStep(createGroupStepActivity, this.firstStepIndex, firstIndex);
            this.businessStep = new BusinessStep(createGroupStepActivity, this.businessStepIndex, 1, 5);
            this.nameStep = new NameStep(createGroupStepActivity, this.nameStepIndex, 2, 5);
            this.introStep = new IntroStep(createGroupStepActivity, this.introStepIndex, 3, 5);
            this.photoStep = new PhotoStep(createGroupStepActivity, this.photoStepIndex, 4, 5);
            this.stepAdapter.addStep(this.portraitStep);
            this.stepAdapter.addStep(this.businessStep);
            this.stepAdapter.addStep(this.nameStep);
            this.stepAdapter.addStep(this.introStep);
            this.stepAdapter.addStep(this.photoStep);
            this.stepCount = 5;
        } else if (flowType == 2) {
            this.firstStepIndex = 1;
            this.nameStepIndex = 2;
            this.introStepIndex = 3;
            this.photoStepIndex = 4;
            this.businessStepIndex = 5;
            this.groupInfoStep = new GroupInfoStep(createGroupStepActivity, this.firstStepIndex, preIndex);
            this.nameStep = new NameStep(createGroupStepActivity, this.nameStepIndex, 1, 5);
            this.introStep = new IntroStep(createGroupStepActivity, this.introStepIndex, 2, 5);
            this.photoStep = new PhotoStep(createGroupStepActivity, this.photoStepIndex, 3, 5);
            this.businessStep = new BusinessStep(createGroupStepActivity, this.businessStepIndex, 4, 5);
            this.stepAdapter.addStep(this.groupInfoStep);
            this.stepAdapter.addStep(this.nameStep);
            this.stepAdapter.addStep(this.introStep);
            this.stepAdapter.addStep(this.photoStep);
            this.stepAdapter.addStep(this.businessStep);
            this.stepCount = 5;
        } else {
            this.nameStepIndex = 1;
            this.introStepIndex = 2;
            this.photoStepIndex = 3;
            this.businessStepIndex = 4;
            this.nameStep = new NameStep(createGroupStepActivity, this.nameStepIndex, 1, 4);
            this.introStep = new IntroStep(createGroupStepActivity, this.introStepIndex, 2, 4);
            this.photoStep = new PhotoStep(createGroupStepActivity, this.photoStepIndex, 3, 4);
            this.businessStep = new BusinessStep(createGroupStepActivity, this.businessStepIndex, 4, 4);
            this.stepAdapter.addStep(this.nameStep);
            this.stepAdapter.addStep(this.introStep);
            this.stepAdapter.addStep(this.photoStep);
            this.stepAdapter.addStep(this.businessStep);
            this.stepCount = 4;
        }
    }

    /**
     * Every change goes through here so the flag and the button stay in step.
     */
    private void setNextEnabled(boolean enabled) {
        this.nextEnabled = enabled;
        updateNextButton();
    }

    public boolean isNextEnabled() {
        return this.nextEnabled;
    }

    private void updateNextButton() {
        this.nextButton.setEnabled(this.nextEnabled);
        // The background is reapplied after each enabled change.
        SkinManager.setBackgroundResource(this.nextButton, AppResources.ResDrawable.s_navbar_button_bg);
    }

    public void prevStep() {
        // Clamped to the range 1..stepCount; calls past either end do nothing and skip the
        // refresh.
        if (this.currentStep > 1) {
            this.currentStep--;
            showCurrentStep();
        }
    }

    public void nextStep() {
        if (this.currentStep < this.stepCount) {
            this.currentStep++;
            showCurrentStep();
        }
    }

    public void showCurrentStep() {
        // Steps run in a fixed order: pager page, title, visibility (which may force next on),
        // then updateCounter (which sets next for name, intro and business).
        this.stepPager.setCurrentItem(this.currentStep - 1);
        updateTitle();
        updateStepVisibility();
        updateCounter();
        // Focus is cleared and the keyboard hidden for both text inputs, so a keyboard opened on
        // one step does not stay open on the next.
        this.nameStep.getNameEditText().clearFocus();
        this.introStep.getIntroEditText().clearFocus();
        hideKeyboard(this.nameStep.getNameEditText());
        hideKeyboard(this.introStep.getIntroEditText());
        // The next button stays disabled while the photo step is still loading.
        if (isPhotoStep() && isLoading()) {
            // Disables the button directly, leaving nextEnabled untouched, so isNextEnabled may
            // still report true here.
            getNextButton().setEnabled(false);
        } else if (!isNameStep() && !isIntroStep() && !isBusinessStep()) {
            // Steps without input checks (portrait, group info, photo when not loading) always
            // allow next; name, intro and business keep the state updateCounter chose.
            setNextEnabled(true);
        }
    }

    public void showPhotoDialog() {
        // The option labels are rebuilt on every call but only used when the dialog is first
        // created; later calls reuse the cached dialog.
        String[] options = new String[]{this.activity.getResources().getString(AppResources.ResString.take_photo), this.activity.getResources().getString(AppResources.ResString.album)};
        if (this.photoDialog == null) {
            this.photoDialog = new SelectDialog(this.activity.getPageContext().getPageActivity());
            this.photoDialog.setTitle(this.activity.getResources().getString(AppResources.ResString.operation));
            this.photoDialog.setItems(options, new SelectDialog.OnClickListener() {
                public void onItemClick(SelectDialog dialog, int position, View view) {
                    dialog.dismiss();
                    // Position 0 is the first label (take photo) and position 1 the second
                    // (album).
                    if (position == 0) {
                        CameraHelper.takePhoto(CreateGroupStepController.this.activity.getPageContext());
                    } else if (position == 1) {
                        // The album request carries the current writeImagesInfo as JSON and uses
                        // request code 12002.
                        AlbumActivityConfig config = new AlbumActivityConfig(CreateGroupStepController.this.activity.getPageContext().getPageActivity(), CreateGroupStepController.this.writeImagesInfo.toJsonString());
                        config.setRequestCode(12002);
                        MessageManager.getInstance().sendMessage(new CustomMessage(2002001, config));
                    }
                }
            });
            this.photoDialog.create(this.activity.getPageContext());
        }
        this.photoDialog.show();
    }

    public void onAlbumResult(Intent data) {
        // A null intent or a missing "album_result" extra is ignored, leaving writeImagesInfo
        // untouched.
        if (data != null) {
            String result = data.getStringExtra("album_result");
            if (result != null) {
                this.writeImagesInfo.parseJson(result);
                this.writeImagesInfo.updateQuality();
                // Opens the head editor with the first chosen image.
                if (!(this.writeImagesInfo.getChosedFiles() == null || this.writeImagesInfo.getChosedFiles().size() <= 0)) {
                    MessageManager.getInstance().sendMessage(new CustomMessage(2002001, new EditHeadActivityConfig(this.activity.getPageContext().getPageActivity(), 12002, 12009, data.getData(), TbadkApplication.getCurrentAccountObj(), 1, ((ImageFileInfo) this.writeImagesInfo.getChosedFiles().get(0)).getFilePath(), 1.0f)));
                }
                // Cleared even when nothing was chosen, so stale selections never reach the next
                // album request.
                this.writeImagesInfo.clear();
            }
        }
    }

    public void setNextText(String text) {
        // Skips setText when the label already matches, which avoids needless text updates on
        // every refresh.
        if (!this.nextButton.getText().toString().equals(text)) {
            this.nextButton.setText(text);
        }
    }

    private void updateTitle() {
        // Null-guarded in case the adapter has no step at this index.
        if (this.stepAdapter.getStep(this.currentStep - 1) != null) {
            this.mNavigationBar.setTitleText(this.stepAdapter.getStep(this.currentStep - 1).getTitle());
        }
    }

    public void updateStepVisibility() {
        // Exactly the items whose step number equals currentStep are shown; the shown item also
        // decides the next button's visibility and label.
        for (GroupAddressLocateItem item : this.stepAdapter.getList()) {
            if (item.getStepNumber() == this.currentStep) {
                item.show();
                if (item.isNextVisible()) {
                    this.nextButton.setVisibility(View.VISIBLE);
                } else {
                    this.nextButton.setVisibility(View.GONE);
                }
                setNextText(item.getNextText());
            } else {
                item.hide();
            }
        }
        // Only forces next on; a step without isNextAlwaysEnabled keeps whatever state was set
        // before.
        if (this.stepAdapter.getStep(this.currentStep - 1) != null && this.stepAdapter.getStep(this.currentStep - 1).isNextAlwaysEnabled()) {
            setNextEnabled(true);
        }
    }

    public void updateCounter() {
        int length;
        if (isNameStep()) {
            // The step's length is halved before checking. For example, getLength 6 gives 3, which
            // lies within 2..20 and enables next unless exactly one character was typed.
            length = this.nameStep.getLength() / 2;
            updateNameValidity(this.nameStep.getNameEditText().getText().length(), (float) length, 2, 20);
        } else if (isIntroStep()) {
            // Halved length must lie within 15..300 inclusive. For example, getLength 520 gives
            // 260, so next is enabled and 40 remain; the counter shows because 40 <= 50.
            length = this.introStep.getLength() / 2;
            setNextEnabledInRange(length, 15, 300);
            int result = 300 - length;
            this.introStep.getCounterView().setText(String.valueOf(result));
            if (result <= 50) {
                this.introStep.getCounterView().setVisibility(View.VISIBLE);
            } else {
                this.introStep.getCounterView().setVisibility(View.GONE);
            }
            // At exactly 0 remaining the counter takes a fixed color; below 0 the step handles the
            // overflow and next is already disabled since length > 300.
            if (result == 0) {
                this.introStep.getCounterView().setTextColor(this.activity.getResources().getColor(AppResources.ResColor.common_color_10170));
            } else if (result < 0) {
                this.introStep.onOverLimit(300);
            } else {
                this.introStep.resetCounterColor();
            }
        } else if (isBusinessStep()) {
            // The business step allows next in every state except 3.
            if (this.businessStep.getState() != 3) {
                setNextEnabled(true);
            } else {
                setNextEnabled(false);
            }
        }
    }

    private void setNextEnabledInRange(int length, int minLength, int maxLength) {
        // Both bounds are inclusive: a length equal to minLength or maxLength enables next.
        if (length < minLength || length > maxLength) {
            setNextEnabled(false);
        } else {
            setNextEnabled(true);
        }
    }

    private void updateNameValidity(int charCount, float length, int minLength, int maxLength) {
        // A single character always disables next, even when its halved length would fit the
        // range.
        if (charCount == 1) {
            setNextEnabled(false);
        } else if (length < ((float) minLength) || length > ((float) maxLength)) {
            setNextEnabled(false);
        } else {
            setNextEnabled(true);
        }
        // The clear button shows whenever there is any text.
        if (charCount < 1) {
            this.nameStep.setClearButtonVisible(false);
        } else {
            this.nameStep.setClearButtonVisible(true);
        }
    }

    public void setGroupInfo(int type, int forumId) {
        this.groupType = type;
        this.mForumId = forumId;
    }

    public void onChangeSkinType(int skinType) {
        // Skin type 1 turns on night mode for the layout tree under rootView.
        this.activity.getLayoutMode().setNightMode(skinType == 1);
        this.activity.getLayoutMode().onModeChanged(this.rootView);
        SkinManager.applyBackground(this.rootView, skinType);
        this.mNavigationBar.onChangeSkinType(this.mContext, skinType);
        updateNextButton();
        SkinManager.setTextColor(this.nextButton, AppResources.ResColor.navbar_btn_color, 1);
        // The colored container is normally the root's grandparent, but only its direct parent in
        // immersive mode.
        ViewGroup lrv = (ViewGroup) this.rootView.getParent().getParent();
        if (DisplayUtils.isImmersiveMode()) {
            lrv = (ViewGroup) this.rootView.getParent();
        }
        SkinManager.setBackgroundColor(lrv, AppResources.ResColor.common_color_10041);
    }

    /**
     * Uses the given view's window token; "input_method" is the system input method service name.
     */
    public void hideKeyboard(EditText view) {
        ((InputMethodManager) this.activity.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}

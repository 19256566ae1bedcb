package com.baidu.tieba.im.creategroup;

/** The welcome step of a wizard that starts with the name; the same page as AvatarPage. */
class DefaultAvatarPage extends AvatarPage {
    DefaultAvatarPage(CreateGroupStepActivity activity, int pageIndex, int imageResId) {
        // Adds nothing to AvatarPage.
        super(activity, pageIndex, imageResId);
    }
}

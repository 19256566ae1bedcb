package com.baidu.tieba.pluginInjectAll;

/**
 * Fully qualified names of classes whose static blocks do registration work.
 * PostSearchActivityStatic and SelectLocationActivityStatic, for example, register an intent
 * mapping and message tasks. The names are plain strings, so renaming or moving one of these
 * classes does not fail the build; the entry here must be changed by hand.
 */
public class PluginStaticClassesArray {
    /**
     * A class's static block runs at most once per class loader, so loading an entry twice does
     * not register its tasks twice.
     */
    private static String[] staticClassesArray = new String[]{"com.baidu.tieba.sharewrite.WriteShareActivityStatic", "com.baidu.tieba.group.GroupActivityStatic", "com.baidu.tieba.group.GroupStatic", "com.baidu.tieba.im.groupInfo.GroupInfoActivityStatic", "com.baidu.tieba.im.groupInfo.Static", "com.baidu.tieba.im.TiebaIMActivityStatic", "com.baidu.tieba.im.chat.GroupMsglistAdapterStatic", "com.baidu.tieba.im.chat.ecomm.MsgEcommCardStatic", "com.baidu.tieba.im.chat.officialBar.OfficialBarChatActivityStatic", "com.baidu.tieba.im.chat.officialBar.OfficialBarTipActivityStatic", "com.baidu.tieba.im.chat.officialBar.OfficialMsglistAdapterStatic", "com.baidu.tieba.im.chat.officialBar.OfficialStatic", "com.baidu.tieba.im.chat.photolive.MsgPhotoLiveCardStatic", "com.baidu.tieba.im.forum.detail.ForumDetailActivityStatic", "com.baidu.tieba.im.groupUpdates.UpdatesActivityStatic", "com.baidu.tieba.im.groupUpdates.UpdatesStatic", "com.baidu.tieba.im.message.RequestSendPVTJMessageStatic", "com.baidu.tieba.im.messageCenter.FramworkMessageCenterHelperStatic", "com.baidu.tieba.im.model.OfficialBarTipModelStatic", "com.baidu.tieba.im.recommend.detail.RecommendDetailActivityStatic", "com.baidu.tieba.im.validate.ValidateActivityStatic", "com.baidu.tieba.im.validate.ValidateStatic", "com.baidu.tieba.light.share.GameShareListenerStatic", "com.baidu.tieba.forumMember.bawu.BawuTeamInfoStatic", "com.baidu.tieba.forumMember.member.FrsMemberStatic", "com.baidu.tieba.forumMember.tbtitle.TbTitleActivityStatic", "com.baidu.tbadk.UninstallInquirerStatic", "com.baidu.tieba.video.player.VideoPlayerActivityStatic", "com.baidu.tieba.xiaoying.editor.XiaoyingWriteSwitchStatic", "com.baidu.tieba.home.CreateBarActivityStatic", "com.baidu.tieba.thirdparty.AccountBundingActivityStatic", "com.baidu.tieba.thirdparty.SocialLoginActivityStatic", "com.baidu.tieba.thirdparty.TencentMMSwitchStatic", "com.baidu.tieba.addresslist.TaskRegisterStatic", "com.baidu.tieba.addresslist.im.newFriend.NewFriendDbManagerStatic", "com.baidu.tieba.addresslist.im.searchfriend.SearchFriendActivityStatic", "com.baidu.tieba.addresslist.relationship.RelationshipStatic", "com.baidu.tieba.applist.ApplistStatic", "com.baidu.tieba.location.LocationProvidersStatic", "com.baidu.tieba.location.selectpoi.SearchLocationActivityStatic", "com.baidu.tieba.location.selectpoi.SelectLocationActivityStatic", "com.baidu.tieba.recapp.RecAppStatic", "com.baidu.tieba.image.ImageViewerActivityStatic", "com.baidu.tieba.myCollection.EditMarkActivityStatic", "com.baidu.tieba.myCollection.EditMarkStatic", "com.baidu.tieba.myCollection.ThreadDelegateStatic", "com.baidu.tieba.myCollection.baseEditMark.Static", "com.baidu.tieba.myCollection.baseHistory.Static", "com.baidu.tieba.myCollection.history.PbHistoryActivityStatic", "com.baidu.tieba.myCollection.history.PbHistoryStatic", "com.baidu.tieba.myCollection.runing.TiebaRuningTaskStatic", "com.baidu.tieba.pb.chosen.RecommendsStatic", "com.baidu.tieba.setting.more.SettingStatic", "com.baidu.tieba.setting.usermutelist.UserMuteListActivityStatic", "com.baidu.tieba.mainentrance.SquareSearchActivityStatic", "com.baidu.tieba.postsearch.PostSearchActivityStatic", "com.baidu.tieba.SignStatic", "com.baidu.tieba.signall.SignAllForumStatic", "com.baidu.tieba.supplementSign.SupplementSignStatic"};

    /**
     * Returns the array itself, not a copy. A caller that writes into it changes the list for
     * every later caller.
     */
    public static String[] getStaticClasses() {
        return staticClassesArray;
    }
}

/*
 * UI callback whose handleResult has an empty body. The Void result of the paired task arrives,
 * but no message is sent and no state changes.
 */
package com.baidu.tieba.addresslist.im.newFriend;

class EmptyNewFriendCallback implements com.baidu.tbadk.util.UiCallback<Void> {
    final NewFriendDbManagerStatic manager;

    EmptyNewFriendCallback(NewFriendDbManagerStatic newFriendDbManagerStatic) {
        this.manager = newFriendDbManagerStatic;
    }

    @Override // com.baidu.tbadk.util.UiCallback
    public void onReturnDataInUI(Void obj) {
        handleResult((Void) obj);
    }

    public void handleResult(Void result) {
    }
}

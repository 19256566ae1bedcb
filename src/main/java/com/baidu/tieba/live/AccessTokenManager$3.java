package com.baidu.tieba.live;

import com.baidu.adp.lib.cache.u;

class AccessTokenManager$3 implements u<String> {
    final /* synthetic */ AccessTokenManager this$0;

    AccessTokenManager$3(AccessTokenManager accessTokenManager) {
        this.this$0 = accessTokenManager;
    }

    @Override // com.baidu.adp.lib.cache.u
    public void onItemGet(String key, String value) {
        // A cached token is used directly; a miss (null value) fetches the token from the server
        // instead.
        if (value != null) {
            this.this$0.onAccessTokenLoaded(key, value);
        } else {
            this.this$0.updateAccessTokenFromServer(key);
        }
    }
}

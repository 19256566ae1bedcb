/*
 * Forwards the outcome of a key lookup to AccessTokenManager: a found value is handed over as
 * loaded, while a missing value makes the manager fetch the token from the server.
 */
package com.baidu.tieba.live;

import com.baidu.adp.lib.cache.u;

class AccessTokenManager$3 implements u<String> {
    final AccessTokenManager manager;

    AccessTokenManager$3(AccessTokenManager accessTokenManager) {
        this.manager = accessTokenManager;
    }

    @Override // com.baidu.adp.lib.cache.u
    public void onItemGet(String key, String value) {
        // A null value means nothing is stored under the key, so the key falls through to the
        // server update path.
        if (value != null) {
            this.manager.onAccessTokenLoaded(key, value);
        } else {
            this.manager.updateAccessTokenFromServer(key);
        }
    }
}

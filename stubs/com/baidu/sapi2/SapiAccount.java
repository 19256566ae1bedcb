/*
 * Stand-in for the vendor sign-in SDK's account (com.baidu.sapi2.SapiAccount), which no registry
 * serves: the account a sign-in gave, as plain data. The stand-in signs nobody in.
 */
package com.baidu.sapi2;

import java.io.Serializable;

public class SapiAccount implements Serializable {
    public String uid;
    public String displayname;
    public String bduss;
    private String socialPortrait;

    /** The portrait URL of the third-party account the user signed in with. */
    public String getSocialPortrait() {
        return this.socialPortrait;
    }

    public void setSocialPortrait(String socialPortrait) {
        this.socialPortrait = socialPortrait;
    }
}

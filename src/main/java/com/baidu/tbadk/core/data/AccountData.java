package com.baidu.tbadk.core.data;

/**
 * A signed-in account: its id and name, and its member ad setting (whether the account may close
 * ads, and whether it has closed them) as the server last told it.
 */
public class AccountData {
    /**
     * id and account are fixed at construction; the ad and tail settings change as the server
     * reports them.
     */
    private final String id;
    private final String account;
    /**
     * Ints as the server sends them; 0 until a setter is called.
     */
    private int memberCloseAdIsOpen;
    private int memberCloseAdVipClose;
    private int isSelectTail;
    private String portrait;

    public AccountData(String id, String account) {
        this.id = id;
        this.account = account;
    }

    /**
     * Returns the id as given, null included.
     */
    public String getID() {
        return this.id;
    }

    public String getAccount() {
        return this.account;
    }

    public int getMemberCloseAdIsOpen() {
        return this.memberCloseAdIsOpen;
    }

    public void setMemberCloseAdIsOpen(int memberCloseAdIsOpen) {
        this.memberCloseAdIsOpen = memberCloseAdIsOpen;
    }

    public int getMemberCloseAdVipClose() {
        return this.memberCloseAdVipClose;
    }

    public void setMemberCloseAdVipClose(int memberCloseAdVipClose) {
        this.memberCloseAdVipClose = memberCloseAdVipClose;
    }

    /** Whether the account has chosen a tail for its posts, as the server last told it. */
    public void setIsSelectTail(int isSelectTail) {
        this.isSelectTail = isSelectTail;
    }

    /** The key of the account's portrait, as the server last told it. */
    public String getPortrait() {
        return this.portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
}

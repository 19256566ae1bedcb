package com.baidu.tieba.recapp.request;

/** The commit of one form card, to the URL the card names. */
public class FormRequest {
    /**
     * This is also the key FormRequestManager stores the request under, so each URL holds one
     * request.
     */
    public final String url;

    public FormRequest(String url) {
        this.url = url;
    }
}

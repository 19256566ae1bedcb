/*
 * Passes a fetched timestamp on to authorizeWithTimeStamp; a zero timestamp means the fetch failed
 * and is reported to the listener as error 1001.
 */
package com.baidu.sumeru.sso;

class TimeStampAuthListener implements GetTimeStampTask.GetTimeStampListener {
    final BaiduAppSSO sso;

    TimeStampAuthListener(BaiduAppSSO baiduAppSSO) {
        this.sso = baiduAppSSO;
    }

    @Override
    public void onGetTimeStamp(long timeStamp) {
        if (timeStamp != 0) {
            this.sso.authorizeWithTimeStamp(timeStamp);
        } else {
            this.sso.listener.onFailed(1001, "get timestamp failed");
        }
    }
}

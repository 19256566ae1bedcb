package cn.peldarel.baobao.sdk;

import android.os.AsyncTask;

import cn.peldarel.baobao.sdk.util.HttpClient2;
import cn.peldarel.baobao.sdk.util.HttpMethod;
import cn.peldarel.baobao.sdk.util.HttpRequest;
import cn.peldarel.baobao.sdk.util.HttpResponse;
import cn.peldarel.baobao.sdk.util.RequestBuilder;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Performs one picture search off the UI thread and hands the parsed result to the owner's
 * listener.
 */
class PicSearchTask extends AsyncTask {

    final PicSearchController owner;

    private String content = null;

    /** The http client instance itself. */
    private HttpClient2 client = null;

    /**
     * Instantiates an instance.
     * 
     * @param searchController the control to initiate this instance
     * @param content the desired keywords to search for
     */
    public PicSearchTask(PicSearchController searchController, String content) {
        super();
        owner = searchController;
        this.content = content;
    }

    /**
     * Searches for pictures given the keywords that the user just entered.
     * 
     * @param params not used
     * @return the parsed search response
     */
    protected SearchResponse searchPics(String... params) {
        // A new client is created for each search.
        client = new HttpClient2();
        HttpRequest httpRequest = new HttpRequest(owner.context, client);

        RequestBuilder rb = client.getRequestBuilder();
        rb.setUrl(System.getProperty("tieba.sdk.server", "http://127.0.0.1:8080/sdk/") + "se/pic");
        rb.addParam("content", content);
        rb.addParam("from", "sdktbandroid");
        rb.setMethod(HttpMethod.POST);

        // Runs synchronously; this is already on the background thread.
        httpRequest.execute(0, 0, 0);
        HttpResponse resp = client.getResponse();

        SearchResponse sres = new SearchResponse();

        try {
            // Parse errors, a missing list or an empty list all end in the catch. The response is
            // returned even when only partly filled.
            sres.parse(UiUtils.parseResponse(resp));
            String pidUrl = (String) sres.result.picUrls.get(0);
            // Load the first picture
            ImageLoader.getInstance().loadImageSync(pidUrl, ImageConfig.DISPLAY_OPTIONS);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return sres;

    }

    public void cancelSearch() {
        // Clears the owner's reference so that a later search is not blocked by this task.
        super.cancel(true);
        owner.searchTask = null;
    }

    /** Delivers the search result to the listener. */
    public void deliverResult(SearchResponse sres) {
        // With no listener the result is dropped.
        if (owner.listener != null)
            owner.listener.onSearchResult(sres);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return searchPics();
    }

    @Override
    public void onPostExecute(Object result) {
        deliverResult((SearchResponse) result);
    }

}

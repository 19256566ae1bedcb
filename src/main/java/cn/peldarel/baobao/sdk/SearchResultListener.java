package cn.peldarel.baobao.sdk;

/**
 * Told the result of a picture search.
 */
public interface SearchResultListener {
    /**
     * Gets the whole reply; its error is null when the reply had none.
     */
    void onSearchResult(SearchResponse response);
}

// Stand-in for the Baidu map SDK (com.baidu.mapapi, not served): only the members this app calls.
package com.baidu.mapapi.search.core;

/**
 * Base of every search answer: {@link #error} says how the search went.
 */
public class SearchResult {

    /**
     * Outcomes of a search.
     */
    public enum ERRORNO {
        /** Results were found. */
        NO_ERROR,
        /** Nothing was found. */
        RESULT_NOT_FOUND,
        /** Nothing in the given city, but in the suggested cities. */
        AMBIGUOUS_KEYWORD
    }

    /**
     * The real SDK's enum has more outcomes, such as NETWORK_ERROR.
     */
    public ERRORNO error = ERRORNO.NO_ERROR;
}

// Stand-in for Baidu search's SuggestionSearchOption: the typed keyword and its city.
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {
    String city = "";
    String keyword = "";

    public SuggestionSearchOption city(String city) {
        this.city = city == null ? "" : city;
        return this;
    }

    public SuggestionSearchOption keyword(String keyword) {
        this.keyword = keyword == null ? "" : keyword;
        return this;
    }

    /** The answer is always in the given city. */
    public SuggestionSearchOption citylimit(Boolean cityLimit) {
        return this;
    }
}

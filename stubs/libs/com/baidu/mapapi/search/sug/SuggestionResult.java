// Stand-in for Baidu search's SuggestionResult: the suggested places for a typed keyword.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class SuggestionResult extends SearchResult {
    private final List<SuggestionInfo> allSuggestions;

    SuggestionResult(List<SuggestionInfo> allSuggestions) {
        this.allSuggestions = allSuggestions;
    }

    public List<SuggestionInfo> getAllSuggestions() {
        return allSuggestions;
    }

    /**
     * Has no position or uid, which Baidu's SuggestionInfo carries.
     */
    public static class SuggestionInfo {
        public String key;
        public String city;
        public String district;
        public String address;

        public String getKey() {
            return key;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getAddress() {
            return address;
        }
    }
}

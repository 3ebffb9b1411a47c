// Stand-in for Baidu search's SuggestionSearch: answers from the query itself (the keyword as a place in the
// city; no district is known), to the listener on the main thread.
package com.baidu.mapapi.search.sug;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public class SuggestionSearch {
    private OnGetSuggestionResultListener listener;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
        info.key = option.keyword;
        info.city = option.city;
        info.district = "";
        info.address = option.city + option.keyword;
        final SuggestionResult result = new SuggestionResult(Collections.singletonList(info));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onGetSuggestionResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}

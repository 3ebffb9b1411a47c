// Stand-in for Baidu search's GeoCoder: geocodes "city + address" with Android's Geocoder and hands the result to
// the listener on the main thread (RESULT_NOT_FOUND when Android finds nothing).
package com.baidu.mapapi.search.geocode;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.IOException;
import java.util.List;

/**
 * Looks the city and address up with Android's Geocoder instead of Baidu's search service, and
 * keeps only the first match.
 */
public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        final String query = option.city + option.address;
        Context context = SDKInitializer.getContext();
        if (context == null || !Geocoder.isPresent()) {
            deliver(null);
            return true;
        }
        final Geocoder geocoder = new Geocoder(context);
        if (Build.VERSION.SDK_INT >= 33) {
            geocoder.getFromLocationName(query, 1, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> found) {
                    deliver(found);
                }

                @Override
                public void onError(String message) {
                    deliver(null);
                }
            });
        } else {
            new Thread(() -> {
                try {
                    deliver(geocoder.getFromLocationName(query, 1));
                } catch (IOException e) {
                    deliver(null);
                }
            }).start();
        }
        return true;
    }

    private void deliver(List<Address> found) {
        final GeoCodeResult result = new GeoCodeResult();
        if (found != null && !found.isEmpty()) {
            result.location = new LatLng(found.get(0).getLatitude(), found.get(0).getLongitude());
        } else {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onGetGeoCodeResult(result);
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}

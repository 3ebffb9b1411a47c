// Stand-in for Baidu location's LocationClient: reports Android's newest last known location (LocationManager),
// with its address from Android's Geocoder when asked, to the listeners on the main thread.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
        // This reports only once, from the last known location, and ignores any scan span in the
        // option; Baidu's client takes a fresh fix and keeps reporting at the set interval when
        // that is 1000 ms or more.
        requestLocation();
    }

    public void stop() {
        started = false;
    }

    /** One report; none when Android knows no location (or may not tell it). */
    public void requestLocation() {
        if (!started) {
            return;
        }
        final boolean needAddress = option.isNeedAddress;
        new Thread(() -> {
            final BDLocation location = locate(needAddress);
            // When there is no fix, the listeners are not called at all here, whereas Baidu's
            // client still calls them with an error code in getLocType.
            if (location != null) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    for (BDAbstractLocationListener l : new ArrayList<>(listeners)) {
                        l.onReceiveLocation(location);
                    }
                });
            }
        }).start();
    }

    private BDLocation locate(boolean needAddress) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (SecurityException e) {
            return null; // no location permission
        }
        if (best == null) {
            return null;
        }
        Address address = null;
        if (needAddress && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    address = found.get(0);
                }
            } catch (IOException e) {
                // no address: the fix is reported without one
            }
        }
        return new BDLocation(best, address);
    }
}

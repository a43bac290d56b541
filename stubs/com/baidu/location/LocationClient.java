// Stand-in for the location SDK: start() delivers one fix, read from the system property
// standin.location ("latitude,longitude,address"), to every registered listener on the main thread.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    /** System property with the device position: "latitude,longitude,address"; unset means no fix. */
    public static final String LOCATION_PROPERTY = "standin.location";

    private static final String TAG = "LocationClient";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    /** The fix does not depend on the context: it comes from the system property. */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option == null ? new LocationClientOption() : option;
    }

    public void start() {
        started = true;
        final BDLocation location = currentLocation(option.isNeedAddress);
        if (location == null) {
            return;
        }
        final List<BDLocationListener> targets = new ArrayList<>(listeners);
        mainHandler.post(() -> {
            if (!started) {
                return;
            }
            for (BDLocationListener listener : targets) {
                listener.onReceiveLocation(location);
            }
        });
    }

    /** Stops locating; a fix not yet delivered is dropped. */
    public void stop() {
        started = false;
        mainHandler.removeCallbacksAndMessages(null);
    }

    private static BDLocation currentLocation(boolean withAddress) {
        String value = System.getProperty(LOCATION_PROPERTY);
        if (value == null || value.trim().isEmpty()) {
            return null;
        }
        String[] parts = value.split(",", 3);
        if (parts.length < 2) {
            Log.w(TAG, LOCATION_PROPERTY + " is not latitude,longitude[,address]: " + value);
            return null;
        }
        double latitude;
        double longitude;
        try {
            latitude = Double.parseDouble(parts[0].trim());
            longitude = Double.parseDouble(parts[1].trim());
        } catch (NumberFormatException e) {
            Log.w(TAG, LOCATION_PROPERTY + " has no numeric coordinates: " + value);
            return null;
        }
        String address = withAddress && parts.length > 2 ? parts[2].trim() : "";
        // the address parts, in order, make up the whole address: province, city, district, the rest as street
        String[] area = new String[3];
        String rest = address;
        String[] ends = {"省", "市", "区县"};
        for (int i = 0; i < area.length; i++) {
            int cut = -1;
            for (char end : ends[i].toCharArray()) {
                int at = rest.indexOf(end);
                if (at > 0 && (cut < 0 || at < cut)) {
                    cut = at;
                }
            }
            area[i] = cut < 0 ? "" : rest.substring(0, cut + 1);
            rest = rest.substring(area[i].length());
        }
        return new BDLocation(latitude, longitude, address, "", area[0], area[1], area[2], rest);
    }
}

/*
 * Static location helpers. It picks a last-known device fix, trying GPS first and falling back to
 * the network provider when the GPS fix fails a freshness test. It measures straight-line
 * distances between LatLng points and formats them with unit labels the caller supplies. It also
 * starts turn-by-turn navigation in one of two navigation apps and parses a coordinate pair from
 * text. getCurrentLocation and isAccuracyLocation both consult UtilNetwork.isConnectedMobile, so
 * the same stored fixes can give a different answer on mobile data than on other connections. No
 * state is kept between calls.
 */
package ru.dortavo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;

import java.text.DecimalFormat;
import java.util.List;
import java.util.regex.PatternSyntaxException;

public class UtilLocation {

    /**
     * Returns the GPS last-known fix when isAccuracyLocation accepts it. Otherwise it returns the
     * network fix, kept unchanged on mobile data and kept off mobile only if it passes the same
     * test. Returns null when nothing qualifies. An exception from getLastKnownLocation, such as a
     * missing permission, is printed and treated as no fix.
     */
    public static Location getCurrentLocation(LocationManager locationManager) {
        Location location = null;

        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            try {
                location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // With GPS disabled, location is still null here and isAccuracyLocation(null) is false, so
        // the network provider is always tried; a stale GPS fix is overwritten by the network
        // result.
        if (!isAccuracyLocation(location)) {
            try {
                location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (location != null) {
                if (UtilNetwork.isConnectedMobile()) {
                    Log.i("UtilLocation", "getCurrentLocation: from mobile");
                } else if (!isAccuracyLocation(location)) {
                    Log.i("UtilLocation", "getCurrentLocation: network location is bad");
                    location = null;
                }
            }
        } else {
            Log.i("UtilLocation", "getCurrentLocation: gps");
        }

        if (location == null) {
            Log.i("UtilLocation", "getCurrentLocation: null");
        }

        return location;
    }

    /**
     * A GPS fix past the larger age limit (60 * 60, as UtilDate.isExpired takes it) is rejected. A
     * fix past the smaller limit (10 * 60) but not the larger is accepted only when not on mobile
     * data, and a younger fix is always accepted. The larger limit must be tested first, or a
     * long-expired fix would reach the mobile check instead. A network fix passes only on mobile
     * data; null, a missing provider or any other provider gives false.
     */
    private static boolean isAccuracyLocation(Location location) {
        boolean result = false;

        if (location != null && location.getProvider() != null) {

            if (location.getProvider().equals(LocationManager.GPS_PROVIDER)) {
                Log.i("UtilLocation", "isAccuracyLocation: GPS");

                if (UtilDate.isExpired(location.getTime(), 60 * 60)) {
                    Log.i("UtilLocation", "isAccuracyLocation: GPS: long expired: false");
                    return false;
                }

                if (UtilDate.isExpired(location.getTime(), 10 * 60)) {
                    Log.i("UtilLocation", "isAccuracyLocation: GPS: expired");
                    if (UtilNetwork.isConnectedMobile()) {
                        Log.i("UtilLocation", "isAccuracyLocation: GPS: expired: mobile: false");
                        return false;
                    } else {
                        Log.i("UtilLocation", "isAccuracyLocation: GPS: expired: true");
                        return true;
                    }
                } else {
                    Log.i("UtilLocation", "isAccuracyLocation: GPS: true");
                    return true;
                }
            }
            if (location.getProvider().equals(LocationManager.NETWORK_PROVIDER)) {
                Log.i("UtilLocation", "isAccuracyLocation: NETWORK");

                if (UtilNetwork.isConnectedMobile()) {
                    Log.i("UtilLocation", "isAccuracyLocation: NETWORK: mobile: true");
                    return true;
                }
            }
            // Reached both for a network fix off mobile data and for other providers, so this log
            // label covers both cases.
            Log.i("UtilLocation", "isAccuracyLocation: undefined provider");
        }

        Log.i("UtilLocation", "isAccuracyLocation: false");

        return result;
    }

    /**
     * Wraps each point in a Location with an empty provider name only so that Location.distanceTo
     * can be used, then formats the result.
     */
    public static String getDistance(LatLng currentPosition, LatLng endPosition, String mUnitName, String kilometersUnitName) {
        Location startPoint = new Location("");
        startPoint.setLatitude(currentPosition.latitude);
        startPoint.setLongitude(currentPosition.longitude);

        Location endPoint = new Location("");
        endPoint.setLatitude(endPosition.latitude);
        endPoint.setLongitude(endPosition.longitude);
        return getDistance(startPoint, endPoint, mUnitName, kilometersUnitName);
    }

    private static String getDistance(Location currentPosition, Location endPosition, String mUnitName, String kilometersUnitName) {
        int distance = calcDistance(currentPosition, endPosition);
        return formatDistance(distance, mUnitName, kilometersUnitName);
    }

    public static int calcDistance(LatLng currentPosition, LatLng endPosition) {
        Location startPoint = new Location("");
        startPoint.setLatitude(currentPosition.latitude);
        startPoint.setLongitude(currentPosition.longitude);

        Location endPoint = new Location("");
        endPoint.setLatitude(endPosition.latitude);
        endPoint.setLongitude(endPosition.longitude);

        return calcDistance(startPoint, endPoint);
    }

    /**
     * distanceTo gives meters as a float; the int cast truncates, so 999.9 m becomes 999 and stays
     * in the meter format.
     */
    private static int calcDistance(Location currentPosition, Location endPosition) {
        return (int) currentPosition.distanceTo(endPosition);
    }

    /**
     * Distances up to 999 are shown as whole meters with mUnitName. From 1000 up they are shown in
     * kilometers with at most one fraction digit and the default locale's separator: 1534 becomes
     * 1.534 and formats as "1.5", and 2000 formats as "2" because "#" drops a zero fraction.
     */
    private static String formatDistance(int distance, String mUnitName, String kilometersUnitName) {
        String distanceStr = distance + " " + mUnitName;
        if (distance > 999) {
            DecimalFormat format = new DecimalFormat(".#");
            distanceStr = format.format(distance / 1000f) + " " + kilometersUnitName;
        }
        return distanceStr;
    }

    /**
     * Tries the route intent of the navigator package named in the action first. If no activity
     * resolves for it, a google.navigation URI aimed at the maps package is used instead. Any
     * exception from startActivity, for example when neither app is installed, is swallowed, so
     * the call then does nothing.
     */
    public static void openNavigator(Activity activity, LatLng latLng) {
        Intent intent = null;

        intent = new Intent("ru.yandex.yandexnavi.action.BUILD_ROUTE_ON_MAP");
        intent.setPackage("ru.yandex.yandexnavi");

        // queryIntentActivities returning an empty list means the first app is absent or does not
        // handle the action, which triggers the fallback below.
        List<ResolveInfo> infos = activity.getPackageManager().queryIntentActivities(intent, 0);
        if (infos != null && infos.size() > 0) {
            intent.putExtra("lat_to", latLng.latitude);
            intent.putExtra("lon_to", latLng.longitude);
        } else {
            intent = null;
        }

        if (intent == null) {
            Uri uri = Uri.parse("google.navigation:q=" + latLng.latitude + "," + latLng.longitude);
            intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.google.android.apps.maps");
        }
        try {
            activity.startActivity(intent);
        } catch (Exception ex) {
        }
    }

    /**
     * Splits sSource on sPattern, which is a regex and defaults to a comma, and expects exactly
     * two parts, latitude then longitude: "55.75,37.61" gives LatLng(55.75, 37.61). A wrong part
     * count shows a toast and returns null. An invalid pattern shows a different toast, and a null
     * sSource is caught silently; both return null.
     */
    public static LatLng getLatLong(Context context, String sSource, String sPattern) {
        LatLng result = null;

        String sArray[] = null;
        try {
            if (null == sPattern) {
                sPattern = ",";
            }
            sArray = sSource.split(sPattern);
            if (sArray.length != 2) {
                Toast.makeText(context, "Count coordinates must be 2, but " + sArray.length + " was found", Toast.LENGTH_SHORT).show();
            }
        } catch (PatternSyntaxException ex) {
            Toast.makeText(context, "Can`t parse coordinates!", Toast.LENGTH_SHORT).show();
        } catch (Exception ex) {
            //skip
        }

        // parseDouble runs outside the try, so a non-numeric part such as "abc,1" throws
        // NumberFormatException to the caller; surrounding spaces, as in "55.7, 37.6", are trimmed
        // by parseDouble and parse fine.
        if (sArray != null && sArray.length == 2) {
            double lat = Double.parseDouble(sArray[0]);
            double lng = Double.parseDouble(sArray[1]);
            result = new LatLng(lat, lng);
        }

        return result;
    }

}

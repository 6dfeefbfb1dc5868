/*
 * Collects one speed test record for an Android device: the constructor stores brand and model,
 * then starts three lookups that fill the remaining device fields. The advertising ID arrives on a
 * background thread, the network label is read once from ConnectivityManager, and coordinates
 * arrive through a LocationListener whenever a provider reports a fix. Speeds, ping, rate and the
 * in-building flag stay at zero until callers set them. Because two lookups are asynchronous,
 * imei, lat and lon can still be null or 0.0 when the getters are first called.
 */
package ru.dortavo.speedtest;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.telephony.TelephonyManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;

public class SpeedTestStruct {
    private float download_speed;
    private float upload_speed;
    private int rate;
    private int ping_time;
    private String device_model;
    private String device_producer;
    private String network_type;
    private double lat;
    private double lon;
    private String imei;
    private int in_building;
    String os = "Android";

    Context context;
    public SpeedTestStruct(Context context){
        this.context = context;
        device_producer = Build.BRAND;
        // os already holds "Android" here because field initializers run before the constructor
        // body; a MODEL of "X1" gives "X1  Android", with two spaces.
        device_model = Build.MODEL+"  "+os;
        // context must be assigned before these three calls, since each of them reads it.
        setImei();
        setNetwork_type();
        setLocation();
    }

    public void setDownload_speed(float s){
        download_speed = s;
    }
    public void setUpload_speed(float s){
        upload_speed = s;
    }

    public float getDownload_speed(){
        return download_speed;
    }
    public float getUpload_speed(){
        return upload_speed;
    }

    public int getRate(){
        return rate;
    }
    public void setPing_time(int p){
        ping_time = p;
    }
    public void setRate(int r){
        rate = r;
    }
    public void setNetwork_type(){
        network_type = getNetworkClass(context);
    }
    public void setIn_building(int b){
        in_building = b;
    }

    public int getPing_time(){ return ping_time;   }
    public String getImei(){
        return imei;
    }
    public String getDevice_producer(){
        return device_producer;
    }
    public String getDevice_model(){
        return device_model;
    }
    public String getNetwork_type(){
        return network_type;
    }
    public double getLat(){
        return lat;
    }
    public double getLon(){
        return lon;
    }
    public int getIn_building(){
        return in_building;
    }


    /**
     * Runs the advertising ID lookup off the calling thread, since getAdvertisingIdInfo blocks and
     * must not run on the main thread. Any of the three caught failures leaves imei unchanged, so
     * getImei returns null until the lookup succeeds, or for good if it fails.
     */
    private void setImei(){
        new Thread(new Runnable() {
            @Override
            public void run() {

                AdvertisingIdClient.Info adInfo = null;
                try {
                    adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                } catch (IOException e) {
                    // Unrecoverable error connecting to Google Play services.
                } catch (GooglePlayServicesRepairableException e) {
                    // Encountered a recoverable error connecting to Google Play services.
                    e.printStackTrace();
                } catch (GooglePlayServicesNotAvailableException e) {
                    // Google Play services is not available entirely.
                    e.printStackTrace();
                }
                if (adInfo != null){
                    imei = adInfo.getId();
                }
            }
        }).start();



    }

    /**
     * Gives "Unknown" when there is no active network, "WIFI" for Wi-Fi, and otherwise a label for
     * the mobile subtype; a subtype not listed also gives "Unknown". HSPAP and LTE map to
     * "TYPE_HSPAP" and "TYPE_LTE", so code matching these strings must use those exact forms.
     */
    private String getNetworkClass(Context context) {
        ConnectivityManager mConnectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mConnectivityManager.getActiveNetworkInfo() == null) return "Unknown";
        if (mConnectivityManager.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI) return "WIFI";
        // Any non-Wi-Fi type falls through to here, where getSubtype returns a TelephonyManager
        // NETWORK_TYPE_* constant.
        switch (mConnectivityManager.getActiveNetworkInfo().getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return "1xRTT";
            case TelephonyManager.NETWORK_TYPE_CDMA:
                return "CDMA";
            case TelephonyManager.NETWORK_TYPE_EDGE:
                return "EDGE";
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                return "EVDO_0";
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                return "EVDO_A";
            case TelephonyManager.NETWORK_TYPE_GPRS:
                return "GPRS";
            case TelephonyManager.NETWORK_TYPE_HSDPA:
                return "HSDPA";
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return "HSPA";
            case TelephonyManager.NETWORK_TYPE_HSUPA:
                return "HSUPA";
            case TelephonyManager.NETWORK_TYPE_UMTS:
                return "UMTS";

            case TelephonyManager.NETWORK_TYPE_EHRPD: // API level 11
                return "EHRPD";
            case TelephonyManager.NETWORK_TYPE_EVDO_B: // API level 9
                return "EVDO_B";
            case TelephonyManager.NETWORK_TYPE_HSPAP: // API level 13
                return "TYPE_HSPAP";
            case TelephonyManager.NETWORK_TYPE_IDEN: // API level 8
                return "IDEN";
            case TelephonyManager.NETWORK_TYPE_LTE: // API level 11
                return "TYPE_LTE";
            default:
                return "Unknown";
        }
    }

    private LocationListener locationListener;   // слушатель геолокации

    private LocationManager locationManager;
    private void setLocation(){
        // получаем LocationManager для получения геолокации
        locationManager = (LocationManager)context. getSystemService(Context.LOCATION_SERVICE);
        // Callbacks arrive on the Looper of the thread that calls requestLocationUpdates, which is
        // the thread constructing this object, so that thread needs a Looper.
        locationListener = new LocationListener() {

            public void onLocationChanged(Location location) {
                showLocation(location);
            }

            public void onProviderDisabled(String provider) {

            }

            public void onProviderEnabled(String provider) {
                if (ContextCompat.checkSelfPermission(context, ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(context, ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                // When a provider is switched on, its cached last fix is applied at once;
                // getLastKnownLocation may return null, which showLocation ignores.
                showLocation(locationManager.getLastKnownLocation(provider));
            }

            public void onStatusChanged(String provider, int status, Bundle extras) {

            }
        };
        // With neither location permission granted, no updates are requested, so lat and lon stay
        // 0.0 for the life of this object.
        if (ContextCompat.checkSelfPermission(context, ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(context, ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // GPS and network providers feed the same listener, each at most every 10000 ms or after
        // 10 m of movement, so whichever reports last sets lat and lon.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10000, 10,
                locationListener);
        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10000, 10,
                locationListener);
    }

    // сохранение информации о местоположении
    private void showLocation(Location location){
        // A null fix is dropped and the previous coordinates are kept.
        if (location == null)
            return;
        lon = location.getLongitude();
        lat = location.getLatitude();
    }
}

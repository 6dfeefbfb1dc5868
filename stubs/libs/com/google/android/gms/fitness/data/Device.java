// Stand-in for Google Fit (com.google.android.gms:play-services-fitness), which the Maven
// registry here does not serve. The device a fitness reading was taken on.
package com.google.android.gms.fitness.data;

public final class Device {

    private final String manufacturer;
    private final String model;

    Device(String manufacturer, String model) {
        this.manufacturer = manufacturer;
        this.model = model;
    }

    @Override
    public String toString() {
        return manufacturer + ":" + model;
    }
}

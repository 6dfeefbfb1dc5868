// Stand-in for Google Fit (com.google.android.gms:play-services-fitness), which the Maven
// registry here does not serve. Where fitness data came from: app, device and stream.
package com.google.android.gms.fitness.data;

public final class DataSource {

    private final String appPackageName;
    private final Device device;
    private final String streamName;

    DataSource(String appPackageName, Device device, String streamName) {
        this.appPackageName = appPackageName;
        this.device = device;
        this.streamName = streamName;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    /** Null when the data was not recorded on a known device. */
    public Device getDevice() {
        return device;
    }

    public String getStreamName() {
        return streamName;
    }
}

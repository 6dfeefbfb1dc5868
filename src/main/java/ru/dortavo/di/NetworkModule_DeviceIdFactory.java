/*
 * Derives a device id String by passing an Android Context from contextProvider to
 * NetworkModule.deviceId(). get() and the static deviceId() share the same call.
 */
package ru.dortavo.di;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_DeviceIdFactory implements Provider {
    private final NetworkModule module;
    private final javax.inject.Provider<Context> contextProvider;

    public NetworkModule_DeviceIdFactory(NetworkModule module, javax.inject.Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public String get() {
        return deviceId(module, contextProvider.get());
    }

    public static NetworkModule_DeviceIdFactory create(NetworkModule module, javax.inject.Provider<Context> contextProvider) {
        return new NetworkModule_DeviceIdFactory(module, contextProvider);
    }

    public static String deviceId(NetworkModule instance, Context context) {
        // If the module returns null for the id, checkNotNullFromProvides throws a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.deviceId(context));
    }
}

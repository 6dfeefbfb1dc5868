/*
 * Supplies the javax.net.ssl.HostnameVerifier from NetworkModule.hostnameVerifier(). get() goes
 * through the static hostnameVerifier(), which throws if the module returns null.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import javax.net.ssl.HostnameVerifier;

public final class NetworkModule_HostnameVerifierFactory implements Provider {
    private final NetworkModule module;

    public NetworkModule_HostnameVerifierFactory(NetworkModule module) {
        this.module = module;
    }

    @Override
    public HostnameVerifier get() {
        return hostnameVerifier(module);
    }

    public static NetworkModule_HostnameVerifierFactory create(NetworkModule module) {
        return new NetworkModule_HostnameVerifierFactory(module);
    }

    public static HostnameVerifier hostnameVerifier(NetworkModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.hostnameVerifier());
    }
}

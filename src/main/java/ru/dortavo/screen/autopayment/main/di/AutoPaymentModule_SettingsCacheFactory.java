/*
 * Supplies the autopayment settings cache from AutoPaymentModule.settingsCache, which takes no
 * arguments. For that reason this factory keeps only the module and has no providers to resolve.
 * get() delegates to the static settingsCache method, which throws NullPointerException if the
 * module returns null.
 */
package ru.dortavo.screen.autopayment.main.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.screen.autopayment.IAutoPaymentsSettingsCache;

public final class AutoPaymentModule_SettingsCacheFactory implements Provider<IAutoPaymentsSettingsCache> {
    private final AutoPaymentModule module;

    public AutoPaymentModule_SettingsCacheFactory(AutoPaymentModule module) {
        this.module = module;
    }

    @Override
    public IAutoPaymentsSettingsCache get() {
        return settingsCache(module);
    }

    public static AutoPaymentModule_SettingsCacheFactory create(AutoPaymentModule module) {
        return new AutoPaymentModule_SettingsCacheFactory(module);
    }

    public static IAutoPaymentsSettingsCache settingsCache(AutoPaymentModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.settingsCache());
    }
}

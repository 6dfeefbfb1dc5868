/*
 * Supplies the IBonusesExpandableUseCase from the stored BonusesModule. The module's
 * expandableFormat method takes no arguments, so this factory holds the module and no providers.
 */
package ru.dortavo.screen.bonuses.main.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.screen.bonuses.main.adapter.IBonusesExpandableUseCase;

public final class BonusesModule_ExpandableFormatFactory implements Provider {
    private final BonusesModule module;

    public BonusesModule_ExpandableFormatFactory(BonusesModule module) {
        this.module = module;
    }

    @Override
    public IBonusesExpandableUseCase get() {
        // Each get asks the module again, and no instance is kept here.
        return expandableFormat(module);
    }

    public static BonusesModule_ExpandableFormatFactory create(BonusesModule module) {
        return new BonusesModule_ExpandableFormatFactory(module);
    }

    public static IBonusesExpandableUseCase expandableFormat(BonusesModule instance) {
        // A null from expandableFormat becomes a NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.expandableFormat());
    }
}

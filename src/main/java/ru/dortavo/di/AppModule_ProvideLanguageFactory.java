/*
 * Exposes only a static call that returns AppModule.provideLanguage's String and throws
 * NullPointerException on null.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public abstract class AppModule_ProvideLanguageFactory implements Provider<String> {
  public static String provideLanguage(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLanguage());
  }
}

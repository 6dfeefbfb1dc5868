/*
 * Supplies the Menu held by a Visible module, either through get() on a factory instance or
 * through the static menu(), and fails with a NullPointerException if the module returns null.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.ui.navigation.menu.Menu;

public final class Visible_MenuFactory implements Provider {

  private final Visible module;

  public Visible_MenuFactory(Visible module) {
    this.module = module;
  }

  @Override
  public Menu get() {
    return menu(module);
  }

  public static Visible_MenuFactory create(Visible module) {
    return new Visible_MenuFactory(module);
  }

  public static Menu menu(Visible instance) {
    return Preconditions.checkNotNullFromProvides(instance.menu());
  }
}

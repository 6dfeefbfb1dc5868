/*
 * Supplies the DialogDelegate from AppModule.alertDialog, which needs no dependencies, so get only
 * forwards to the static alertDialog.
 */
package ru.dortavo.di;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

import ru.dortavo.components.fragment.dialogs.DialogDelegate;

public final class AppModule_AlertDialogFactory implements Provider<DialogDelegate> {
  private final AppModule module;

  public AppModule_AlertDialogFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DialogDelegate get() {
    return alertDialog(module);
  }

  public static AppModule_AlertDialogFactory create(AppModule module) {
    return new AppModule_AlertDialogFactory(module);
  }

  public static DialogDelegate alertDialog(AppModule module) {
    // A null from the module raises a NullPointerException here instead of being handed out.
    return Preconditions.checkNotNullFromProvides(module.alertDialog());
  }
}

/*
 * Static-only helper that asks WidgetModule for an IWidgetDataLoader built from a Context and an
 * IWidgetInteractor, rejecting a null result; it holds no state and implements no Provider.
 */
package ru.dortavo.di;

import android.content.Context;

import dagger.internal.Preconditions;

import ru.dortavo.widget.IWidgetInteractor;
import ru.dortavo.widget.dataloader.IWidgetDataLoader;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class WidgetModule_WidgetLoaderFactory {

    public static IWidgetDataLoader widgetLoader(WidgetModule instance, Context context,
                                                 IWidgetInteractor widgetRepository) {
        return Preconditions.checkNotNullFromProvides(instance.widgetLoader(context, widgetRepository));
    }
}

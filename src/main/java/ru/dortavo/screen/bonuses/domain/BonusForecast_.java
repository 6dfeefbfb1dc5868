/*
 * Describes the BonusForecast entity to ObjectBox: its class, its database name, its properties
 * with their ids and types, how to read the id, and which cursor factory writes it.
 * BonusForecastCursor reads the property ids from here, so the two must agree. iconDrawable is
 * declared as a byte[] column that maps to a Drawable field through BitmapDrawableConverter.
 */
package ru.dortavo.screen.bonuses.domain;

import android.graphics.drawable.Drawable;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import ru.dortavo.data.converter.BitmapDrawableConverter;

public final class BonusForecast_ implements EntityInfo<BonusForecast> {

    // Leading underscores for static constants to avoid clashes with property names
    public static final Class<BonusForecast> __ENTITY_CLASS = BonusForecast.class;

    public static final CursorFactory<BonusForecast> __CURSOR_FACTORY = new BonusForecastCursor.Factory();

    static final BonusForecastIdGetter __ID_GETTER = new BonusForecastIdGetter();

    /**
     * Must stay above the Property constants: static fields initialise in textual order, and each
     * Property is built with __INSTANCE, which would still be null if declared later.
     */
    public static final BonusForecast_ __INSTANCE = new BonusForecast_();


    /**
     * Arguments are the entity info, the position in __ALL_PROPERTIES, the property id, the stored
     * type and the name. For iid, true marks it as the id property. For iconDrawable, the
     * converter and Drawable give the entity-side type.
     */
    public static final Property<BonusForecast>
            iid = new Property<>(__INSTANCE, 0, 1, long.class, "iid", true, "iid"),
            icon = new Property<>(__INSTANCE, 1, 2, String.class, "icon"),
            iconDrawable = new Property<>(__INSTANCE, 2, 3, byte[].class, "iconDrawable",
                    false, "iconDrawable", BitmapDrawableConverter.class,
                    Drawable.class),
            value = new Property<>(__INSTANCE, 3, 4, Integer.class, "value"),
            date = new Property<>(__INSTANCE, 4, 5, String.class, "date");

    @SuppressWarnings("unchecked")
    public static final Property<BonusForecast>[] __ALL_PROPERTIES = new Property[]{
            iid,
            icon,
            iconDrawable,
            value,
            date
    };

    @Override
    public Class<BonusForecast> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // Returns the fixed id this entity has in the store's model; it has to match the model the
        // BoxStore was opened with.
        return 11;
    }

    @Override
    public String getDbName() {
        return "BonusForecast";
    }

    @Override
    public String getEntityName() {
        return "BonusForecast";
    }

    @Override
    public Property<BonusForecast> getIdProperty() {
        return iid;
    }

    @Override
    public Property<BonusForecast>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<BonusForecast> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BonusForecast> getCursorFactory() {
        return __CURSOR_FACTORY;
    }


    /**
     * Reads iid; a value of 0 is how a not-yet-stored entity shows up to the cursor and box.
     */
    static final class BonusForecastIdGetter implements IdGetter<BonusForecast> {
        @Override
        public long getId(BonusForecast object) {
            return object.getIid();
        }
    }

}

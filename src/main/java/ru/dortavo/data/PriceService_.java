/*
 * Tells ObjectBox how PriceService is stored: its class, name, entity id, five properties with id
 * as the key, the id getter and the factory for PriceServiceCursor. Queries use the static
 * Property fields, and the cursor copies their property ids to tag written values. __INSTANCE
 * comes before the Property fields because each of them takes it as owner while static fields are
 * set up.
 */
package ru.dortavo.data;

import android.graphics.drawable.Drawable;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import ru.dortavo.data.converter.BitmapDrawableConverter;

/**
 * Properties for entity "PriceService". Can be used for QueryBuilder and for referencing DB names.
 */
public final class PriceService_ implements EntityInfo<PriceService> {

    public static final Class<PriceService> __ENTITY_CLASS = PriceService.class;

    public static final CursorFactory<PriceService> __CURSOR_FACTORY = new PriceServiceCursor.Factory();
    @Internal
    static final PriceServiceIdGetter __ID_GETTER = new PriceServiceIdGetter();

    public final static PriceService_ __INSTANCE = new PriceService_();

    /**
     * Ordinal 0 but property id 6; the cursor refers to columns by property id, and the ordinal is
     * only the position in the array below.
     */
    public final static Property<PriceService> id = new Property<>(__INSTANCE, 0, 6, long.class, "id", true, "id");

    /**
     * Stored as byte[] and exposed as Drawable through BitmapDrawableConverter.
     */
    public final static Property<PriceService> itemIcon = new Property<>(__INSTANCE, 1, 2, byte[].class, "itemIcon", false, "itemIcon", BitmapDrawableConverter.class, Drawable.class);

    public final static Property<PriceService> itemPrice = new Property<>(__INSTANCE, 2, 3, String.class, "itemPrice");

    public final static Property<PriceService> itemUnit = new Property<>(__INSTANCE, 3, 4, String.class, "itemUnit");

    public final static Property<PriceService> icon = new Property<>(__INSTANCE, 4, 5, String.class, "icon");

    /**
     * Array order follows the ordinals 0 to 4.
     */
    @SuppressWarnings("unchecked")
    public final static Property<PriceService>[] __ALL_PROPERTIES = new Property[]{
            id,
            itemIcon,
            itemPrice,
            itemUnit,
            icon
    };

    @Override
    public Class<PriceService> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<PriceService>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<PriceService> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<PriceService> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "PriceService";
    }

    @Override
    public String getEntityName() {
        return "PriceService";
    }

    @Override
    public Property<PriceService> getIdProperty() {
        return id;
    }

    @Override
    public int getEntityId() {
        // Fixed entity id of this type within the store's model.
        return 10;
    }

    @Internal
    static final class PriceServiceIdGetter implements IdGetter<PriceService> {
        public long getId(PriceService object) {
            // Reads the key; 0 means the object has not been stored yet.
            return object.getId();
        }
    }

}

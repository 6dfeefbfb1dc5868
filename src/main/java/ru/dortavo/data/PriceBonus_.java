/*
 * Tells ObjectBox how PriceBonus is stored: its class, name, entity id, five properties with iid
 * as the key, the id getter and the factory for PriceBonusCursor. Query code uses the static
 * Property fields, and the cursor copies their ids. __INSTANCE is declared ahead of the Property
 * fields because each of them takes it as owner during static setup.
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
 * Properties for entity "PriceBonus". Can be used for QueryBuilder and for referencing DB names.
 */
public final class PriceBonus_ implements EntityInfo<PriceBonus> {

    public static final Class<PriceBonus> __ENTITY_CLASS = PriceBonus.class;

    public static final CursorFactory<PriceBonus> __CURSOR_FACTORY = new PriceBonusCursor.Factory();
    @Internal
    static final PriceBonusIdGetter __ID_GETTER = new PriceBonusIdGetter();

    public final static PriceBonus_ __INSTANCE = new PriceBonus_();

    /**
     * Ordinal 0 and property id 1; true marks iid as the primary key column.
     */
    public final static Property<PriceBonus> iid = new Property<>(__INSTANCE, 0, 1, long.class, "iid", true, "iid");

    /**
     * Kept in the store as byte[] and exposed to code as Drawable through BitmapDrawableConverter.
     */
    public final static Property<PriceBonus> itemIcon = new Property<>(__INSTANCE, 1, 2, byte[].class, "itemIcon", false, "itemIcon", BitmapDrawableConverter.class, Drawable.class);

    public final static Property<PriceBonus> itemPrice = new Property<>(__INSTANCE, 2, 3, String.class, "itemPrice");

    public final static Property<PriceBonus> itemUnit = new Property<>(__INSTANCE, 3, 4, String.class, "itemUnit");

    public final static Property<PriceBonus> icon = new Property<>(__INSTANCE, 4, 5, String.class, "icon");

    /**
     * Array order must match each property's ordinal.
     */
    @SuppressWarnings("unchecked")
    public final static Property<PriceBonus>[] __ALL_PROPERTIES = new Property[]{
            iid,
            itemIcon,
            itemPrice,
            itemUnit,
            icon
    };

    @Override
    public Class<PriceBonus> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<PriceBonus>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<PriceBonus> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<PriceBonus> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "PriceBonus";
    }

    @Override
    public String getEntityName() {
        return "PriceBonus";
    }

    @Override
    public Property<PriceBonus> getIdProperty() {
        return iid;
    }

    @Override
    public int getEntityId() {
        // Fixed entity id of this type within the store's model.
        return 12;
    }

    @Internal
    static final class PriceBonusIdGetter implements IdGetter<PriceBonus> {
        public long getId(PriceBonus object) {
            // The key is iid; 0 means the object has not been stored yet.
            return object.getIid();
        }
    }

}

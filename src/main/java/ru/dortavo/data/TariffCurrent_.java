/*
 * Describes the TariffCurrent entity to ObjectBox: its class, names, id property, entity id and
 * one Property per stored field. The singleton __INSTANCE is passed to every Property and to the
 * cursor constructor, and TariffCurrentCursor reads each Property's id when it writes. The
 * EntityInfo methods only return the static values set here.
 */
package ru.dortavo.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "TariffCurrent". Can be used for QueryBuilder and for referencing DB names.
 */
public final class TariffCurrent_ implements EntityInfo<TariffCurrent> {
// @formatter:off
    public static final Class<TariffCurrent> __ENTITY_CLASS = TariffCurrent.class;
    public static final CursorFactory<TariffCurrent> __CURSOR_FACTORY = new TariffCurrentCursor.Factory();
    static final TariffCurrentIdGetter __ID_GETTER = new TariffCurrentIdGetter();
    /**
     * Must stay above the Property fields: static fields initialize in textual order, and each
     * Property below receives __INSTANCE, which would still be null if it were declared later.
     */
    public final static TariffCurrent_ __INSTANCE = new TariffCurrent_();

    /**
     * The second and third arguments are the ordinal, matching the position in __ALL_PROPERTIES,
     * and the property id that TariffCurrentCursor caches; each id is the ordinal plus one, e.g.
     * title is ordinal 1, id 2. The extra true marks iid as the id property.
     */
    public final static Property<TariffCurrent> iid = new Property<>(__INSTANCE, 0, 1, long.class, "iid", true, "iid");
    /**
     * The string properties follow the same scheme; changing an id here changes the id the cursor
     * sends for that value.
     */
    public final static Property<TariffCurrent> title = new Property<>(__INSTANCE, 1, 2, String.class, "title");
    public final static Property<TariffCurrent> description = new Property<>(__INSTANCE, 2, 3, String.class, "description");
    public final static Property<TariffCurrent> priceIcon = new Property<>(__INSTANCE, 3, 4, String.class, "priceIcon");
    public final static Property<TariffCurrent> priceSum = new Property<>(__INSTANCE, 4, 5, String.class, "priceSum");
    public final static Property<TariffCurrent> priceUnit = new Property<>(__INSTANCE, 5, 6, String.class, "priceUnit");
    public final static Property<TariffCurrent> internetIcon = new Property<>(__INSTANCE, 6, 7, String.class, "internetIcon");
    public final static Property<TariffCurrent> internetCount = new Property<>(__INSTANCE, 7, 8, String.class, "internetCount");
    public final static Property<TariffCurrent> internetUnit = new Property<>(__INSTANCE, 8, 9, String.class, "internetUnit");
    public final static Property<TariffCurrent> timeIcon = new Property<>(__INSTANCE, 9, 10, String.class, "timeIcon");
    public final static Property<TariffCurrent> timeCount = new Property<>(__INSTANCE, 10, 11, String.class, "timeCount");
    public final static Property<TariffCurrent> timeUnit = new Property<>(__INSTANCE, 11, 12, String.class, "timeUnit");
    public final static Property<TariffCurrent> smsIcon = new Property<>(__INSTANCE, 12, 13, String.class, "smsIcon");
    public final static Property<TariffCurrent> smsCount = new Property<>(__INSTANCE, 13, 14, String.class, "smsCount");
    public final static Property<TariffCurrent> smsUnit = new Property<>(__INSTANCE, 14, 15, String.class, "smsUnit");
    public final static Property<TariffCurrent> priceVisible = new Property<>(__INSTANCE, 15, 16, String.class, "priceVisible");
    public final static Property<TariffCurrent> internetVisible = new Property<>(__INSTANCE, 16, 17, String.class, "internetVisible");
    public final static Property<TariffCurrent> timeVisible = new Property<>(__INSTANCE, 17, 18, String.class, "timeVisible");
    public final static Property<TariffCurrent> smsVisible = new Property<>(__INSTANCE, 18, 19, String.class, "smsVisible");
    public final static Property<TariffCurrent> tariffId = new Property<>(__INSTANCE, 19, 20, String.class, "tariffId");

    /**
     * Order must follow the ordinals, iid first at 0 through tariffId at 19.
     */
    public final static Property<TariffCurrent>[] __ALL_PROPERTIES = new Property[]{
        iid,
        title,
        description,
        priceIcon,
        priceSum,
        priceUnit,
        internetIcon,
        internetCount,
        internetUnit,
        timeIcon,
        timeCount,
        timeUnit,
        smsIcon,
        smsCount,
        smsUnit,
        priceVisible,
        internetVisible,
        timeVisible,
        smsVisible,
        tariffId
    };
// @formatter:on

    @Override
    public Class<TariffCurrent> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<TariffCurrent>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<TariffCurrent> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<TariffCurrent> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        // The database name and the entity name are the same string here.
        return "TariffCurrent";
    }

    @Override
    public String getEntityName() {
        return "TariffCurrent";
    }

    @Override
    public Property<TariffCurrent> getIdProperty() {
        // The same Property that was built with the id flag set.
        return iid;
    }

    @Override
    public int getEntityId() {
        return 6;
    }

    static final class TariffCurrentIdGetter implements IdGetter<TariffCurrent> {
        public long getId(TariffCurrent object) {
            // Reads getIid, the same field put writes the stored id back into.
            return object.getIid();
        }
    }
}

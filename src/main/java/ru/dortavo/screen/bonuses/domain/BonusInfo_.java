/*
 * Describes the BonusInfo entity to ObjectBox: entity class, names, the id property iid and two
 * Integer properties, the id getter and the cursor factory. BonusInfoCursor copies the property
 * ids from the constants here, so a changed id must change in both places. The static fields
 * depend on their declaration order.
 */
package ru.dortavo.screen.bonuses.domain;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class BonusInfo_ implements EntityInfo<BonusInfo> {

    // Leading underscores for static constants to avoid clashes with property names
    public static final Class<BonusInfo> __ENTITY_CLASS = BonusInfo.class;

    public static final CursorFactory<BonusInfo> __CURSOR_FACTORY = new BonusInfoCursor.Factory();

    static final BonusInfoIdGetter __ID_GETTER = new BonusInfoIdGetter();

    /**
     * Declared before the Property constants, which are constructed with it; moving it below them
     * would hand each Property a null entity info.
     */
    public static final BonusInfo_ __INSTANCE = new BonusInfo_();


    /**
     * Each Property gets the entity info, its position in __ALL_PROPERTIES, its property id, its
     * Java type and name. iid alone is flagged as the id property.
     */
    public static final Property<BonusInfo>
            iid = new Property<>(__INSTANCE, 0, 1, long.class, "iid", true, "iid"),
            bonusProgramMember = new Property<>(__INSTANCE, 1, 2, Integer.class, "bonusProgramMember"),
            bonusesCount = new Property<>(__INSTANCE, 2, 3, Integer.class, "bonusesCount");

    @SuppressWarnings("unchecked")
    public static final Property<BonusInfo>[] __ALL_PROPERTIES = new Property[]{
            iid,
            bonusProgramMember,
            bonusesCount
    };

    @Override
    public Class<BonusInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public int getEntityId() {
        // The entity's fixed id in the store model; it must match the model the BoxStore was built
        // from.
        return 7;
    }

    @Override
    public String getDbName() {
        return "BonusInfo";
    }

    @Override
    public String getEntityName() {
        return "BonusInfo";
    }

    @Override
    public Property<BonusInfo> getIdProperty() {
        return iid;
    }

    @Override
    public Property<BonusInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<BonusInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BonusInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }


    /**
     * Reads iid so the store can tell new entities (0) from stored ones.
     */
    static final class BonusInfoIdGetter implements IdGetter<BonusInfo> {
        @Override
        public long getId(BonusInfo object) {
            return object.getIid();
        }
    }

}

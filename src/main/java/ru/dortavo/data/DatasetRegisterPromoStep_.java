/*
 * Describes the DatasetRegisterPromoStep entity to ObjectBox: its class, database name, entity id,
 * five properties and how to read an object's id. Queries use the static Property constants, and
 * DatasetRegisterPromoStepCursor copies their ids for writing. The store calls the factory and id
 * getter held here. __INSTANCE is declared before the Property fields because each of them takes
 * it as owner while the class is being set up.
 */
package ru.dortavo.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

import ru.dortavo.data.converter.BonusTypeConverter;

/**
 * Properties for entity "DatasetRegisterPromoStep". Can be used for QueryBuilder and for referencing DB names.
 */
public final class DatasetRegisterPromoStep_ implements EntityInfo<DatasetRegisterPromoStep> {

    public static final Class<DatasetRegisterPromoStep> __ENTITY_CLASS = DatasetRegisterPromoStep.class;

    /**
     * The store hands this factory a transaction and a native cursor handle and gets back the
     * typed cursor that does the writes.
     */
    public static final CursorFactory<DatasetRegisterPromoStep> __CURSOR_FACTORY = new DatasetRegisterPromoStepCursor.Factory();
    @Internal
    static final DatasetRegisterPromoStepIdGetter __ID_GETTER = new DatasetRegisterPromoStepIdGetter();

    public final static DatasetRegisterPromoStep_ __INSTANCE = new DatasetRegisterPromoStep_();

    /**
     * Arguments are owner, ordinal, property id, Java type and name; the trailing true marks id as
     * the primary key.
     */
    public final static Property<DatasetRegisterPromoStep> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<DatasetRegisterPromoStep> registered = new Property<>(__INSTANCE, 1, 2, String.class, "registered");

    public final static Property<DatasetRegisterPromoStep> date = new Property<>(__INSTANCE, 2, 3, Date.class, "date");

    /**
     * A primitive int has no null case, so the cursor writes this column on every put.
     */
    public final static Property<DatasetRegisterPromoStep> stepsSummary = new Property<>(__INSTANCE, 3, 4, int.class, "stepsSummary");

    /**
     * Kept as a String column but exposed to code as BonusType; the converter class and custom
     * type tell the store how to map between the two.
     */
    public final static Property<DatasetRegisterPromoStep> bonusType = new Property<>(__INSTANCE, 4, 5, String.class, "bonusType", false, "bonusType", BonusTypeConverter.class, BonusType.class);

    /**
     * Array order follows each property's ordinal, from 0 to 4.
     */
    @SuppressWarnings("unchecked")
    public final static Property<DatasetRegisterPromoStep>[] __ALL_PROPERTIES = new Property[]{
            id,
            registered,
            date,
            stepsSummary,
            bonusType
    };

    @Override
    public Class<DatasetRegisterPromoStep> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<DatasetRegisterPromoStep>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<DatasetRegisterPromoStep> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<DatasetRegisterPromoStep> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "DatasetRegisterPromoStep";
    }

    @Override
    public String getEntityName() {
        return "DatasetRegisterPromoStep";
    }

    @Override
    public Property<DatasetRegisterPromoStep> getIdProperty() {
        return id;
    }

    @Override
    public int getEntityId() {
        // Fixed entity id of this type within the store's model.
        return 3;
    }

    @Internal
    static final class DatasetRegisterPromoStepIdGetter implements IdGetter<DatasetRegisterPromoStep> {
        /**
         * Reads the primary key; 0 means the object has not been stored yet.
         */
        public long getId(DatasetRegisterPromoStep object) {
            return object.getId();
        }
    }

}

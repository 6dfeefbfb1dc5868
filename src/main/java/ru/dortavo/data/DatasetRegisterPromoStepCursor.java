/*
 * Writes DatasetRegisterPromoStep objects into the ObjectBox store. DatasetRegisterPromoStep_
 * supplies the property ids and the id getter, and its cursor factory builds this cursor for a
 * transaction. put reads each field, turns bonusType into a string through BonusTypeConverter and
 * the date into epoch milliseconds. It then hands everything to one native collect call that both
 * starts and completes the record, and sets the returned id back on the object.
 */
package ru.dortavo.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

import ru.dortavo.data.converter.BonusTypeConverter;

@SuppressWarnings({"DanglingJavadoc", "CodeStyleConfigurability"})
public final class DatasetRegisterPromoStepCursor extends Cursor<DatasetRegisterPromoStep> {
    private static final DatasetRegisterPromoStep_.DatasetRegisterPromoStepIdGetter ID_GETTER = DatasetRegisterPromoStep_.__ID_GETTER;

    // Property ids are copied once from the entity info so that put can tag each value with the
    // column it belongs to.
    private static final int __ID_registered = DatasetRegisterPromoStep_.registered.id;
    private static final int __ID_date = DatasetRegisterPromoStep_.date.id;
    private static final int __ID_stepsSummary = DatasetRegisterPromoStep_.stepsSummary.id;
    private static final int __ID_bonusType = DatasetRegisterPromoStep_.bonusType.id;

    // One converter per cursor, reused for every put made through it.
    private final BonusTypeConverter bonusTypeConverter = new BonusTypeConverter();

    public DatasetRegisterPromoStepCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, DatasetRegisterPromoStep_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(DatasetRegisterPromoStep entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @noinspection ConstantConditions
     */
    @Override
    public final long put(DatasetRegisterPromoStep entity) {
        String registered = entity.getRegistered();
        // A null field gets property id 0, which marks its slot as unused so nothing is written
        // for that column.
        int __id2 = registered != null ? __ID_registered : 0;

        BonusType bonusType = entity.getBonusType();
        int __id6 = bonusType != null ? __ID_bonusType : 0;
        // The converter only runs for a non-null bonus type; a null type stays null and its slot
        // stays empty.
        String __converted6 = __id6 != 0 ? bonusTypeConverter.convertToDatabaseValue(bonusType)
                : null;

        Date date = entity.getDate();
        int __id3 = date != null ? __ID_date : 0;

        // Arguments come as pairs of property id and value, and unused pairs are 0 and null. An
        // entity id of 0 asks the store for a new id. A date 1000 ms after the epoch is stored as
        // the long 1000. stepsSummary always gets its real id, so it is written even when it is 0.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id2, registered,
                __id6, __converted6,
                0, null,
                0, null,
                __id3, __id3 != 0 ? date.getTime() : 0,
                __ID_stepsSummary, entity.getStepsSummary(),
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // The stored id is written back so that a later put of the same object updates its row
        // instead of adding one.
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<DatasetRegisterPromoStep> {
        public Cursor<DatasetRegisterPromoStep> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new DatasetRegisterPromoStepCursor(tx, cursor, boxStore);
        }
    }
}

/*
 * Writes BonusForecast entities to an ObjectBox store. put reads each nullable field and pairs it
 * with its property id from BonusForecast_, or with 0 when the field is null. It converts the icon
 * Drawable to bytes and passes everything to one native collect call. It then stores the id the
 * store returns back on the entity. The nested Factory is what BonusForecast_ hands to ObjectBox,
 * so a cursor is built for each transaction that needs one.
 */
package ru.dortavo.screen.bonuses.domain;

import android.graphics.drawable.Drawable;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import ru.dortavo.data.converter.BitmapDrawableConverter;

@SuppressWarnings("ConstantConditions")
public final class BonusForecastCursor extends Cursor<BonusForecast> {

    private static final BonusForecast_.BonusForecastIdGetter ID_GETTER = BonusForecast_.__ID_GETTER;

    // Property IDs must match with those of the generated EntityInfo class.
    private static final int __ID_icon = BonusForecast_.icon.id;
    private static final int __ID_date = BonusForecast_.date.id;
    private static final int __ID_iconDrawable = BonusForecast_.iconDrawable.id;
    private static final int __ID_value = BonusForecast_.value.id;

    /**
     * One converter per cursor; it turns the entity's Drawable into the byte array kept in the
     * iconDrawable property.
     */
    private final BitmapDrawableConverter
        iconDrawableConverter = new BitmapDrawableConverter();

    public BonusForecastCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BonusForecast_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(BonusForecast entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(BonusForecast entity) {
        String icon = entity.getIcon();
        // A property id of 0 marks the slot as absent, so a null icon is left out of the record
        // instead of being written as a value.
        int __id1 = icon != null ? __ID_icon : 0;
        String date = entity.getDate();
        int __id2 = date != null ? __ID_date : 0;
        Drawable iconDrawable = entity.getIconDrawable();
        int __id3 = iconDrawable != null ? __ID_iconDrawable : 0;
        Integer value = entity.getValue();
        int __id4 = value != null ? __ID_value : 0;

        // The current iid goes in as the key: 0 asks the store to assign a new id, and a non-zero
        // id overwrites that record. The zeros fill slots this entity does not use, and the
        // drawable is converted only when present.
        long __assignedId = collect313311(cursor, entity.getIid(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE, __id1, icon, __id2, date,
                0, null,
                __id3, __id3 != 0 ? iconDrawableConverter.convertToDatabaseValue(iconDrawable) : null,
                __id4, __id4 != 0 ? value : 0,
                0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0,
                0, 0, 0);
        // Writing the assigned id back means a second put of the same object updates its record
        // instead of inserting another one.
        entity.setIid(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<BonusForecast> {
        @Override
        public Cursor<BonusForecast> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BonusForecastCursor(tx, cursor, boxStore);
        }
    }
}

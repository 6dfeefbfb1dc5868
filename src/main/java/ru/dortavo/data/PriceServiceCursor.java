/*
 * Writes PriceService objects into the ObjectBox store. put gathers the price, unit and icon
 * strings and converts the item icon drawable to bytes with BitmapDrawableConverter. It passes all
 * four in one native call flagged as both first and complete, so each put is a single step. The
 * assigned id is set back on the object; PriceService_ provides the property ids, the id getter
 * and the factory that builds this cursor.
 */
package ru.dortavo.data;

import android.graphics.drawable.Drawable;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import ru.dortavo.data.converter.BitmapDrawableConverter;

@SuppressWarnings({"DanglingJavadoc", "CodeStyleConfigurability"})
public final class PriceServiceCursor extends Cursor<PriceService> {
    private static final PriceService_.PriceServiceIdGetter ID_GETTER = PriceService_.__ID_GETTER;

    // Ids are read from PriceService_, so the column numbers are kept in one place.
    private static final int __ID_itemIcon = PriceService_.itemIcon.id;
    private static final int __ID_itemPrice = PriceService_.itemPrice.id;
    private static final int __ID_itemUnit = PriceService_.itemUnit.id;
    private static final int __ID_icon = PriceService_.icon.id;

    private final BitmapDrawableConverter itemIconConverter = new BitmapDrawableConverter();

    public PriceServiceCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PriceService_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(PriceService entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @noinspection ConstantConditions
     */
    @Override
    public final long put(PriceService entity) {
        String itemPrice = entity.getItemPrice();
        // A null field maps to id 0 and a null value, which leaves that column unwritten.
        int __id3 = itemPrice != null ? __ID_itemPrice : 0;
        String itemUnit = entity.getItemUnit();
        int __id4 = itemUnit != null ? __ID_itemUnit : 0;
        String icon = entity.getIcon();
        int __id5 = icon != null ? __ID_icon : 0;

        Drawable itemIcon = entity.getItemIcon();
        int __id1 = itemIcon != null ? __ID_itemIcon : 0;
        // Conversion is skipped for a null drawable.
        byte[] __converted1 = __id1 != 0 ? itemIconConverter.convertToDatabaseValue(itemIcon) : null;

        // The key passed is getId(), and 0 requests a new id from the store. All numeric slots are
        // empty because the entity has no numeric data fields.
        long __assignedId = collect313311(cursor, entity.getId(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id3, __id3 != 0 ? itemPrice : null,
                __id4, __id4 != 0 ? itemUnit : null,
                __id5, __id5 != 0 ? icon : null,
                __id1, __converted1,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Later puts of this object then update the same row.
        entity.setId(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<PriceService> {
        public Cursor<PriceService> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PriceServiceCursor(tx, cursor, boxStore);
        }
    }
}

/*
 * Writes PriceBonus objects into the ObjectBox store, keyed by iid. put collects the three text
 * fields and the item icon, which BitmapDrawableConverter turns into bytes. It sends them in one
 * native call that starts and completes the record, then writes the assigned iid back into the
 * object. PriceBonus_ supplies the property ids and the id getter, and its factory creates this
 * cursor.
 */
package ru.dortavo.data;

import android.graphics.drawable.Drawable;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import ru.dortavo.data.converter.BitmapDrawableConverter;

@SuppressWarnings({"DanglingJavadoc", "CodeStyleConfigurability"})
public final class PriceBonusCursor extends Cursor<PriceBonus> {
    private static final PriceBonus_.PriceBonusIdGetter ID_GETTER = PriceBonus_.__ID_GETTER;

    // Column ids copied once from PriceBonus_ and used to tag each value in put.
    private static final int __ID_itemIcon = PriceBonus_.itemIcon.id;
    private static final int __ID_itemPrice = PriceBonus_.itemPrice.id;
    private static final int __ID_itemUnit = PriceBonus_.itemUnit.id;
    private static final int __ID_icon = PriceBonus_.icon.id;

    private final BitmapDrawableConverter itemIconConverter = new BitmapDrawableConverter();

    public PriceBonusCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PriceBonus_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(PriceBonus entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @noinspection ConstantConditions
     */
    @Override
    public final long put(PriceBonus entity) {
        String itemPrice = entity.getItemPrice();
        // A null string gets id 0 and a null value, so its slot is skipped.
        int __id3 = itemPrice != null ? __ID_itemPrice : 0;
        String itemUnit = entity.getItemUnit();
        int __id4 = itemUnit != null ? __ID_itemUnit : 0;
        String icon = entity.getIcon();
        int __id5 = icon != null ? __ID_icon : 0;

        Drawable itemIcon = entity.getItemIcon();
        int __id1 = itemIcon != null ? __ID_itemIcon : 0;
        // The drawable is converted only when present, and its bytes fill the one byte-array slot.
        byte[] __converted1 = __id1 != 0 ? itemIconConverter.convertToDatabaseValue(itemIcon) : null;

        // The entity has no numeric data fields, so all trailing pairs are 0. An iid of 0 asks the
        // store for a new key.
        long __assignedId = collect313311(cursor, entity.getIid(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id3, __id3 != 0 ? itemPrice : null,
                __id4, __id4 != 0 ? itemUnit : null,
                __id5, __id5 != 0 ? icon : null,
                __id1, __converted1,
                0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Written back so that saving the same object again updates its row.
        entity.setIid(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<PriceBonus> {
        public Cursor<PriceBonus> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PriceBonusCursor(tx, cursor, boxStore);
        }
    }
}

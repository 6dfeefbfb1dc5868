/*
 * Writes TariffCurrent objects into an ObjectBox store through a native cursor handle. Factory
 * builds the cursor, TariffCurrent_ exposes that factory, and the constructor hands
 * TariffCurrent_.__INSTANCE to the base class. put reads all nineteen strings, pairs each with the
 * property id cached from TariffCurrent_, streams them in five calls that must run in order, and
 * writes the id the store returns back into the entity.
 */
package ru.dortavo.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for "TariffCurrent". Note that this is a low-level class: usually you should stick to the
 * Box class returned by {@link io.objectbox.BoxStore#boxFor}.
 */
public final class TariffCurrentCursor extends Cursor<TariffCurrent> {
    /**
     * The same getter instance TariffCurrent_ exposes, so both classes read ids through getIid.
     */
    private final static TariffCurrent_.TariffCurrentIdGetter ID_GETTER = TariffCurrent_.__ID_GETTER;

    /**
     * Property ids are copied once from TariffCurrent_ so put passes plain ints; each must equal
     * the id of the matching Property there, for example title is 2.
     */
    private final static int __ID_title = TariffCurrent_.title.id;
    private final static int __ID_description = TariffCurrent_.description.id;
    private final static int __ID_priceIcon = TariffCurrent_.priceIcon.id;
    private final static int __ID_priceSum = TariffCurrent_.priceSum.id;
    private final static int __ID_priceUnit = TariffCurrent_.priceUnit.id;
    private final static int __ID_internetIcon = TariffCurrent_.internetIcon.id;
    private final static int __ID_internetCount = TariffCurrent_.internetCount.id;
    private final static int __ID_internetUnit = TariffCurrent_.internetUnit.id;
    private final static int __ID_timeIcon = TariffCurrent_.timeIcon.id;
    private final static int __ID_timeCount = TariffCurrent_.timeCount.id;
    private final static int __ID_timeUnit = TariffCurrent_.timeUnit.id;
    private final static int __ID_smsIcon = TariffCurrent_.smsIcon.id;
    private final static int __ID_smsCount = TariffCurrent_.smsCount.id;
    private final static int __ID_smsUnit = TariffCurrent_.smsUnit.id;
    private final static int __ID_priceVisible = TariffCurrent_.priceVisible.id;
    private final static int __ID_internetVisible = TariffCurrent_.internetVisible.id;
    private final static int __ID_timeVisible = TariffCurrent_.timeVisible.id;
    private final static int __ID_smsVisible = TariffCurrent_.smsVisible.id;
    private final static int __ID_tariffId = TariffCurrent_.tariffId.id;

    public TariffCurrentCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TariffCurrent_.__INSTANCE, boxStore);
    }

    @Override
    public long getId(TariffCurrent entity) {
        // Delegates to the shared getter, so the result is whatever getIid holds at call time.
        return ID_GETTER.getId(entity);
    }

    /**
     * @return The new entity ID.
     */
    @Override
    public final long put(TariffCurrent entity) {
        String title = entity.getTitle();
        // A null string is sent with property id 0 instead of its real id, so that slot carries no
        // value rather than an empty string; every property below follows the same pattern.
        int __id1 = title != null ? __ID_title : 0;
        String description = entity.getDescription();
        int __id2 = description != null ? __ID_description : 0;
        String priceIcon = entity.getPriceIcon();
        int __id3 = priceIcon != null ? __ID_priceIcon : 0;
        String priceSum = entity.getPriceSum();
        int __id4 = priceSum != null ? __ID_priceSum : 0;

        // PUT_FLAG_FIRST opens the multi-call put, and the id is 0 here because only the last call
        // supplies it. Each collect400000 carries four strings, so nineteen strings take four such
        // calls plus three slots in the final one.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, title, __id2, description, __id3, priceIcon, __id4, priceSum);

        String priceUnit = entity.getPriceUnit();
        int __id5 = priceUnit != null ? __ID_priceUnit : 0;
        String internetIcon = entity.getInternetIcon();
        int __id6 = internetIcon != null ? __ID_internetIcon : 0;
        String internetCount = entity.getInternetCount();
        int __id7 = internetCount != null ? __ID_internetCount : 0;
        String internetUnit = entity.getInternetUnit();
        int __id8 = internetUnit != null ? __ID_internetUnit : 0;

        // Flag 0 adds values to the put already opened; these calls must stay between the first
        // and the completing call.
        collect400000(cursor, 0, 0,
                __id5, priceUnit, __id6, internetIcon, __id7, internetCount, __id8, internetUnit);

        String timeIcon = entity.getTimeIcon();
        int __id9 = timeIcon != null ? __ID_timeIcon : 0;
        String timeCount = entity.getTimeCount();
        int __id10 = timeCount != null ? __ID_timeCount : 0;
        String timeUnit = entity.getTimeUnit();
        int __id11 = timeUnit != null ? __ID_timeUnit : 0;
        String smsIcon = entity.getSmsIcon();
        int __id12 = smsIcon != null ? __ID_smsIcon : 0;

        collect400000(cursor, 0, 0,
                __id9, timeIcon, __id10, timeCount, __id11, timeUnit, __id12, smsIcon);

        String smsCount = entity.getSmsCount();
        int __id13 = smsCount != null ? __ID_smsCount : 0;
        String smsUnit = entity.getSmsUnit();
        int __id14 = smsUnit != null ? __ID_smsUnit : 0;
        String priceVisible = entity.getPriceVisible();
        int __id15 = priceVisible != null ? __ID_priceVisible : 0;
        String internetVisible = entity.getInternetVisible();
        int __id16 = internetVisible != null ? __ID_internetVisible : 0;

        collect400000(cursor, 0, 0,
                __id13, smsCount, __id14, smsUnit, __id15, priceVisible, __id16, internetVisible);

        String timeVisible = entity.getTimeVisible();
        int __id17 = timeVisible != null ? __ID_timeVisible : 0;
        String smsVisible = entity.getSmsVisible();
        int __id18 = smsVisible != null ? __ID_smsVisible : 0;
        String tariffId = entity.getTariffId();
        int __id19 = tariffId != null ? __ID_tariffId : 0;

        // PUT_FLAG_COMPLETE ends the put and returns the stored id; the last three strings travel
        // here and the remaining slots are filled with 0 and null.
        long __assignedId = collect313311(cursor, entity.getIid(), PUT_FLAG_COMPLETE,
                __id17, timeVisible, __id18, smsVisible, __id19, tariffId,
                0, null, 0, 0, 0, 0, 0, 0, 0, 0,
                0, 0, 0, 0, 0, 0, 0, 0);
        // Written back so the object in memory carries the stored id that getId reports.
        entity.setIid(__assignedId);
        return __assignedId;
    }

    /**
     * Reached through TariffCurrent_.__CURSOR_FACTORY to build a cursor for a given transaction
     * and native handle.
     */
    static final class Factory implements CursorFactory<TariffCurrent> {
        public Cursor<TariffCurrent> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new TariffCurrentCursor(tx, cursor, boxStore);
        }
    }
}

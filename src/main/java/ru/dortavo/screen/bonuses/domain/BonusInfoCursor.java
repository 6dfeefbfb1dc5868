/*
 * Writes BonusInfo entities to an ObjectBox store. put checks the two nullable Integer fields,
 * gives each its property id from BonusInfo_ or 0 when null, and hands both to one native collect
 * call. It then copies the assigned id back onto the entity. The nested Factory lets BonusInfo_
 * supply cursors per transaction.
 */
package ru.dortavo.screen.bonuses.domain;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

@SuppressWarnings("ConstantConditions")
public final class BonusInfoCursor extends Cursor<BonusInfo> {

    private static final BonusInfo_.BonusInfoIdGetter ID_GETTER = BonusInfo_.__ID_GETTER;

    // Property IDs must match with those of the generated EntityInfo class.
    private static final int __ID_bonusesCount = BonusInfo_.bonusesCount.id;
    private static final int __ID_bonusProgramMember = BonusInfo_.bonusProgramMember.id;


    public BonusInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BonusInfo_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(BonusInfo entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(BonusInfo entity) {
        Integer raw = entity.getBonusProgramMember();
        // A 0 id means the null field is not written, and its value slot then carries a
        // placeholder 0.
        int __id1 = raw != null ? __ID_bonusProgramMember : 0;

        Integer raw1 = entity.getBonusesCount();
        int __id2 = raw1 != null ? __ID_bonusesCount : 0;

        // iid of 0 makes the store assign a fresh id; the remaining zeros are unused slots.
        long __assignedId = collect004000(cursor, entity.getIid(), PUT_FLAG_FIRST | PUT_FLAG_COMPLETE,
                __id1, __id1 != 0 ? raw : 0,
                __id2, __id2 != 0 ? raw1 : 0, 0, 0, 0, 0);
        // Stored back so later puts of this object update its record rather than adding a new one.
        entity.setIid(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<BonusInfo> {
        @Override
        public Cursor<BonusInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new BonusInfoCursor(tx, cursor, boxStore);
        }
    }
}

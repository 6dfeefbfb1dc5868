/*
 * Writes BonusPresent entities into the ObjectBox store with two native collect calls. The first
 * carries the four string fields, including the price list that BonusPriceConverter turns into one
 * string. The second adds the int id property, completes the put under the iid key and returns the
 * key, which is written back into iid. BonusPresent_ exposes the nested Factory so the library can
 * build this cursor for a transaction.
 */
package ru.dortavo.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

import ru.dortavo.data.converter.BonusPriceConverter;

/**
 * Cursor implementation for "BonusPresent". Note that Cursor's normally only need to be used by advanced users.
 *
 * @see io.objectbox.Cursor
 */
public final class BonusPresentCursor extends Cursor<BonusPresent> {
  @SuppressWarnings("unused")
  private static final BonusPresent_.BonusPresentIdGetter ID_GETTER = BonusPresent_.__ID_GETTER;

  private final static int __ID_title = BonusPresent_.title.id;

  private final static int __ID_id = BonusPresent_.id.id;

  private final static int __ID_code = BonusPresent_.code.id;

  private final static int __ID_group = BonusPresent_.group.id;

  private final static int __ID_value = BonusPresent_.value.id;
  private final BonusPriceConverter valueConverter = new BonusPriceConverter();

  public BonusPresentCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, BonusPresent_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(BonusPresent entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public final long put(BonusPresent entity) {
    String title = entity.getTitle();
    // Null strings get property id 0 and their slots are skipped, so those fields are not written.
    int __id2 = title != null ? __ID_title : 0;
    String code = entity.getCode();
    int __id4 = code != null ? __ID_code : 0;
    String group = entity.getGroup();
    int __id5 = group != null ? __ID_group : 0;
    List<PriceBonus> value = entity.getValue();
    int __id6 = value != null ? __ID_value : 0;
    // The list is converted only when non-null; a null list leaves id 0 and the value field
    // unwritten.
    String value_value = __id6 != 0 ? valueConverter.convertToDatabaseValue(value) : null;

    // The first call only collects the strings; the second one completes the put and assigns the id
    collect400000(cursor, 0L, 1, __id2, title, __id4, code, __id5, group, __id6, value_value);
    // The key passed here is iid, not the int id field. id travels as an ordinary property in a
    // long slot, so an id of 7 is written as 7L. An iid of 0 gets a new key from the store.
    long __assignedId0 = collect004000(cursor, entity.getIid(), 2, __ID_id, entity.getId(),0, 0L, 0, 0L, 0, 0L);
    // Writing the key back makes a later put of the same object update it rather than insert a
    // copy.
    entity.setIid(__assignedId0);
    return __assignedId0;
  }

  static final class Factory implements CursorFactory<BonusPresent> {
    @Override
    public Cursor<BonusPresent> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new BonusPresentCursor(tx, cursor, boxStore);
    }
  }
}

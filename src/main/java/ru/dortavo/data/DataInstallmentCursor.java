/*
 * Writes DataInstallment entities into the ObjectBox store. Its five string fields need two native
 * collect calls, because the first call has only four string slots. The second call carries the
 * last string, completes the put under the iid key, and returns the key, which is written back
 * into the entity. DataInstallment_ exposes the nested Factory so the library can build this
 * cursor for a transaction.
 */
package ru.dortavo.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for "DataInstallment". Note that Cursor's normally only need to be used by advanced users.
 *
 * @see io.objectbox.Cursor
 */
public final class DataInstallmentCursor extends Cursor<DataInstallment> {
  @SuppressWarnings("unused")
  private static final DataInstallment_.DataInstallmentIdGetter ID_GETTER = DataInstallment_.__ID_GETTER;

  private final static int __ID_account = DataInstallment_.account.id;

  private final static int __ID_debt = DataInstallment_.debt.id;

  private final static int __ID_pay = DataInstallment_.pay.id;

  private final static int __ID_pay_date = DataInstallment_.pay_date.id;

  private final static int __ID_end_date = DataInstallment_.end_date.id;


  public DataInstallmentCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, DataInstallment_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(DataInstallment entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public final long put(DataInstallment entity) {
    String account = entity.getAccount();
    // Each null string keeps property id 0, so the collect calls skip it and that field is not
    // written.
    int __id2 = account != null ? __ID_account : 0;
    String debt = entity.getDebt();
    int __id3 = debt != null ? __ID_debt : 0;
    String pay = entity.getPay();
    int __id4 = pay != null ? __ID_pay : 0;
    String pay_date = entity.getPay_date();
    int __id5 = pay_date != null ? __ID_pay_date : 0;
    String end_date = entity.getEnd_date();
    int __id6 = end_date != null ? __ID_end_date : 0;

    // The first call only collects the strings; the second one completes the put and assigns the id
    collect400000(cursor, 0L, 1, __id2, account, __id3, debt, __id4, pay, __id5, pay_date);
    // end_date is the fifth string, so it goes into this completing call, flag 2, with the iid
    // key. Every other slot has id 0 and is ignored. An iid of 0 gets a new key from the store.
    long __assignedId = collect313311(cursor, entity.getIid(), 2, __id6, end_date,0, null,
        0, null, 0, null, 0,0L,
        0, 0L, 0, 0L,
        0, 0, 0, 0,
        0, 0, 0, 0.0F,0,0.0);
    // Writing the key back makes the next put of this object update it rather than insert a copy.
    entity.setIid(__assignedId);
    return __assignedId;
  }

  static final class Factory implements CursorFactory<DataInstallment> {
    @Override
    public Cursor<DataInstallment> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new DataInstallmentCursor(tx, cursor, boxStore);
    }
  }
}

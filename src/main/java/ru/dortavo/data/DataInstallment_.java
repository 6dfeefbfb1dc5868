/*
 * Describes the DataInstallment entity to ObjectBox: its class, names, key property, id getter,
 * cursor factory and six properties. The long iid is the key and the other five are strings. The
 * library reads this through the EntityInfo methods, and DataInstallmentCursor reads the property
 * ids from the static fields when it writes.
 */
package ru.dortavo.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
* Properties for entity "DataInstallment"
* */
public final class DataInstallment_ implements EntityInfo<DataInstallment> {
  public static final Class<DataInstallment> __ENTITY_CLASS = DataInstallment.class;

  public final static CursorFactory<DataInstallment> __CURSOR_FACTORY = new DataInstallmentCursor.Factory();

  @SuppressWarnings("unused")
  final static DataInstallmentIdGetter __ID_GETTER = new DataInstallmentIdGetter();

  /**
   * Must be declared before the Property fields that receive it; static fields initialize in
   * textual order, so below them it would still be null.
   */
  public final static DataInstallment_ __INSTANCE = new DataInstallment_();

  /**
   * Position 0 and property id 1. true marks iid as the key, which getIdProperty and the id getter
   * use.
   */
  public final static Property<DataInstallment> iid = new Property<>(__INSTANCE, 0, 1, long.class,
      "iid", true, "iid");

  public final static Property<DataInstallment> account = new Property<>(__INSTANCE, 1, 2, String.class,
      "account");

  public final static Property<DataInstallment> debt = new Property<>(__INSTANCE, 2, 3, String.class,
      "debt");

  public final static Property<DataInstallment> pay = new Property<>(__INSTANCE, 3, 4, String.class,
          "pay");

  /**
   * The second number is the id the cursor passes for this column; the first is its position in
   * __ALL_PROPERTIES.
   */
  public final static Property<DataInstallment> pay_date = new Property<>(__INSTANCE, 4, 5, String.class,
          "pay_date");

  public final static Property<DataInstallment> end_date = new Property<>(__INSTANCE, 5, 6, String.class,
          "end_date");



  @SuppressWarnings("unchecked")
  public final static Property<DataInstallment>[] __ALL_PROPERTIES = new Property[]{
      iid,
      account,
      debt,
      pay,
      pay_date,
      end_date
  };


  @Override
  public Class<DataInstallment> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public Property<DataInstallment>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public String getDbName() {
    return "DataInstallment";
  }

  @Override
  public String getEntityName() {
    return "DataInstallment";
  }

  @Override
  public Property<DataInstallment> getIdProperty() {
    return iid;
  }

  @Override
  public int getEntityId() {
    return 14;
  }

  @Override
  public IdGetter<DataInstallment> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<DataInstallment> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  static final class DataInstallmentIdGetter implements IdGetter<DataInstallment> {

    @Override
    public long getId(DataInstallment object) {
        // Reads the key field that DataInstallmentCursor.put writes the assigned id into.
        return object.getIid();
    }
  }

}

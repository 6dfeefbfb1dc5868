/*
 * Describes the BonusPresent entity to ObjectBox: its class, names, key property, id getter,
 * cursor factory and six properties. The key is the long iid, while id is an ordinary int column.
 * BonusPresentCursor reads the property ids from the static fields here when it writes. The value
 * column holds a string that BonusPriceConverter maps to and from the entity's list.
 */
package ru.dortavo.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

import ru.dortavo.data.converter.BonusPriceConverter;

/**
* Properties for entity "BonusPresent"
* */
public final class BonusPresent_ implements EntityInfo<BonusPresent> {
  public static final Class<BonusPresent> __ENTITY_CLASS = BonusPresent.class;

  public final static CursorFactory<BonusPresent> __CURSOR_FACTORY = new BonusPresentCursor.Factory();

  @SuppressWarnings("unused")
  final static BonusPresentIdGetter __ID_GETTER = new BonusPresentIdGetter();

  /**
   * Declared before the Property fields because each of them receives it; static fields initialize
   * in textual order, so below them it would still be null.
   */
  public final static BonusPresent_ __INSTANCE = new BonusPresent_();

  public final static Property<BonusPresent> title = new Property<>(__INSTANCE, 0, 1, String.class,
      "title");

  /**
   * No key flag here: this int is stored like any other column, and the key is iid.
   */
  public final static Property<BonusPresent> id = new Property<>(__INSTANCE, 1, 2, int.class,
      "id");

  public final static Property<BonusPresent> code = new Property<>(__INSTANCE, 2, 3, String.class,
      "code");

  public final static Property<BonusPresent> group = new Property<>(__INSTANCE, 3, 4, String.class,
      "group");

  /**
   * Stored as a String; the last two arguments name the converter and the List type the entity
   * exposes.
   */
  public final static Property<BonusPresent> value = new Property<>(__INSTANCE, 4, 5, String.class,
          "value", false, "value", BonusPriceConverter.class, List.class);

  /**
   * true marks iid as the key; getIdProperty and the id getter both rely on it.
   */
  public final static Property<BonusPresent> iid = new Property<>(__INSTANCE, 5, 6, long.class,
      "iid", true, "iid");

  @SuppressWarnings("unchecked")
  public final static Property<BonusPresent>[] __ALL_PROPERTIES = new Property[]{
      title,
      id,
      code,
      group,
      value,
      iid
  };

  @Override
  public Class<BonusPresent> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public Property<BonusPresent>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public String getDbName() {
    return "BonusPresent";
  }

  @Override
  public String getEntityName() {
    return "BonusPresent";
  }

  @Override
  public Property<BonusPresent> getIdProperty() {
    return iid;
  }

  @Override
  public int getEntityId() {
    return 13;
  }

  @Override
  public IdGetter<BonusPresent> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<BonusPresent> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  static final class BonusPresentIdGetter implements IdGetter<BonusPresent> {

    @Override
    public long getId(BonusPresent object) {
        // Returns iid to match getIdProperty; getId would read the non-key int column.
        return object.getIid();
    }
  }


}

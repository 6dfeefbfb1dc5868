/*
 * Describes the DataPromoVideo entity to ObjectBox: its class, names, long id key, id getter,
 * cursor factory and three properties. The library reads this through the EntityInfo methods.
 * DataPromoVideoCursor reads the ids of the two string properties from the static fields here when
 * it writes.
 */
package ru.dortavo.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
* Properties for entity "DataPromoVideo"
* */
public final class DataPromoVideo_ implements EntityInfo<DataPromoVideo> {
  public static final Class<DataPromoVideo> __ENTITY_CLASS = DataPromoVideo.class;

  public final static CursorFactory<DataPromoVideo> __CURSOR_FACTORY = new DataPromoVideoCursor.Factory();

  @SuppressWarnings("unused")
  final static DataPromoVideoIdGetter __ID_GETTER = new DataPromoVideoIdGetter();

  /**
   * Must come before the Property fields, which each receive it; static fields initialize in
   * textual order, so below them it would still be null.
   */
  public final static DataPromoVideo_ __INSTANCE = new DataPromoVideo_();

  /**
   * The first number is the position in __ALL_PROPERTIES and the second is the property id. true
   * marks id as the key.
   */
  public final static Property<DataPromoVideo> id = new Property<>(__INSTANCE, 0, 1, long.class,
      "id", true, "id");

  public final static Property<DataPromoVideo> url = new Property<>(__INSTANCE, 1, 2, String.class,
      "url");

  public final static Property<DataPromoVideo> content_url = new Property<>(__INSTANCE, 2, 3, String.class,
      "content_url");

  @SuppressWarnings("unchecked")
  public final static Property<DataPromoVideo>[] __ALL_PROPERTIES = new Property[]{
      id,
      url,
      content_url
  };

  @Override
  public Class<DataPromoVideo> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public Property<DataPromoVideo>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public String getDbName() {
    return "DataPromoVideo";
  }

  @Override
  public String getEntityName() {
    return "DataPromoVideo";
  }

  @Override
  public Property<DataPromoVideo> getIdProperty() {
    return id;
  }

  @Override
  public int getEntityId() {
    // Fixed entity id reported to the library.
    return 9;
  }

  @Override
  public IdGetter<DataPromoVideo> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<DataPromoVideo> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  static final class DataPromoVideoIdGetter implements IdGetter<DataPromoVideo> {

    @Override
    public long getId(DataPromoVideo object) {
        // Reads the same field that DataPromoVideoCursor.put writes the assigned id into.
        return object.getId();
    }
  }

}

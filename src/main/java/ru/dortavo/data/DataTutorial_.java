/*
 * Describes the DataTutorial entity to ObjectBox: its class, names, long id key, id getter, cursor
 * factory and six properties. The library reads this through the EntityInfo methods, and
 * DataTutorialCursor reads the property ids from the static fields when it writes. The image is
 * stored as bytes and mapped back to a Bitmap by BitmapConverter. The interval is a nullable
 * Integer.
 */
package ru.dortavo.data;

import android.graphics.Bitmap;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import ru.dortavo.data.converter.BitmapConverter;

/**
* Properties for entity "DataTutorial"
* */
public final class DataTutorial_ implements EntityInfo<DataTutorial> {
  public static final Class<DataTutorial> __ENTITY_CLASS = DataTutorial.class;

  public final static CursorFactory<DataTutorial> __CURSOR_FACTORY = new DataTutorialCursor.Factory();

  @SuppressWarnings("unused")
  final static DataTutorialIdGetter __ID_GETTER = new DataTutorialIdGetter();

  /**
   * Must precede the Property fields that receive it; static fields initialize in textual order,
   * so below them it would still be null.
   */
  public final static DataTutorial_ __INSTANCE = new DataTutorial_();

  public final static Property<DataTutorial> id = new Property<>(__INSTANCE, 0, 1, long.class,
      "id", true, "id");

  public final static Property<DataTutorial> url = new Property<>(__INSTANCE, 1, 2, String.class,
      "url");

  public final static Property<DataTutorial> content_url = new Property<>(__INSTANCE, 2, 3, String.class,
      "content_url");

  /**
   * The Integer type lets a missing interval stay null; the cursor then skips the column.
   */
  public final static Property<DataTutorial> interval = new Property<>(__INSTANCE, 3, 4, Integer.class,
          "interval");

  /**
   * Stored as byte[]; the last two arguments name the converter and the Bitmap type the entity
   * exposes.
   */
  public final static Property<DataTutorial> image = new Property<>(__INSTANCE, 4, 5, byte[].class,
          "image", false, "image", BitmapConverter.class, Bitmap.class);

  /**
   * Position 5 but property id 8: the position orders __ALL_PROPERTIES, while the cursor passes
   * the id, so the two must not be swapped.
   */
  public final static Property<DataTutorial> imageStatus = new Property<>(__INSTANCE, 5, 8, int.class,
          "imageStatus");

  @SuppressWarnings("unchecked")
  public final static Property<DataTutorial>[] __ALL_PROPERTIES = new Property[]{
      id,
      url,
      content_url,
      interval,
      image,
      imageStatus
  };

  @Override
  public Class<DataTutorial> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public Property<DataTutorial>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public String getDbName() {
    return "DataTutorial";
  }

  @Override
  public String getEntityName() {
    return "DataTutorial";
  }

  @Override
  public Property<DataTutorial> getIdProperty() {
    return id;
  }

  @Override
  public int getEntityId() {
    return 8;
  }

  @Override
  public IdGetter<DataTutorial> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<DataTutorial> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  static final class DataTutorialIdGetter implements IdGetter<DataTutorial> {

    @Override
    public long getId(DataTutorial object) {
        // Reads the same field that DataTutorialCursor.put writes the assigned id into.
        return object.getId();
    }
  }

}

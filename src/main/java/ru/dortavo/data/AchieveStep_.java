/*
 * Describes the AchieveStep entity to ObjectBox: its class, database name, key property, id
 * getter, cursor factory and property list. The library reads these through the EntityInfo
 * methods, while AchieveStepCursor reads the static Property fields for the ids it passes when
 * writing. The bitmap is stored as a byte array and converted to a Bitmap by BitmapConverter.
 */
package ru.dortavo.data;

import android.graphics.Bitmap;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import ru.dortavo.data.converter.BitmapConverter;

/**
* Properties for entity "AchieveStep"
* */
public final class AchieveStep_ implements EntityInfo<AchieveStep> {
  public static final Class<AchieveStep> __ENTITY_CLASS = AchieveStep.class;

  public final static CursorFactory<AchieveStep> __CURSOR_FACTORY = new AchieveStepCursor.Factory();

  @SuppressWarnings("unused")
  final static AchieveStepIdGetter __ID_GETTER = new AchieveStepIdGetter();

  /**
   * Must stay above the Property fields, which each receive it. Static fields initialize in
   * textual order, so moving it below them would hand them null.
   */
  public final static AchieveStep_ __INSTANCE = new AchieveStep_();

  /**
   * The first number is the property's position in __ALL_PROPERTIES and the second is the id the
   * cursor reads through .id. true marks this property as the key.
   */
  public final static Property<AchieveStep> id = new Property<>(__INSTANCE, 0, 1, long.class,
      "id", true, "id");

  public final static Property<AchieveStep> steps = new Property<>(__INSTANCE, 1, 2, int.class,
      "steps");

  public final static Property<AchieveStep> phrase = new Property<>(__INSTANCE, 2, 3, String.class,
      "phrase");

  public final static Property<AchieveStep> banner = new Property<>(__INSTANCE, 3, 4, String.class,
      "banner");

  /**
   * Stored as byte[]; the last two arguments name the converter and the Bitmap type the entity
   * exposes.
   */
  public final static Property<AchieveStep> bitmap = new Property<>(__INSTANCE, 4, 5, byte[].class,
          "bitmap", false, "bitmap", BitmapConverter.class, Bitmap.class);

  /**
   * Order must match each property's position number, 0 through 4.
   */
  @SuppressWarnings("unchecked")
  public final static Property<AchieveStep>[] __ALL_PROPERTIES = new Property[]{
      id,
      steps,
      phrase,
      banner,
      bitmap
  };

  @Override
  public Class<AchieveStep> getEntityClass() {
    return __ENTITY_CLASS;
  }

  @Override
  public Property<AchieveStep>[] getAllProperties() {
    return __ALL_PROPERTIES;
  }

  @Override
  public String getDbName() {
    return "AchieveStep";
  }

  @Override
  public String getEntityName() {
    return "AchieveStep";
  }

  @Override
  public Property<AchieveStep> getIdProperty() {
    return id;
  }

  @Override
  public int getEntityId() {
    return 4;
  }

  @Override
  public IdGetter<AchieveStep> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<AchieveStep> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  static final class AchieveStepIdGetter implements IdGetter<AchieveStep> {

    /**
     * Reads the same field that AchieveStepCursor.put writes the assigned id back into.
     */
    @Override
    public long getId(AchieveStep object) {
        return object.getId();
    }
  }

}

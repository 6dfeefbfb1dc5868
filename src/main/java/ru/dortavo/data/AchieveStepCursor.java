/*
 * Writes AchieveStep entities into the ObjectBox store. put reads each field, turns a present
 * Bitmap into bytes through BitmapConverter, and passes everything to one native collect call that
 * stores the object and returns its id. That id is then written back into the entity. Property ids
 * come from AchieveStep_, whose cursor factory is the nested Factory here, so the library builds
 * this cursor per transaction.
 */
package ru.dortavo.data;

import android.graphics.Bitmap;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import ru.dortavo.data.converter.BitmapConverter;

/**
 * Cursor implementation for "AchieveStep". Note that Cursor's normally only need to be used by advanced users.
 *
 * @see Cursor
 */
public final class AchieveStepCursor extends Cursor<AchieveStep> {
  @SuppressWarnings("unused")
  private static final AchieveStep_.AchieveStepIdGetter ID_GETTER = AchieveStep_.__ID_GETTER;

  private final static int __ID_steps = AchieveStep_.steps.id;

  private final static int __ID_phrase = AchieveStep_.phrase.id;

  private final static int __ID_banner = AchieveStep_.banner.id;

  private final static int __ID_bitmap = AchieveStep_.bitmap.id;
  /**
   * One converter per cursor instance, called only when the entity has a bitmap.
   */
  private final BitmapConverter bitmapConverter = new BitmapConverter();

  public AchieveStepCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, AchieveStep_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(AchieveStep entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public final long put(AchieveStep entity) {
    String phrase = entity.getPhrase();
    // A null string leaves its property id at 0, which tells the collect call to skip that slot,
    // so the field is not written.
    int __id2 = phrase != null ? __ID_phrase : 0;
    String banner = entity.getBanner();
    int __id3 = banner != null ? __ID_banner : 0;
    Bitmap bitmap = entity.getBitmap();
    int __id5 = bitmap != null ? __ID_bitmap : 0;
    // Converting only when the bitmap is present means the converter never receives null.
    byte[] bitmap_data = __id5 != 0 ? bitmapConverter.convertToDatabaseValue(bitmap) : null;

    // Flag 3 makes this one call both start and complete the put. The slots are filled as phrase,
    // banner, the bitmap bytes, then steps, an int widened into the first long slot; every other
    // slot has id 0. An entity id of 0 gets a new id from the store.
    long __assignedId = collect313311(cursor, entity.getId(),3, __id2, phrase, __id3, banner,
        0, null,__id5, bitmap_data,__ID_steps, entity.getSteps(),
        0 ,0L, 0, 0L,
        0 ,0, 0, 0,
        0 ,0, 0, 0.0F,
        0, 0.0);
    // Writing the id back lets a later put of the same object update it instead of inserting a
    // copy.
    entity.setId(__assignedId);
    return __assignedId;
  }

  static final class Factory implements CursorFactory<AchieveStep> {
    @Override
    public Cursor<AchieveStep> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new AchieveStepCursor(tx, cursor, boxStore);
    }
  }
}

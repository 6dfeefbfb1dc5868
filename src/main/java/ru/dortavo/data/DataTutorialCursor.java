/*
 * Writes DataTutorial entities into the ObjectBox store. put gathers two strings, the image
 * converted to bytes by BitmapConverter, the nullable interval and the imageStatus int. It sends
 * them in one native collect call that returns the stored id, which is then written back into the
 * entity. DataTutorial_ exposes the nested Factory so the library can build this cursor for a
 * transaction.
 */
package ru.dortavo.data;

import android.graphics.Bitmap;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import ru.dortavo.data.converter.BitmapConverter;

/**
 * Cursor implementation for "DataTutorial". Note that Cursor's normally only need to be used by advanced users.
 *
 * @see io.objectbox.Cursor
 */
public final class DataTutorialCursor extends Cursor<DataTutorial> {
  @SuppressWarnings("unused")
  private static final DataTutorial_.DataTutorialIdGetter ID_GETTER = DataTutorial_.__ID_GETTER;

  private final static int __ID_url = DataTutorial_.url.id;

  private final static int __ID_content_url = DataTutorial_.content_url.id;

  private final static int __ID_image = DataTutorial_.image.id;
  /**
   * One converter per cursor instance, called only when an image is present.
   */
  private final BitmapConverter imageConverter = new BitmapConverter();

  private final static int __ID_interval = DataTutorial_.interval.id;

  private final static int __ID_imageStatus = DataTutorial_.imageStatus.id;

  public DataTutorialCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, DataTutorial_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(DataTutorial entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public final long put(DataTutorial entity) {
    String url = entity.getUrl();
    // A null string keeps property id 0, so the collect call skips that slot and the field is not
    // written.
    int __id1 = url != null ? __ID_url : 0;
    String content_url = entity.getContent_url();
    int __id2 = content_url != null ? __ID_content_url : 0;
    Bitmap image = entity.getImage();
    int __id5 = image != null ? __ID_image : 0;
    // Converting only a present image keeps null away from the converter.
    byte[] image_data = __id5 != 0 ? imageConverter.convertToDatabaseValue(image) : null;

    Integer interval = entity.getInterval();
    int __id6 = interval != null ? __ID_interval : 0;
    // The Integer is unboxed only when non-null; a null interval sends id 0 with value 0, so
    // nothing is written instead of a NullPointerException.
    int interval_data = __id6 != 0 ? interval : 0;

    // Flag 3 makes this one call both start and complete the put. interval and imageStatus go into
    // the first two long slots as widened ints. imageStatus is always written, so 0 is stored as 0
    // rather than skipped.
    long __assignedId = collect313311(cursor, entity.getId(), 3, __id1, url, __id2, content_url, 0, null, __id5, image_data,
    __id6, interval_data,
              __ID_imageStatus, entity.getImageStatus(), 0, 0L,
    0, 0, 0, 0,
    0, 0,0, 0.0F,
    0, 0.0);
    // Writing the id back makes a later put of the same object update it.
    entity.setId(__assignedId);
    return __assignedId;
  }

  static final class Factory implements CursorFactory<DataTutorial> {
    @Override
    public Cursor<DataTutorial> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new DataTutorialCursor(tx, cursor, boxStore);
    }
  }
}

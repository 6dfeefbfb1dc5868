/*
 * Writes DataPromoVideo entities into the ObjectBox store. put places both string fields in one
 * native collect call that stores the object and returns its id, which is then written back into
 * the entity. DataPromoVideo_ exposes the nested Factory so the library can build this cursor for
 * a transaction.
 */
package ru.dortavo.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor implementation for "DataPromoVideo". Note that Cursor's normally only need to be used by advanced users.
 *
 * @see io.objectbox.Cursor
 */
public final class DataPromoVideoCursor extends Cursor<DataPromoVideo> {
  @SuppressWarnings("unused")
  private static final DataPromoVideo_.DataPromoVideoIdGetter ID_GETTER = DataPromoVideo_.__ID_GETTER;

  private final static int __ID_url = DataPromoVideo_.url.id;

  private final static int __ID_content_url = DataPromoVideo_.content_url.id;


  public DataPromoVideoCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, DataPromoVideo_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(DataPromoVideo entity) {
    return ID_GETTER.getId(entity);
  }

  @Override
  public final long put(DataPromoVideo entity) {
    String url = entity.getUrl();
    // A null string keeps property id 0, so the collect call skips that slot and the field is not
    // written.
    int __id1 = url != null ? __ID_url : 0;
    String content_url = entity.getContent_url();
    int __id2 = content_url != null ? __ID_content_url : 0;

    // Flag 3 makes this one call both start and complete the put. Only the first two string slots
    // are used; all others carry id 0. An entity id of 0 gets a new id from the store.
    long __assignedId = collect313311(cursor, entity.getId(), 3, __id1, url, __id2, content_url, 0, null, 0,
    null,0, 0L,0, 0L,
    0, 0L,0, 0, 0, 0,
    0,0, 0,0.0F, 0,
    0.0);
    // Writing the id back makes a later put of the same object update it.
    entity.setId(__assignedId);
    return __assignedId;
  }

  static final class Factory implements CursorFactory<DataPromoVideo> {
    @Override
    public Cursor<DataPromoVideo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new DataPromoVideoCursor(tx, cursor, boxStore);
    }
  }
}

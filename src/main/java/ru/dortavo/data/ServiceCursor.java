/*
 * Writes Service objects into the ObjectBox store in two native calls. The first, flagged FIRST,
 * carries the four text fields. The second, flagged COMPLETE, carries the params list converted to
 * a string, the numeric id and the three booleans, and returns the stored key iid. Both calls must
 * run in that order on the same cursor; Service_ supplies the property ids and id getter, and its
 * factory creates this cursor.
 */
package ru.dortavo.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.List;

import ru.dortavo.data.converter.ServiceConverter;

@SuppressWarnings({"DanglingJavadoc", "CodeStyleConfigurability"})
public final class ServiceCursor extends Cursor<Service> {
    private static final Service_.ServiceIdGetter ID_GETTER = Service_.__ID_GETTER;

    // id is an ordinary int column, separate from the iid key.
    private static final int __ID_id = Service_.id.id;
    private static final int __ID_title = Service_.title.id;
    private static final int __ID_desc = Service_.desc.id;
    private static final int __ID_code = Service_.code.id;
    private static final int __ID_group = Service_.group.id;
    private static final int __ID_button = Service_.button.id;
    private static final int __ID_subscribed = Service_.subscribed.id;
    private static final int __ID_paid = Service_.paid.id;
    private static final int __ID_params = Service_.params.id;

    // Converter reused for every put on this cursor.
    private final ServiceConverter paramsConverter = new ServiceConverter();

    public ServiceCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Service_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Service entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * @noinspection ConstantConditions
     */
    @Override
    public final long put(Service entity) {
        String title = entity.getTitle();
        int __id2 = title != null ? __ID_title : 0;
        String desc = entity.getDesc();
        int __id3 = desc != null ? __ID_desc : 0;
        String code = entity.getCode();
        int __id4 = code != null ? __ID_code : 0;
        String group = entity.getGroup();
        int __id5 = group != null ? __ID_group : 0;

        // The key is 0 in this opening call; the real iid goes with the closing call below.
        collect400000(cursor, 0,
                PUT_FLAG_FIRST, __id2, title, __id3, desc, __id4, code, __id5, group);

        List<PriceService> params = entity.getParams();
        int __id9 = params != null ? __ID_params : 0;
        // params is stored as one string made by ServiceConverter; a null list writes nothing.
        String __converted9 = __id9 != 0 ? paramsConverter.convertToDatabaseValue(params) : null;

        // The int id travels in a long slot, and each boolean becomes 1 or 0, so true is stored as
        // 1. Unused slots are 0 and null. An iid of 0 asks for a new key.
        long __assignedId = collect313311(cursor, entity.getIid(), PUT_FLAG_COMPLETE,
                __id9, __converted9, 0, null, 0, null, 0, null, __ID_id, entity.getId(), __ID_button, entity.getButton() ? 1 : 0,
                __ID_subscribed, entity.getSubscribed() ? 1 : 0, __ID_paid, entity.getPaid() ? 1 : 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // The key is written back so a repeated put updates the same row.
        entity.setIid(__assignedId);
        return __assignedId;
    }

    static final class Factory implements CursorFactory<Service> {
        public Cursor<Service> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new ServiceCursor(tx, cursor, boxStore);
        }
    }
}

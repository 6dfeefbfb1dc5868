/*
 * Tells ObjectBox how Service is stored: its class, name, entity id, ten properties with iid as
 * the key, the id getter and the factory for ServiceCursor. Queries use the static Property
 * fields, and ServiceCursor copies their property ids for its two-part write. __INSTANCE is
 * declared before the Property fields because each of them takes it as owner during static setup.
 */
package ru.dortavo.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.List;

import ru.dortavo.data.converter.ServiceConverter;

/**
 * Properties for entity "Service". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Service_ implements EntityInfo<Service> {

    public static final Class<Service> __ENTITY_CLASS = Service.class;

    public static final CursorFactory<Service> __CURSOR_FACTORY = new ServiceCursor.Factory();
    @Internal
    static final ServiceIdGetter __ID_GETTER = new ServiceIdGetter();

    public final static Service_ __INSTANCE = new Service_();

    /**
     * A plain int property with no key flag; iid is the key.
     */
    public final static Property<Service> id = new Property<>(__INSTANCE, 0, 1, int.class, "id");

    public final static Property<Service> title = new Property<>(__INSTANCE, 1, 2, String.class, "title");

    public final static Property<Service> desc = new Property<>(__INSTANCE, 2, 3, String.class, "desc");

    public final static Property<Service> code = new Property<>(__INSTANCE, 3, 4, String.class, "code");

    public final static Property<Service> group = new Property<>(__INSTANCE, 4, 5, String.class, "group");

    /**
     * Booleans are primitives, so the cursor writes them on every put, as 1 or 0.
     */
    public final static Property<Service> button = new Property<>(__INSTANCE, 5, 6, boolean.class, "button");

    public final static Property<Service> subscribed = new Property<>(__INSTANCE, 6, 7, boolean.class, "subscribed");

    public final static Property<Service> paid = new Property<>(__INSTANCE, 7, 8, boolean.class, "paid");

    /**
     * Stored as a String column and exposed as List through ServiceConverter.
     */
    public final static Property<Service> params = new Property<>(__INSTANCE, 8, 9, String.class, "params", false, "params", ServiceConverter.class, List.class);

    /**
     * Last by ordinal (9), with property id 11; true marks it as the primary key.
     */
    public final static Property<Service> iid = new Property<>(__INSTANCE, 9, 11, long.class, "iid", true, "iid");

    /**
     * Array order must match the ordinals 0 to 9.
     */
    @SuppressWarnings("unchecked")
    public final static Property<Service>[] __ALL_PROPERTIES = new Property[]{
            id,
            title,
            desc,
            code,
            group,
            button,
            subscribed,
            paid,
            params,
            iid
    };

    @Override
    public Class<Service> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public Property<Service>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public IdGetter<Service> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<Service> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return "Service";
    }

    @Override
    public String getEntityName() {
        return "Service";
    }

    @Override
    public Property<Service> getIdProperty() {
        // The key is iid, not the int id property.
        return iid;
    }

    @Override
    public int getEntityId() {
        // Fixed entity id of this type within the store's model.
        return 5;
    }

    @Internal
    static final class ServiceIdGetter implements IdGetter<Service> {
        public long getId(Service object) {
            // Reads iid; 0 means the object has not been stored yet.
            return object.getIid();
        }
    }

}

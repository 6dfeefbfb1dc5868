/*
 * Realm-persisted cache entry that pairs an int image id with raw image bytes. The accessors go
 * through realmGet$/realmSet$ so a managed Realm proxy can take over storage, and the payload
 * array is stored and returned without copying.
 */
package ru.dortavo.net.cache.model;

import io.realm.ImageRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class Image extends RealmObject implements ImageRealmProxyInterface {
    private int image_id;
    private byte[] payload;

    /**
     * Only a Realm proxy instance needs its object context injected; a plain instance skips this
     * step.
     */
    public Image() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void setImage_id(int image_id) {

        realmSet$image_id(image_id);
    }


    public byte[] getPayload() {

        return realmGet$payload();
    }


    public void setPayload(byte[] payload) {

        realmSet$payload(payload);
    }

    @Override
    public int realmGet$image_id() {
        return image_id;
    }

    @Override
    public byte[] realmGet$payload() {
        return payload;
    }

    public void realmSet$image_id(int image_id) {
        this.image_id = image_id;
    }

    @Override
    public void realmSet$payload(byte[] payload) {
        this.payload = payload;
    }
}

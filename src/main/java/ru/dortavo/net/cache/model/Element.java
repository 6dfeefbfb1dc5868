/*
 * Realm-persisted cache record for one protobuf Element, filled the same way as Dataset. setData
 * copies the id, policy number and revision, serializes the whole message into the payload, and
 * sets expire_date to now plus the policy's interval. Unlike Dataset, payloads are copied in both
 * directions, and no status or hash is kept.
 */
package ru.dortavo.net.cache.model;

import io.realm.ElementRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

import ru.dortavo.configuration.proto.CachePolicy;

public class Element extends RealmObject implements ElementRealmProxyInterface {
    private long element_id;
    private long revision;
    private byte[] payload;
    private int cachePolicyType;
    private long expire_date;

    public Element() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void setElement_id(long element_id) {

        realmSet$element_id(element_id);
    }

    public void setCachePolicyType(CachePolicy cachePolicy) {

        realmSet$cachePolicyType(cachePolicy.getNumber());
    }


    public void setRevision(long revision) {
        realmSet$revision(revision);
    }


    /**
     * Clones on read, so callers cannot change the stored bytes. A null stored payload throws
     * NullPointerException.
     */
    public byte[] getPayload() {

        return realmGet$payload().clone();
    }


    /**
     * Stores a copy of the array; a null argument throws NullPointerException.
     */
    public void setPayload(byte[] payload) {

        realmSet$payload(payload.clone());
    }


    public void setExpire_date(long expire_date) {

        realmSet$expire_date(expire_date);
    }

    /**
     * Unlike Dataset.setData there is no null check, so a null element fails at the first getter.
     */
    public void setData(ru.dortavo.configuration.proto.Element element) {
        setElement_id(element.getElementId());
        setCachePolicyType(element.getCachePolicy());
        setRevision(element.getRevision());
        setPayload(element.toByteArray());
        // Uses the same intervals as Dataset. The int products stay below Integer.MAX_VALUE (the
        // largest, YEAR, is 31,536,000 seconds) before 1000L widens them to long; e.g. WEEK gives
        // 604,800 * 1000 = 604,800,000 ms.
        Date date = new Date();

        switch (element.getCachePolicy()) {
            case FIVE_MINUTES: {
                date.setTime(date.getTime() + 5 * 60 * 1000L);
                break;
            }
            case HALF_HOUR: {
                date.setTime(date.getTime() + 30 * 60 * 1000L);
                break;
            }
            case HOUR: {
                date.setTime(date.getTime() + 60 * 60 * 1000L);
                break;
            }
            case DAY: {
                date.setTime(date.getTime() + 60 * 60 * 24 * 1000L);
                break;
            }
            case WEEK: {
                date.setTime(date.getTime() + 60 * 60 * 24 * 7 * 1000L);
                break;
            }
            case MONTH: {
                date.setTime(date.getTime() + 60 * 60 * 24 * 30 * 1000L);
                break;
            }
            case YEAR: {
                date.setTime(date.getTime() + 60 * 60 * 24 * 365 * 1000L);
                break;
            }
            // Any other policy value leaves expire_date at the current time.
            default: {
                break;
            }
        }
        setExpire_date(date.getTime());
    }

    /**
     * Plain field accessors for the Realm proxy interface; a managed proxy subclass overrides
     * them.
     */
    @Override
    public int realmGet$cachePolicyType() {
        return cachePolicyType;
    }

    @Override
    public long realmGet$element_id() {
        return element_id;
    }

    @Override
    public long realmGet$expire_date() {
        return expire_date;
    }

    @Override
    public byte[] realmGet$payload() {
        return payload;
    }

    @Override
    public long realmGet$revision() {
        return revision;
    }

    @Override
    public void realmSet$cachePolicyType(int cachePolicyType) {
        this.cachePolicyType = cachePolicyType;
    }

    public void realmSet$element_id(long element_id) {
        this.element_id = element_id;
    }

    @Override
    public void realmSet$expire_date(long expire_date) {
        this.expire_date = expire_date;
    }

    @Override
    public void realmSet$payload(byte[] payload) {
        this.payload = payload;
    }

    @Override
    public void realmSet$revision(long revision) {
        this.revision = revision;
    }
}

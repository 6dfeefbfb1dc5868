/*
 * Realm-persisted cache record for one protobuf Dataset. setData copies its id, revision and cache
 * policy number, stores the whole serialized message as the payload, and sets an absolute expiry
 * time from the policy. Public setters and getters go through the realmGet$/realmSet$ accessors
 * rather than the fields, so a managed Realm proxy can take over storage. setData does not touch
 * status or hash.
 */
package ru.dortavo.net.cache.model;

import io.realm.DatasetRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.Date;

import ru.dortavo.configuration.proto.CachePolicy;

public class Dataset extends RealmObject implements DatasetRealmProxyInterface {
    private long dataset_id;
    private long revision;
    private byte[] payload;
    private int cachePolicyType;
    /**
     * Epoch milliseconds, as returned by Date.getTime().
     */
    private long expire_date;
    private String hash;
    private String status;

    /**
     * A Realm proxy instance needs its object context injected when it is constructed; a plain
     * unmanaged instance skips this step.
     */
    public Dataset() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void setDataset_id(long dataset_id) {

        realmSet$dataset_id(dataset_id);
    }


    /**
     * Stores cachePolicy.getNumber(); a null policy throws NullPointerException.
     */
    public void setCachePolicyType(CachePolicy cachePolicy) {

        realmSet$cachePolicyType(cachePolicy.getNumber());
    }


    public void setRevision(long revision) {

        realmSet$revision(revision);
    }


    /**
     * Returns the stored array without copying it, unlike Element.getPayload.
     */
    public byte[] getPayload() {

        return realmGet$payload();
    }


    public void setPayload(byte[] payload) {

        realmSet$payload(payload);
    }


    public void setExpire_date(long expire_date) {

        realmSet$expire_date(expire_date);
    }


    /**
     * A null dataset leaves the object unchanged.
     */
    public void setData(ru.dortavo.configuration.proto.Dataset dataset) {
        if (dataset == null) {
            return;
        }

        setDataset_id(dataset.getDatasetId());
        setCachePolicyType(dataset.getCachePolicy());
        setRevision(dataset.getRevision());
        // The payload is the full serialized message, so the proto can be parsed back from it.
        setPayload(dataset.toByteArray());
        // Expiry counts from now; each case adds its interval in milliseconds, e.g. HOUR adds 1000
        // * 60 * 60 = 3,600,000.
        Date date = new Date();

        switch (dataset.getCachePolicy()) {
            case FIVE_MINUTES: {
                date.setTime(date.getTime() + 1000L * 5 * 60);
                break;
            }
            case HALF_HOUR: {
                date.setTime(date.getTime() + 1000L * 30 * 60);
                break;
            }
            case HOUR: {
                date.setTime(date.getTime() + 1000L * 60 * 60);
                break;
            }
            case DAY: {
                date.setTime(date.getTime() + 1000L * 60 * 60 * 24);
                break;
            }
            case WEEK: {
                date.setTime(date.getTime() + 1000L * 60 * 60 * 24 * 7);
                break;
            }
            case MONTH: {
                // A month is taken as 30 days, 2,592,000,000 ms. YEAR uses 365 days,
                // 31,536,000,000 ms. The leading 1000L makes every product a long.
                date.setTime(date.getTime() + 1000L * 60 * 60 * 24 * 30);
                break;
            }
            case YEAR: {
                date.setTime(date.getTime() + 1000L * 60 * 60 * 24 * 365);
                break;
            }
            // Any other policy value adds nothing, which leaves expire_date at the current time.
            default: {
                break;
            }
        }
        setExpire_date(date.getTime());
    }

    public String getStatus() {

        return realmGet$status();
    }


    public void setStatus(String status) {

        realmSet$status(status);
    }

    /**
     * These are field-backed accessors for the Realm proxy interface. A managed proxy subclass
     * overrides them to read and write the database instead.
     */
    @Override
    public int realmGet$cachePolicyType() {
        return cachePolicyType;
    }

    @Override
    public long realmGet$dataset_id() {
        return dataset_id;
    }

    @Override
    public long realmGet$expire_date() {
        return expire_date;
    }

    @Override
    public String realmGet$hash() {
        return hash;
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
    public String realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$cachePolicyType(int cachePolicyType) {
        this.cachePolicyType = cachePolicyType;
    }

    public void realmSet$dataset_id(long dataset_id) {
        this.dataset_id = dataset_id;
    }

    @Override
    public void realmSet$expire_date(long expire_date) {
        this.expire_date = expire_date;
    }

    @Override
    public void realmSet$hash(String hash) {
        this.hash = hash;
    }

    @Override
    public void realmSet$payload(byte[] payload) {
        this.payload = payload;
    }

    @Override
    public void realmSet$revision(long revision) {
        this.revision = revision;
    }

    @Override
    public void realmSet$status(String status) {
        this.status = status;
    }
}

/*
 * Holds a promo video's two links, url and content_url, as an ObjectBox entity built from a
 * dataset row. Equality, hashing and toString use the id key and both links.
 */
package ru.dortavo.data

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import ru.dortavo.configuration.proto.DatasetRow

@Entity
class DataPromoVideo constructor(
        @Id var id: Long=0,
        url: String? = null,
        content_url: String? = null): BaseModel() {
    var url: String? = url
        private set
    var content_url: String? = content_url
        private set

    /**
     * Column 0 becomes url and column 1 becomes content_url; id stays 0 for the store to assign.
     */
    constructor(pRow: DatasetRow): this() {
        this.url = pRow.getFields(0)
        this.content_url = pRow.getFields(1)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DataPromoVideo) return false
        return (id == other.id &&
                url == other.url &&
                content_url == other.content_url)
    }

    override fun hashCode(): Int {
        var result = id?.hashCode()?: 0
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (content_url?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DataPromoVideo(" +
                "id=$id, " +
                "url=$url, " +
                "content_url=$content_url)"
    }


    companion object
    {
        // Fixed dataset id kept with this type; the class itself never reads it.
        const val DATASET_ID = 203L
    }
}

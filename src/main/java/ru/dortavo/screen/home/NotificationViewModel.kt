/*
 * Holds the four nullable texts of a notification passed to HomeView.showNotification, with value
 * equality written by hand.
 */
package ru.dortavo.screen.home

class NotificationViewModel(val title: String?,
                            val subTitle: String?,
                            val yes: String?,
                            val no: String?) {

    /**
     * Two models are equal only when title, subTitle, yes and no all match. A null field equals
     * only another null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotificationViewModel) return false

        if (title != other.title) return false
        if (subTitle != other.subTitle) return false
        if (yes != other.yes) return false
        if (no != other.no) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null field adds 0. Because the fields are combined by multiplying by 31, equal
        // models always produce equal hashes.
        var result = title?.hashCode() ?: 0
        result = 31 * result + (subTitle?.hashCode() ?: 0)
        result = 31 * result + (yes?.hashCode() ?: 0)
        result = 31 * result + (no?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NotificationViewModel(title=$title, subTitle=$subTitle, yes=$yes, no=$no)"
    }
}

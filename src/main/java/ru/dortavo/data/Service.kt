/*
 * Stores a service with its subscription flags and price rows. toString leaves out params and iid,
 * so logs show only the scalar fields.
 */
package ru.dortavo.data

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
data class Service(
    val id: Int,
    val title: String,
    val desc: String,
    val code: String,
    val group: String,
    val button: Boolean,
    var subscribed: Boolean,
    val paid: Boolean,
    val params: List<PriceService>,
    @Id var iid: Long = 0
) {
    override fun toString(): String {
        return "Service($id,$title, $desc, $code, $group, $button, $subscribed, $paid)"
    }
}

/*
 * Immutable row data for one buzz; the defaults give an unread entry with id -1.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.buzz.list

data class BuzzListDisplay(
        val buzzId: Int = -1,
        val title: String = "",
        val message: String = "",
        val time: Long = 0,
        val sender: String = "",
        val read: Boolean = false
)

/*
 * One session day: its id and the label shown for it.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.session.list

data class SessionDateDisplay(val id: Int, val dateLabel: String)

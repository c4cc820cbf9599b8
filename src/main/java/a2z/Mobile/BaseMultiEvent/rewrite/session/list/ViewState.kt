/*
 * Holds the rows to show and whether children start expanded.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.session.list

data class ViewState(
        val displayList: List<SessionListDisplay>,
        val expandChildrenByDefault: Boolean
)

/*
 * Pairs the visited-button flag with the exhibitor rows to show; both default to off and empty.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.list.exhibitor

data class ViewState(
    val displayVisitedButton: Boolean = false,
    val displayList: List<ExhibitorListDisplay> = listOf()
)

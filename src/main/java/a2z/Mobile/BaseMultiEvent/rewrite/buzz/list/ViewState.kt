package a2z.Mobile.BaseMultiEvent.rewrite.buzz.list

/**
 * Immutable state of the buzz list screen, empty by default.
 */
data class ViewState(
        val displayItems: List<BuzzListDisplay> = listOf()
)

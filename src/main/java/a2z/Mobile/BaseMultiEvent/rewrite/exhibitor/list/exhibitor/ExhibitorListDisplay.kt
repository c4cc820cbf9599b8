/*
 * Holds one exhibitor row for display; the defaults give boothId -1, empty texts and every flag
 * false.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.list.exhibitor

data class ExhibitorListDisplay(
    val boothId: Int = -1,
    val title: String = "",
    val booths: String = "",
    val isFavorite: Boolean = false,
    val isVisited: Boolean = false,
    val hasVideo: Boolean = false,
    val isEnhanced: Boolean = false,
    val keywordSearchText: String = ""
)

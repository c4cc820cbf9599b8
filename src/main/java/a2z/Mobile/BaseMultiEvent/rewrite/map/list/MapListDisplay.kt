/*
 * Holds one map row: the id opens the map and the title is shown.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.map.list

data class MapListDisplay(val id: Int, val title: String)

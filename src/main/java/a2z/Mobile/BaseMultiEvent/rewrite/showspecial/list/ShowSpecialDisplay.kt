/*
 * Immutable row of display-ready strings that the list adapter filters and the comparators order.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.showspecial.list

import a2z.Mobile.BaseMultiEvent.utils.v2.ViewUtils

data class ShowSpecialDisplay(

    val id: Int,
    val title: String,
    val company: String,
    val location: String,
    val date: String

) {
    /**
     * Searches title, company and location only, so id and date never match a query.
     */
    fun matchesQuery(searchText: String): Boolean {
        return ViewUtils.contains(title, searchText) ||
                ViewUtils.contains(company, searchText) ||
                ViewUtils.contains(location, searchText)
    }
}

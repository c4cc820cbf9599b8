/*
 * List-row model for a press release, with a text search over its title, company and location.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.pressrelease.list

import a2z.Mobile.BaseMultiEvent.utils.v2.containsIgnoreCase

data class PressReleaseDisplay(
        val id: Int,
        val title: String,
        val company: String,
        val location: String,
        val dateDisplay: String,
        val dateEpoch: Long
) {
    /**
     * Case-insensitive substring test on three fields. Neither date field is searched.
     */
    fun matchesSearch(searchText: String): Boolean =
            title.containsIgnoreCase(searchText) ||
                    company.containsIgnoreCase(searchText) ||
                    location.containsIgnoreCase(searchText)
}

/*
 * Holds one speaker's list-row fields and tests whether a search string appears, ignoring case, in
 * the name, company or title.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.speaker.list

data class SpeakerListDisplay( val id: Int, val name: String, val title: String, val company: String, val imgUrl: String? ) {
	fun matches( searchText: String ): Boolean =
			name.contains( searchText, true ) || company.contains( searchText, true ) || title.contains( searchText, true )
}

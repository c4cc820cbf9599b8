/*
 * Describes one track by its numeric ID, name and description, all non-null immutable values.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.v2

data class Track(
    val TrackID: Int,
    val Name: String,
    val Description: String
)

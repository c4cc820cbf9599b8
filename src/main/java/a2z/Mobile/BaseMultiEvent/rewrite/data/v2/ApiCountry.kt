/*
 * Pairs a numeric country code with its name; ApiAddress nests it.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.v2

data class ApiCountry(
    val CountryCode: Int,
    val CountryName: String,
)

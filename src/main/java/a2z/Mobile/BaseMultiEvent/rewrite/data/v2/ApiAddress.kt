/*
 * Holds a postal address whose country is a nested ApiCountry value.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.v2

data class ApiAddress(
    val AddressLine1: String,
    val AddressLine2: String,
    val City: String,
    val State: String,
    val ZipCode: String,
    val Country: ApiCountry,
)

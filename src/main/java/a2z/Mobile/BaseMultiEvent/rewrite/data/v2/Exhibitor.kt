/*
 * Immutable record of one exhibitor's booth, map, contact and profile details, returned as a list
 * by the expo plan endpoint, with an ApiAddress nested in Address.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.v2

data class Exhibitor(
    val LangId: Int,
    val BoothID: Int,
    val CompanyID: String,
    val Name: String,
    val ExhibitorName: String,
    val BoothLabel: String,
    val MapID: Int,
    val MapName: String,
    val BoothImage: String,
    val ContactName: String,
    val ContactTitle: String,
    val Address: ApiAddress,
    val Phone: String,
    val Fax: String,
    val Email: String,
    val Url: String,
    val Upgrade: Int,
    val Profile: String,
    val PrintProfile: String,
    val Brands: String
)

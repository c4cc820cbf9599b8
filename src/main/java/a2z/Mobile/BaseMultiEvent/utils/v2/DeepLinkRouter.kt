/*
 * Builds the Intent that opens a deep-link Uri. When the Uri's scheme matches the current event
 * and its host maps to a non-negative tab index, the Uri's query parameters become extras for
 * OverlayActivity. When the index is -2, the URL is handed to NavigationIntents.routeUrl. Every
 * other case opens OverlayActivity with fragment type 15 and a web view config for the full URL.
 */
package a2z.Mobile.BaseMultiEvent.utils.v2

import a2z.Mobile.BaseMultiEvent.A2zApplication
import a2z.Mobile.BaseMultiEvent.rewrite.other.WebviewFragment
import a2z.Mobile.BaseMultiEvent.utils.Inject
import a2z.Mobile.BaseMultiEvent.utils.NavigationIntents
import android.content.Intent
import android.net.Uri

class DeepLinkRouter {
    companion object {
        fun intentFor(uri: Uri): Intent {
            val fragmentType = getTabIndex(uri.host)
            var intent = Intent(A2zApplication.getAppContext(), OverlayActivity::class.java)

            // The scheme must equal "event" followed by the current event id, so event id 42 needs
            // the scheme "event42". A matching scheme with index -1 still falls through to the web
            // view branch.
            if (uri.scheme == "event${Inject.get().eventRepository.currentEvent.eventId}" &&
                fragmentType > -1
            ) {
                // Each query parameter is copied as a String extra under its own name, next to
                // key_fragment_type.
                val queryParams = uri.queryParameterNames.map { it to uri.getQueryParameter(it) }.toMap()
                intent.putExtra("key_fragment_type", fragmentType)
                queryParams.forEach {
                    intent.putExtra(it.key, it.value)
                }
                if (fragmentType == 0) {
                    intent.putExtra(
                        "key_appbar_scrollable",
                        false
                    )
                }
            } else {

                // If routeUrl returns null, an empty Intent with no component is returned instead
                // of the overlay intent.
                intent = if (fragmentType == -2) {
                    NavigationIntents.routeUrl(uri.toString(), A2zApplication.getAppContext(), false, null) ?: Intent()
                } else {
                    // This branch covers any mismatched scheme and any index other than -2, and it
                    // enables JavaScript for the loaded URL.
                    intent.putExtra(
                        "key_fragment_type",
                        15
                    )
                        .putExtra(
                            "config",
                            WebviewFragment.Config(uri.toString(), enableJavascript = true)
                        )

                }
            }
            return intent
        }
    }
}

/*
 * Holds the peer-connect screen's login flag and web address, both defaulting to logged out with
 * no address.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.other

data class PeerConnectViewState(
        val isLoggedIn: Boolean = false,
        val peerConnectUrl: String? = null
)

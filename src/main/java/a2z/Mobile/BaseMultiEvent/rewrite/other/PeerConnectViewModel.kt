/*
 * Keeps peer connect screen state: it starts with only the login flag, and loadPeerConnect adds
 * the repository's peer connect URL, re-reading the login flag at the same time.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.other

import a2z.Mobile.BaseMultiEvent.utils.Inject
import a2z.Mobile.BaseMultiEvent.utils.v2.BaseViewModel
import a2z.Mobile.BaseMultiEvent.utils.v2.LiveDataNonNull
import a2z.Mobile.BaseMultiEvent.utils.v2.onComplete
import kotlinx.coroutines.Dispatchers

class PeerConnectViewModel: BaseViewModel() {

    val userRepository = Inject.instance.userRepository

    val peerConnectState = LiveDataNonNull(PeerConnectViewState(isLoggedIn = userRepository.getCurrentUser().isLoggedIn()))

    fun loadPeerConnect() {
        userRepository.getPeerConnectUrl().onComplete(Dispatchers.Main) { url ->
            url ?: return@onComplete

            // Reached only with a non-null URL; a null one leaves the state unchanged.
            val currentState = peerConnectState.value
            val newState = currentState.copy(isLoggedIn = userRepository.getCurrentUser().isLoggedIn(), peerConnectUrl = url)

            // Equal states are not reassigned, so observers aren't re-notified with identical
            // data.
            if (currentState != newState)
                peerConnectState.value = newState
        }
    }
}

/*
 * Keeps leaderboard screen state: it starts with only the login flag, and loadLeaderboard adds the
 * repository's leaderboard URL, re-reading the login flag at the same time.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.other

import a2z.Mobile.BaseMultiEvent.utils.Inject
import a2z.Mobile.BaseMultiEvent.utils.v2.BaseViewModel
import a2z.Mobile.BaseMultiEvent.utils.v2.LiveDataNonNull
import a2z.Mobile.BaseMultiEvent.utils.v2.onComplete
import kotlinx.coroutines.Dispatchers

class LeaderboardViewModel : BaseViewModel() {

    val userRepository = Inject.instance.userRepository

    val leaderboardState = LiveDataNonNull(LeaderboardViewState(isLoggedIn =  userRepository.getCurrentUser().isLoggedIn()))

    fun loadLeaderboard() {

        userRepository.getLeaderboardUrl().onComplete(Dispatchers.Main) { url ->

            url ?: return@onComplete

            // Reached only with a non-null URL; a null one leaves the state unchanged.
            val currentState = leaderboardState.value
            val newState = currentState.copy(isLoggedIn = userRepository.getCurrentUser().isLoggedIn(), leaderboardUrl = url)

            // Equal states are not reassigned, so observers aren't re-notified with identical
            // data.
            if (currentState != newState)
                leaderboardState.value = newState
        }
    }

}

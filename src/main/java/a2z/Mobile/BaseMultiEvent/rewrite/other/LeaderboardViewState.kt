package a2z.Mobile.BaseMultiEvent.rewrite.other

/**
 * Defaults describe a logged-out user with no leaderboard URL yet.
 */
data class LeaderboardViewState(
        val isLoggedIn: Boolean = false,
        val leaderboardUrl: String? = null
)

/*
 * Runs one login attempt and reports its outcome through loginResult. The repository call is
 * chosen by login type and started at once as a deferred, then awaited in a coroutine on the main
 * dispatcher. A null result counts as success and any string counts as the error message to show.
 * On success it also sends an analytics event, which reads the current user from the repository
 * only after the login has finished.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.login.v2

import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsManager
import a2z.Mobile.BaseMultiEvent.rewrite.data.v2.UserRepository
import a2z.Mobile.BaseMultiEvent.utils.Inject
import a2z.Mobile.BaseMultiEvent.utils.v2.getErrorMessage
import a2z.Mobile.BaseMultiEvent.utils.v2.getMessage
import a2z.Mobile.BaseMultiEvent.utils.v2.getStringRes
import a2z.Mobile.Event2410.R

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class LoginViewModel : ViewModel() {
    private val repository: UserRepository = Inject.get().userRepository
    private val analytics: AnalyticsManager = Inject.get().a2zAnalytics

    /***
     * Result of the last login attempt: success flag and message
     */
    val loginResult = MutableLiveData<Pair<Boolean, String>>()


    /**
     * Each branch yields a deferred whose null result means success and whose string result is the
     * failure message. For "badgeId", input "A12" has no integer value and goes to the ecode call,
     * while "1042" goes to loginWithBadge(1042).
     */
    fun attemptLogin(inputOne: String, inputTwo: String, loginType: String) {
        val loginLogic = when {
            loginType == "memberid-password" -> repository.loginWithMemberId(inputOne, inputTwo)
            loginType == "email" -> repository.loginWithEmail(inputOne, inputTwo)
            loginType == "ecode" -> repository.loginWithEcode(inputOne)
            // The ecode here comes from the second input, not the first.
            loginType == "email-ecode" -> repository.loginWithEcode(inputTwo)
            loginType == "badgeId" -> {
                // Non-numeric badge ids are treated as ecodes
                if (inputOne.toIntOrNull() == null) repository.loginWithEcode(inputOne)
                else repository.loginWithBadge(inputOne.toInt())
            }
            else -> GlobalScope.async {
                // Unknown login types finish with this non-null string, so they always end as a
                // failure and never reach the repository.
                getStringRes(R.string.generic_network_error)
            }
        }

        GlobalScope.launch(Dispatchers.Main) {
            // A thrown exception becomes its error message string, so it takes the failure branch
            // like any other non-null result.
            val loginResponse = try { loginLogic.await() } catch (e: Exception) { getErrorMessage(e) }

            if (loginResponse == null) {
                val message =
                    getMessage(6123) + " " +
                            repository.getCurrentUser().getFullName() + "! " +
                            getMessage(6124)
                loginResult.postValue(Pair(true, message))

                // "memberid-password" and "email-ecode" fall through to the generic "Login"
                // action.
                val action = when (loginType) {
                    "email" -> "LoginUsingEmailPassword"
                    "badgeId", "ecode" -> "LoginUsingBadgeEcode"
                    else -> "Login"

                }

                // Sent only after a successful login; the value is the contact id of the user the
                // repository now holds.
                analytics.trackEvent(
                    AnalyticsEvent2.newBuilder()
                        .setActivity(action)
                        .setCategory("UserLogin")
                        .setCurrentPage("UserLogin")
                        .setValue(repository.getCurrentUser().contactId.toString())
                        .setReferrer("")
                        .build()
                )

            } else {
                loginResult.postValue(Pair(false, loginResponse))
            }
        }
    }

}

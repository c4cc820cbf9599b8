package a2z.Mobile.BaseMultiEvent.rewrite.login.v2

import a2z.Mobile.BaseMultiEvent.rewrite.data.v2.UserRepository
import a2z.Mobile.BaseMultiEvent.utils.Inject

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber

class LoggedInViewModel : ViewModel() {
    private val repository: UserRepository = Inject.get().userRepository

    /***
     * Full name of the logged-in contact
     */
    val contactName = MutableLiveData<String>()

    /***
     * Result of the last logout: true once the user is logged out, false if it failed
     */
    val isLoggedOut = MutableLiveData<Boolean>()

    init {
        contactName.value = repository.getCurrentUser().getFullName()
    }

    fun logout() {
        GlobalScope.launch(Dispatchers.Main) {
            val loggedOut = try {
                repository.logout().await()
            } catch (e: Exception) {
                // the remote updates before logout failed; the user stays logged in
                Timber.e(e)
                false
            }
            isLoggedOut.postValue(loggedOut)
        }
    }
}

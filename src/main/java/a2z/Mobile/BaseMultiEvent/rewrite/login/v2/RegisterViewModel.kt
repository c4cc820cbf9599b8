/*
 * Creates an account and then signs in with the same credentials, reporting the result as text in
 * statusMessage. register calls addContact on the IO scheduler and handles the result on the main
 * thread. When the returned id is 1, it launches a main-thread coroutine that awaits
 * loginWithEmail. A login that returns no error sets "Success", and any failure sets text from
 * getErrorMessage.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.login.v2

import a2z.Mobile.BaseMultiEvent.rewrite.data.v2.UserRepository
import a2z.Mobile.BaseMultiEvent.utils.Inject
import a2z.Mobile.BaseMultiEvent.utils.v2.getErrorMessage
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import timber.log.Timber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RegisterViewModel : ViewModel() {

    /**
     * Used only for addContact; sign-in goes through userRepository.
     */
    private val contactRepository = Inject.getInstance().loginRepository
    private val userRepository: UserRepository = Inject.getInstance().userRepository

    data class RegisterRequest(
        val firstName: String,
        val lastName: String,
        val email: String,
        val password: String
    )

    /**
     * Written only on the main thread, holding either "Success" or an error string.
     */
    val statusMessage = MutableLiveData<String>()

    private val disposables = CompositeDisposable()

    /**
     * Clearing disposes the pending addContact subscription, so its callbacks no longer run once
     * the view model is gone.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    fun register(req: RegisterRequest) {
        disposables.add(
            contactRepository.addContact(req.firstName, req.lastName, req.email, req.password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ contactId ->
                    // The repository reports a newly created account with 1
                    if (contactId != 1) {
                        throw Exception("Failed to create account, have you already registered?")
                    } else {
                        // Dispatchers.Main lets statusMessage.value be assigned directly, and
                        // await suspends without blocking the thread.
                        GlobalScope.launch(Dispatchers.Main) {
                            try {
                                val error = userRepository.loginWithEmail(req.email, req.password).await()
                                // Rethrowing the returned error sends it to the same catch block
                                // as an exception from await, so both paths report the same way.
                                if (error != null) {
                                    throw Exception(error)
                                } else {
                                    statusMessage.value = "Success"
                                }
                            } catch (e: Exception) {
                                Timber.e(e)
                                statusMessage.value = getErrorMessage(e)
                            }
                        }
                    }
                }) { e ->
                    Timber.e(e)
                    // Handles errors from addContact itself, such as a network failure, by turning
                    // them into a status message.
                    statusMessage.value = getErrorMessage(e)
                }
        )
    }
}

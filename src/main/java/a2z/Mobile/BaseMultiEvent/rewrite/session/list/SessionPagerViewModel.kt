/*
 * Queries the session dates once when created, mapping rows off the main thread and publishing the
 * list through the sessions LiveData.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.session.list

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Session
import a2z.Mobile.BaseMultiEvent.utils.Inject
import a2z.Mobile.BaseMultiEvent.utils.v2.BaseViewModel
import android.arch.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException

/**
 * Loads the session days
 */
class SessionPagerViewModel @Throws(IOException::class) constructor() : BaseViewModel() {

  private val database = Inject.component().eventBriteQuery

  val sessions = MutableLiveData<List<SessionDateDisplay>>()

  init {
    loadSessions()
  }

  /**
   * Loads the session dates once and sets the result into [sessions]
   */
  private fun loadSessions() {
    // take(1) stops after the first emission, so later changes to the Session table are not
    // pushed; setValue is allowed here because observeOn moves delivery to the main thread.
    disposables.add(
        database.createQuery("Session", Session.factory.selectDates().statement)
            .mapToList(CursorSessionMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .take(1)
            .subscribe({ sessions.setValue(it) }, IgnoreErrorConsumer)
    )
  }
}

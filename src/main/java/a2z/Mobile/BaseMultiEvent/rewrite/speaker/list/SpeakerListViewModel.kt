/*
 * Loads the session speakers from the event data store on an IO thread and publishes them as
 * SpeakerListDisplay rows through the speakers LiveData. Loading starts in init, so the query runs
 * when the view model is first created. The query's builder list is flattened, each builder is
 * built into a speaker, and the speakers are collected back into one list. The subscription is
 * kept in disposables.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.speaker.list

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.SessionSpeaker
import a2z.Mobile.BaseMultiEvent.utils.Inject
import a2z.Mobile.BaseMultiEvent.utils.v2.BaseViewModel
import a2z.Mobile.BaseMultiEvent.utils.v2.ErrorLogging
import android.arch.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

class SpeakerListViewModel: BaseViewModel() {
	private val dataStore = Inject.cachedInstance.eventBriteQuery
	val speakers = MutableLiveData<List<SpeakerListDisplay>>()

	init {
		loadSpeakers()
	}

	private fun loadSpeakers() {
		// take(1) keeps only the first result of the query, so later emissions do not republish
		// the list.
		disposables.add(
				dataStore.createQuery( "SessionSpeaker", SessionSpeaker.factory.selectAll().statement )
						.mapToList( SessionSpeaker.cursorMapper )
						.take(1)
						.flatMapIterable( ListPassThrough )
						.map(SessionSpeakerConverter)
						.toList()
						.toObservable()
						.observeOn( AndroidSchedulers.mainThread() )
						.subscribeOn( Schedulers.io() )
						.subscribe( ::publishSpeakers, ErrorLogging.errorHandler )
		)
	}

	/** Maps each [SessionSpeaker] to a [SpeakerListDisplay] and publishes the result for display in the speaker list. */
	private fun publishSpeakers( speakerList: List<SessionSpeaker> ) {
		val displayItems = speakerList.map { speaker ->
			SpeakerListDisplay(
					speaker.speakerId ?: -1,
					formatName(speaker),
					speaker.title ?: "",
					speaker.company ?: "",
					speaker.imageName )
		}

		// setValue must run on the main thread, which observeOn provides for this subscriber.
		speakers.setValue( displayItems )
	}

	private fun formatName( speaker: SessionSpeaker ): String {
		// Non-blank parts are joined with single spaces and the trailing space is trimmed. For
		// example, prefix "Dr", first name "Ann", no last name and suffix "PhD" give "Dr Ann PhD".
		var name = ""

		if( !speaker.prefix.isNullOrBlank() ) name += "${speaker.prefix} "
		if( !speaker.firstName.isNullOrBlank() ) name += "${speaker.firstName} "
		if( !speaker.lastName.isNullOrBlank() ) name += "${speaker.lastName} "
		if( !speaker.suffix.isNullOrBlank() ) name += speaker.suffix

		return name.trim()
	}

	/** Passes each emitted list of builders through unchanged so it can be flattened. */
	private object ListPassThrough : Function<List<SessionSpeaker.Builder>, List<SessionSpeaker.Builder>> {
		override fun apply( it: List<SessionSpeaker.Builder> ) = it
	}

	/** Builds a [SessionSpeaker] from its builder. */
	private object SessionSpeakerConverter : Function<SessionSpeaker.Builder, SessionSpeaker> {
		override fun apply(it: SessionSpeaker.Builder) = it.build()
	}
}

/*
 * Shows the speaker list with a search box in the options menu and opens a profile when a row is
 * tapped. Speakers flow from SpeakerListViewModel's LiveData into the adapter once the view
 * exists. Typed queries reach the adapter's filter through a 500 ms debouncer. Creating the view
 * also sends load analytics.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.speaker.list

import a2z.Mobile.BaseMultiEvent.ResourceIds
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2
import a2z.Mobile.BaseMultiEvent.rewrite.speaker.detail.SpeakerProfileActivity
import a2z.Mobile.BaseMultiEvent.utils.Inject
import a2z.Mobile.BaseMultiEvent.utils.v2.Debounce
import a2z.Mobile.BaseMultiEvent.utils.v2.ItemClickListener
import a2z.Mobile.BaseMultiEvent.utils.v2.getArgument
import a2z.Mobile.BaseMultiEvent.utils.v2.observeChanges
import a2z.Mobile.Event2410.R
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

class SpeakerListFragment: Fragment(), ItemClickListener<SpeakerListDisplay>, SearchView.OnQueryTextListener {
	private lateinit var viewModel: SpeakerListViewModel
	private val analytics = Inject.cachedInstance.analyticsManager
	private val tracker = Inject.cachedInstance.googleAnalytics
	private val adapter = SpeakerListAdapter(this)
	private val searchDebouncer = Debounce( delayMillis = 500 )

	override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle? ): View? {
		// Getting the view model through ViewModelProviders keeps the same instance, and the
		// speakers it has already loaded, across configuration changes.
		viewModel = ViewModelProviders.of( this ).get( SpeakerListViewModel::class.java )
		// Without this flag the fragment's onCreateOptionsMenu is not called, so no search box
		// appears.
		setHasOptionsMenu(true)
		return inflater.inflate( R.layout.component_recycler_view, container, false )
	}

	override fun onViewCreated( view: View, savedInstanceState: Bundle? ) {
		view!!.findViewById<RecyclerView>( ResourceIds.id.recyclerView )
				.apply {
					layoutManager = LinearLayoutManager( activity )
					addItemDecoration( DividerItemDecoration( activity, DividerItemDecoration.VERTICAL ) )
					adapter = this@SpeakerListFragment.adapter
				}

		// Each list published by the view model replaces the adapter's items, observed for this
		// fragment's lifecycle.
		viewModel.speakers.observeChanges( this ) { adapter.setItems( it ) }

		analytics.trackEvent(
				AnalyticsEvent2.newBuilder()
						.setActivity("Load")
						.setCategory("SpeakerList")
						.setCurrentPage("Speaker List")
						.setReferrer( getArgument( "referrer" ) ?: "" )
						.build() )

		tracker.trackUiAction( "", "SPEAKER_LIST", "SpeakerList", 0, 0, 0, "" )
	}

	override fun onCreateOptionsMenu( menu: Menu?, inflater: MenuInflater? ) {
		super.onCreateOptionsMenu( menu, inflater )
		inflater?.inflate( R.menu.fragment_search_menu, menu )
		val searchView = menu?.findItem(R.id.action_search)?.actionView as SearchView
		searchView.setOnQueryTextListener( this )
	}

	/**
	 * Returning false leaves submit handling to the SearchView's default behaviour, since
	 * filtering already follows each text change.
	 */
	override fun onQueryTextSubmit( query: String? ) = false

	override fun onQueryTextChange( newText: String): Boolean {
		// The adapter update is handed to the debouncer created with a 500 ms delay, while the
		// change is reported as handled at once.
		searchDebouncer.execute {
			adapter.setSearchQuery( newText )
		}
		return true
	}

	override fun onItemClick(item: SpeakerListDisplay) {
		val intent = Intent( activity, SpeakerProfileActivity::class.java)
		// The profile screen receives the id under "speakerid". A speaker stored without an id
		// arrives as -1, the value set by the view model.
		intent.putExtra("speakerid", item.id)
		startActivity(intent)
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}
}

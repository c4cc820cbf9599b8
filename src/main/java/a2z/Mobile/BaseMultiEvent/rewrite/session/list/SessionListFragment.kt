package a2z.Mobile.BaseMultiEvent.rewrite.session.list

import a2z.Mobile.BaseMultiEvent.ResourceIds.ViewIds
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2
import a2z.Mobile.BaseMultiEvent.rewrite.planner.AppointmentDetailFragment
import a2z.Mobile.BaseMultiEvent.rewrite.session.detail.SessionDetailActivity
import a2z.Mobile.BaseMultiEvent.utils.Inject
import a2z.Mobile.BaseMultiEvent.utils.v2.Debounce
import a2z.Mobile.BaseMultiEvent.utils.v2.DividerDecoration
import a2z.Mobile.BaseMultiEvent.utils.v2.EmptyStateView
import a2z.Mobile.BaseMultiEvent.utils.v2.OverlayActivity
import a2z.Mobile.BaseMultiEvent.utils.v2.Throttler
import a2z.Mobile.BaseMultiEvent.utils.v2.getArgument
import a2z.Mobile.BaseMultiEvent.utils.v2.observeNonNull
import a2z.Mobile.BaseMultiEvent.utils.v2.showMessage
import a2z.Mobile.BaseMultiEvent.utils.v2.withArguments
import a2z.Mobile.Event2410.R
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

/**
 * Displays a list of sessions, grouped by parent session.
 *
 * The same screen shows the sessions of one day (embedded in the date pager), of one track, the
 * result of a keyword search, the interactive session search and the user's itinerary together
 * with their appointments (planner), as its [Config] says.
 */
class SessionListFragment : Fragment(), SessionListAdapter.OnSessionActionListener,
    SearchView.OnQueryTextListener {
    private lateinit var viewModel: SessionListViewModel
    private lateinit var sessionAdapter: SessionListAdapter
    private val analytics = Inject.get().a2zAnalytics
    private val clickThrottler = Throttler(1000)
    private val searchDebouncer = Debounce(500)

    /**
     * Returns the "config" argument, if it exists, otherwise returns a
     * default configuration.
     */
    private val config
        get() = getArgument<Config>("config") ?: Config()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Only the search screen has a menu; the day pages leave the menu to their pager.
        setHasOptionsMenu(config.isSearch)
        return inflater.inflate(R.layout.component_recycler_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val recyclerView = view.findViewById<RecyclerView>(ViewIds.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.addItemDecoration(DividerDecoration())
        sessionAdapter = SessionListAdapter(this).apply {
            this.placeholderView = EmptyStateView(
                activity,
                config.emptyStateTitle,
                config.emptyStateMessage,
                config.emptyStateImageIcon
            )
        }
        recyclerView.adapter = sessionAdapter
        recyclerView.itemAnimator = null

        // Get the session list view model and bind it to the session adapter.
        viewModel = ViewModelProviders.of(this).get(SessionListViewModel::class.java)
        viewModel.viewState.observeNonNull(this) {
            sessionAdapter.setExpandAll(it.expandChildrenByDefault)
            sessionAdapter.submitList(it.displayList)
        }
        viewModel.state.observe(this) {
            if (it is AlertEvent) {
                showMessage(this, it.message)
            }
        }

        val config = config
        if (config.trackId != null) {
            trackLoad("TrackID", config.trackId.toString())
        } else if (config.searchTitle != null) {
            trackLoad("Keyword", config.searchTitle)
        }
    }

    override fun onDestroyView() {
        viewModel.viewState.removeObservers(this)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume, so changes made on the detail screen show on return.
        viewModel.applyConfig(config)
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater?.inflate(R.menu.fragment_search_menu, menu)

        val searchView = menu?.findItem(R.id.action_search)?.actionView as SearchView
        searchView.isIconified = false
        searchView.setOnQueryTextListener(this)
    }

    override fun onSessionClick(item: SessionListDisplay) {
        clickThrottler.throttle {
            if (item.appointmentId != -1) {
                // 13: overlay screen for an appointment
                val intent = OverlayActivity.OverlayActivityBuilder(13).createIntent(activity!!)
                intent.putExtra("config", AppointmentDetailFragment.Config(apptId = item.appointmentId))
                startActivity(intent)
            } else if (item.sessionId != -1) {
                val intent = Intent(activity, SessionDetailActivity::class.java)
                intent.putExtra("sessionid", item.sessionId)
                startActivity(intent)
            }
        }
    }

    override fun onFavoriteClick(item: SessionListDisplay) {
        viewModel.toggleItinerary(item)
    }

    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    override fun onQueryTextChange(newText: String): Boolean {
        searchDebouncer.execute {
            viewModel.setSearchQuery(newText)
            analytics.trackEvent(
                AnalyticsEvent2.newBuilder().setActivity("Load").setCategory("SessionSearch")
                    .setCurrentPage(AnalyticsEvent2.appendQueryParam("SessionSearch", "Keyword", newText)).build()
            )
        }
        return true
    }

    private fun trackLoad(key: String, value: String) {
        analytics.trackEvent(
            AnalyticsEvent2.newBuilder().setActivity("Load")
                .setCategory("SessionList")
                .setCurrentPage(AnalyticsEvent2.appendQueryParam("SessionList", key, value))
                .setValue(value)
                .setReferrer(getArgument<String>("referrer") ?: "")
                .build()
        )
    }

    companion object {
        fun newInstance(config: Config): SessionListFragment = SessionListFragment().withArguments(config)
    }

    /**
     * Configuration used to modify the behavior of the session list.
     *
     * @property isSearch shows a search field; search results show their children expanded
     * @property showHeader inserts a date header above the sessions of each day
     * @property isAppointments shows only the itinerary, with the user's appointments
     * @property searchTitle loads the sessions matching this keyword
     * @property trackId loads the sessions of this track
     * @property parentSessionId loads the sessions of the day with this date id
     */
    data class Config(
        val isSearch: Boolean = false,
        val showHeader: Boolean = true,
        val isAppointments: Boolean = false,
        val searchTitle: String? = null,
        val trackId: Int? = null,
        val parentSessionId: Int? = null,
        val emptyStateTitle: String? = null,
        val emptyStateMessage: String? = null,
        val emptyStateImageIcon: String? = null
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.run {
                writeInt(if (isSearch) 1 else 0)
                writeInt(if (showHeader) 1 else 0)
                writeInt(if (isAppointments) 1 else 0)
                writeString(searchTitle)
                if (trackId != null) {
                    writeInt(1)
                    writeInt(trackId)
                } else {
                    writeInt(0)
                }
                if (parentSessionId != null) {
                    writeInt(1)
                    writeInt(parentSessionId)
                } else {
                    writeInt(0)
                }
                writeString(emptyStateTitle)
                writeString(emptyStateMessage)
                writeString(emptyStateImageIcon)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Config> = ConfigCreator()
        }

        class ConfigCreator : Parcelable.Creator<Config> {
            override fun createFromParcel(source: Parcel): Config {
                return Config(
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readInt() != 0,
                    source.readString(),
                    if (source.readInt() != 0) source.readInt() else null,
                    if (source.readInt() != 0) source.readInt() else null,
                    source.readString(),
                    source.readString(),
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<Config?> {
                return arrayOfNulls(size)
            }
        }
    }
}

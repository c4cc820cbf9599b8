/*
 * Lists the event's tracks from SessionTrackViewModel in a RecyclerView whose TrackAdapter reports
 * taps back to this fragment. The view model is fetched in onCreateView and observed in
 * onViewCreated, so that order must hold. A tapped track opens the overlay session list with a
 * Config carrying only that track's id. A load event is tracked each time the view is created.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.session.track

import a2z.Mobile.BaseMultiEvent.ResourceIds.ViewIds
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Track
import a2z.Mobile.BaseMultiEvent.rewrite.session.list.SessionListFragment
import a2z.Mobile.BaseMultiEvent.utils.Inject
import a2z.Mobile.BaseMultiEvent.utils.v2.BaseRecyclerAdapter
import a2z.Mobile.BaseMultiEvent.utils.v2.DividerDecoration
import a2z.Mobile.BaseMultiEvent.utils.v2.ItemClickListener
import a2z.Mobile.BaseMultiEvent.utils.v2.OverlayActivity
import a2z.Mobile.BaseMultiEvent.utils.v2.Throttler
import a2z.Mobile.BaseMultiEvent.utils.v2.getArgument
import a2z.Mobile.BaseMultiEvent.utils.v2.observeChanges
import a2z.Mobile.BaseMultiEvent.utils.v2.setVisible
import a2z.Mobile.Event2410.R
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/**
 * Lists the event's tracks. A track opens the list of its sessions.
 */
class SessionTrackFragment : Fragment(), ItemClickListener<Track> {
    private lateinit var viewModel: SessionTrackViewModel
    private val analytics = Inject.get().a2zAnalytics
    private val clickThrottler = Throttler(1000)
    /**
     * Created with the fragment rather than the view, and reattached to each new RecyclerView.
     */
    private val adapter = TrackAdapter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Fetched here so that it exists before onViewCreated observes it; being scoped to the
        // fragment, it keeps its tracks across configuration changes.
        viewModel = ViewModelProviders.of(this).get(SessionTrackViewModel::class.java)
        return inflater.inflate(R.layout.component_recycler_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(ViewIds.recyclerView).apply {
            layoutManager = LinearLayoutManager(activity)
            addItemDecoration(DividerDecoration())
            adapter = this@SessionTrackFragment.adapter
        }

        // Each list the view model posts replaces the adapter's rows.
        viewModel.tracks.observeChanges(this) { adapter.setItems(it) }

        // The referrer falls back to an empty string when the argument is absent.
        analytics.trackEvent(
            AnalyticsEvent2.newBuilder()
                .setActivity("Load")
                .setCategory("TrackList")
                .setCurrentPage("TrackList")
                .setReferrer(getArgument("referrer") ?: "")
                .build()
        )
    }

    override fun onItemClick(item: Track) {
        clickThrottler.throttle {
            // 6: the session list, here of one track
            val intent = OverlayActivity.OverlayActivityBuilder(6)
                .setTitle(item.title)
                .createIntent(activity!!)
            // With only trackId set, SessionListFragment loads that track's sessions and tracks
            // its load as "TrackID".
            intent.putExtra("config", SessionListFragment.Config(trackId = item.trackId))
            startActivity(intent)
        }
    }

    /** A row per track: its title, and its description under it. */
    class TrackAdapter(val listener: ItemClickListener<Track>) : BaseRecyclerAdapter<Track>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = TrackViewHolder(parent)

        inner class TrackViewHolder(parent: ViewGroup) : BaseViewHolder(android.R.layout.simple_list_item_2, parent) {
            override fun bind(item: Track) {
                itemView.findViewById<TextView>(android.R.id.text1).text = item.title
                itemView.findViewById<TextView>(android.R.id.text2).apply {
                    // Rows without a description show only the title line.
                    setVisible(!item.description.isNullOrBlank())
                    text = item.description
                }
                // The listener is set again on every bind, because holders are reused for other
                // tracks.
                itemView.setOnClickListener { listener.onItemClick(item) }
            }
        }
    }
}

/*
 * Shows the buzz list screen and sends its user actions on to BuzzListViewModel. onCreateView logs
 * a load event, gets the view model and inflates the layout. onViewCreated then connects the
 * recycler, the empty-state view, swipe-to-refresh and the viewState observer. Every state that
 * arrives stops the refresh spinner and is passed to the adapter. A tap marks the buzz read and
 * opens BuzzDetailActivity with a Buzz rebuilt from the row's fields.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.buzz.list

import a2z.Mobile.BaseMultiEvent.ResourceIds
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsManager
import a2z.Mobile.BaseMultiEvent.rewrite.buzz.detail.BuzzDetailActivity
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.Buzz
import a2z.Mobile.BaseMultiEvent.utils.Inject
import a2z.Mobile.BaseMultiEvent.utils.TextHelper
import a2z.Mobile.BaseMultiEvent.utils.v2.DividerDecoration
import a2z.Mobile.BaseMultiEvent.utils.v2.EmptyStateView
import a2z.Mobile.BaseMultiEvent.utils.v2.ItemClickListener
import a2z.Mobile.BaseMultiEvent.utils.v2.ViewUtils
import a2z.Mobile.BaseMultiEvent.utils.v2.getMessage
import a2z.Mobile.Event2410.R

import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class BuzzListFragment : Fragment(), ItemClickListener<BuzzListDisplay> {

    /**
     * The analytics manager is fetched from Inject when the fragment is constructed.
     */
    private val analytics: AnalyticsManager = Inject.get().a2zAnalytics

    /**
     * Assigned in onCreateView; onViewCreated, onResume and onItemClick depend on that having run
     * first.
     */
    lateinit var viewModel: BuzzListViewModel
    /**
     * The fragment passes itself as the click listener, so row taps arrive at onItemClick.
     */
    val adapter = BuzzListAdapter(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        analytics.trackEvent(AnalyticsEvent2.newBuilder()
                .setActivity("Load")
                .setCategory("BuzzList")
                .setCurrentPage("BuzzList")
                .build())

        // Scoped to this fragment, so the same view model is returned again if the view is
        // recreated, and the view model's init load does not run twice.
        viewModel = ViewModelProviders.of(this).get(BuzzListViewModel::class.java)

        return inflater.inflate(R.layout.fragment_buzz_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<RecyclerView>(ResourceIds.ViewIds.recyclerView).layoutManager = LinearLayoutManager(activity)
        view.findViewById<RecyclerView>(ResourceIds.ViewIds.recyclerView).addItemDecoration(DividerDecoration())
        view.findViewById<RecyclerView>(ResourceIds.ViewIds.recyclerView).adapter = adapter
        // The placeholder is built from three messages looked up by id, and the third is passed
        // through TextHelper.toFaIcon.
        adapter.placeholderView = EmptyStateView(
                activity,
                getMessage(6537),
                getMessage(6539),
                TextHelper.toFaIcon(getMessage(6538)))

        view.findViewById<SwipeRefreshLayout>(ResourceIds.ViewIds.swipeRefreshLayout).setOnRefreshListener {
            viewModel.refresh()
        }

        // The observer is tied to this fragment's lifecycle. It clears the spinner on every state,
        // including states that no swipe triggered.
        ViewUtils.observe(viewModel.viewState, this) { state ->
            this.view!!.findViewById<SwipeRefreshLayout>(ResourceIds.ViewIds.swipeRefreshLayout).isRefreshing = false
            adapter.submitList(state.displayItems)
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the first, so a new screen gets both the view
        // model's init load and this forced load.
        viewModel.refresh()
    }

    override fun onItemClick(item: BuzzListDisplay) {
        // Marking the buzz read first makes the view model republish the row as read before the
        // detail screen opens.
        viewModel.markBuzzRead(item.buzzId)
        val buzz = Buzz().apply {
            title = item.title
            message = item.message
            sender = item.sender
            messageId = item.buzzId
            // The time is wrapped as "/Date(millis)/"; for example, a time of 1000 becomes
            // "/Date(1000)/".
            dateScheduled = "/Date(${item.time})/"
        }
        startActivity(Intent(activity, BuzzDetailActivity::class.java)
                .putExtra(BuzzDetailActivity.EXTRA_BUZZ, buzz))
    }
}

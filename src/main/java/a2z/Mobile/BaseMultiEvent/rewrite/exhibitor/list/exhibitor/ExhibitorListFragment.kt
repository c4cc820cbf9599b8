/*
 * Shows booths in a RecyclerView fed by ExhibitorListViewModel, whose viewState sets both the
 * adapter's rows and whether visited checkboxes appear. What the list shows comes from a
 * parcelable Config argument, or a default Config when none is given. On every resume that config
 * is applied to the view model, along with a load event keyed by the first of product category,
 * subcategory or keyword that is set. Query text from the options-menu SearchView goes through a
 * Debounce before it reaches the view model and analytics, and item clicks pass through a
 * Throttler before they open the booth profile. The adapter calls back into this fragment for
 * star, visited and item clicks.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.list.exhibitor

import a2z.Mobile.BaseMultiEvent.ResourceIds.ViewIds
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.AnalyticsEvent2
import a2z.Mobile.BaseMultiEvent.rewrite.analytics.GoogleAnalyticsTracker
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.MessageManager
import a2z.Mobile.BaseMultiEvent.rewrite.exhibitor.detail.ExhibitorProfileActivity
import a2z.Mobile.BaseMultiEvent.utils.Inject
import a2z.Mobile.BaseMultiEvent.utils.v2.Debounce
import a2z.Mobile.BaseMultiEvent.utils.v2.DividerDecoration
import a2z.Mobile.BaseMultiEvent.utils.v2.EmptyStateView
import a2z.Mobile.BaseMultiEvent.utils.v2.Throttler
import a2z.Mobile.BaseMultiEvent.utils.v2.ViewUtils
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
 * Displays a list of booths for a user in the context of an event.
 *
 * This class is re-usable so that it can also be used to display booths in a collection, booths
 * that belong to a category, or booths that were the result of a search.
 */
class ExhibitorListFragment : Fragment(), ExhibitorListAdapter.Listener,
  SearchView.OnQueryTextListener {
  /**
   * Assigned in onViewCreated, and onResume and every adapter callback assume it has already been
   * set.
   */
  private lateinit var viewModel: ExhibitorListViewModel
  private lateinit var exhibitorAdapter: ExhibitorListAdapter
  private val analytics = Inject.get().a2zAnalytics
  private val eventTracker: GoogleAnalyticsTracker = Inject.get().googleAnalytics
  /**
   * The Throttler and Debounce each live as long as the fragment instance, so their timing carries
   * across view recreation.
   */
  private val clickThrottler = Throttler(1000)
  private val searchDebouncer = Debounce(500)

  /**
   * Returns the "config" argument, if it exists, otherwise returns a
   * default configuration.
   */
  private val config
    get() = ViewUtils.getArgument(this, "config") as Config? ?: Config()

  /**
   * setHasOptionsMenu(true) here can be switched off again by ExhibitorListTabFragment when
   * another tab is selected.
   */
  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View? {
    setHasOptionsMenu(true)
    return inflater.inflate(R.layout.component_recycler_view, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Set up the recycler view.
    view!!.findViewById<RecyclerView>(ViewIds.recyclerView).layoutManager =
      LinearLayoutManager(activity)
    view!!.findViewById<RecyclerView>(ViewIds.recyclerView)
      .addItemDecoration(DividerDecoration())
    exhibitorAdapter = ExhibitorListAdapter(this).apply {
      // Without a config argument, all three empty-state texts are null, because Config() defaults
      // every field to null.
      this.placeholderView = EmptyStateView(
        activity,
        config.emptyStateTitle,
        config.emptyStateMessage,
        config.emptyStateImageIconic
      )
    }
    view!!.findViewById<RecyclerView>(ViewIds.recyclerView).adapter = exhibitorAdapter
    // A null item animator turns off change animations, so rows refreshed by submitList redraw in
    // place.
    view!!.findViewById<RecyclerView>(ViewIds.recyclerView).itemAnimator = null

    // Get the booth list view model and bind it to the booth adapter.
    viewModel = ViewModelProviders.of(this).get(ExhibitorListViewModel::class.java)
    // Each emitted state replaces the list and also sets checkbox visibility before the list is
    // submitted.
    ViewUtils.observe(viewModel.viewState, this) {
      exhibitorAdapter.checkboxesVisible = it.displayVisitedButton
      exhibitorAdapter.submitList(it.displayList)
    }
  }

  override fun onResume() {
    super.onResume()

    // The getter rereads the argument on each access, so it is read once here and the checks below
    // all see one instance.
    var config = config

    viewModel.applyConfig(config)

    // Only the first field that is set gets tracked; for example, prodCatId=5 with keyword "x"
    // sends only prodcatid=5, and a config with none of the three set sends no load event.
    if (config.prodCatId != null) {
      trackLoad("prodcatid", config.prodCatId.toString())
    } else if (config.subProdCatId != null) {
      trackLoad("subprodcatid", config.subProdCatId.toString())
    } else if (config.keyword != null) {
      trackLoad("keyword", config.keyword)
    }
  }

  override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
    super.onCreateOptionsMenu(menu, inflater)
    inflater?.inflate(R.menu.fragment_search_menu, menu)

    // The menu layout must give action_search a SearchView action view, or this cast throws.
    val searchView = menu?.findItem(R.id.action_search)?.actionView as SearchView
    searchView.queryHint = MessageManager.getInstance(context).getMessage(6243)
    searchView.setOnQueryTextListener(this)
  }

  override fun onStarClicked(item: ExhibitorListDisplay) {
    viewModel.toggleFavorite(item.boothId)

    // Notify analytics.
    val activityMessage = if (!item.isFavorite) "AddToExpoPlan" else "RemoveFromExpoPlan"
    analytics.trackEvent(AnalyticsEvent2.newBuilder().setActivity(activityMessage)
      .setCategory("ExhibitorList")
      .setCurrentPage(AnalyticsEvent2.appendQueryParam("ExhibitorList", "BoothID", item.boothId))
      .setValue(item.boothId.toString())
      .build())
  }

  override fun onItemClicked(item: ExhibitorListDisplay) {
    clickThrottler.throttle {
      val intent = Intent(activity, ExhibitorProfileActivity::class.java)
      intent.putExtra("boothid", item.boothId)
      startActivity(intent)
    }
  }

  override fun onVisitedChanged(item: ExhibitorListDisplay) {
    viewModel.toggleVisited(item.boothId)
  }

  /**
   * Returning false leaves submission to the SearchView's default handling, since filtering
   * already happens on every text change.
   */
  override fun onQueryTextSubmit(newText: String?): Boolean {
    return false
  }

  override fun onQueryTextChange(newText: String): Boolean {
    // The view model update and both analytics events are passed to the debouncer together, so
    // they always run as one unit.
    searchDebouncer.execute {
      viewModel.setSearchText(newText)
      analytics.trackEvent(
        AnalyticsEvent2.newBuilder().setActivity("Load").setCategory("ExhibitorSearch")
          .setCurrentPage(AnalyticsEvent2.appendQueryParam("ExhibitorSearch", "Keyword", newText)).build()
      )
      eventTracker.trackUiAction(
        newText,
        "EXHIBITOR_SEARCH",
        "ExhibitorList",
        0,
        0,
        0,
        "ExhibitorList"
      )
    }
    // Returning true marks the change as handled.
    return true
  }

  private fun trackLoad(key: String?, value: String?) {
    val eventBuilder = AnalyticsEvent2.newBuilder().setActivity("Load")
    // With no arguments at all no referrer is set, and with arguments that lack "referrer" an
    // empty referrer is set.
    val arguments = arguments
    if (arguments != null) {
      if (arguments.containsKey("referrer")) {
        eventBuilder.setReferrer(arguments.getString("referrer"))
      } else {
        eventBuilder.setReferrer("")
      }
    }

    // A null key or value becomes an empty string in the page query, while setValue receives the
    // value unchanged.
    eventBuilder.setCategory("ExhibitorList")
      .setCurrentPage(AnalyticsEvent2.appendQueryParam("ExhibitorList", key ?: "", value ?: ""))
      .setValue(value)
      .build()

    analytics.trackEvent(eventBuilder.build())
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  /**
   * Configuration used to modify the behavior of the booth list.
   */
  data class Config(
    val prodCatId: Int? = null,
    val subProdCatId: Int? = null,
    val favoritesOnly: Boolean = false,
    val keyword: String? = null,
    val emptyStateMessage: String? = null,
    val emptyStateTitle: String? = null,
    val emptyStateImageIconic: String? = null
  ) : Parcelable {

    override fun describeContents(): Int {
      return 0
    }

    /**
     * Each nullable Int is written as a 1/0 presence flag, followed by the value only when
     * present; for example, prodCatId=7 and subProdCatId=null write 1, 7, 0. The boolean then goes
     * as 1/0 and the four strings follow in order, and createFromParcel must read them back in
     * exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.run {
        if (prodCatId != null) {
          writeInt(1)
          writeInt(prodCatId)
        } else {
          writeInt(0)
        }
        if (subProdCatId != null) {
          writeInt(1)
          writeInt(subProdCatId)
        } else {
          writeInt(0)
        }
        writeInt(if (favoritesOnly) 1 else 0)
        writeString(keyword)
        writeString(emptyStateMessage)
        writeString(emptyStateTitle)
        writeString(emptyStateImageIconic)
      }
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<Config> = ConfigCreator()
    }

    class ConfigCreator : Parcelable.Creator<Config> {
      override fun createFromParcel(source: Parcel): Config {
        // Kotlin evaluates arguments left to right, so each flag is read before its value; for
        // example, the stream 1, 7, 0 rebuilds prodCatId=7 and subProdCatId=null.
        return Config(
          if (source.readInt() != 0) source.readInt() else null,
          if (source.readInt() != 0) source.readInt() else null,
          source.readInt() != 0,
          source.readString(),
          source.readString(),
          source.readString(),
          source.readString()
        )
      }

      /**
       * Returns an array of the requested size with every slot null.
       */
      override fun newArray(size: Int): Array<Config?> {
        return arrayOfNulls(size)
      }
    }
  }
}

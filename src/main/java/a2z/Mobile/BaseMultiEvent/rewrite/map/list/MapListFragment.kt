/*
 * Lists the event's maps and opens the chosen one in MapActivity. The view model loads the maps,
 * each emission replaces the adapter's items, and the fragment acts as the adapter's click
 * listener. When exactly one map is loaded it opens automatically, and a flag limits this to once
 * per fragment instance. Every open, whether by tap or automatic, sends an analytics UI action
 * with the map id.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.map.list

import a2z.Mobile.BaseMultiEvent.rewrite.map.detail.MapActivity
import a2z.Mobile.BaseMultiEvent.utils.Inject
import a2z.Mobile.BaseMultiEvent.utils.v2.ItemClickListener
import a2z.Mobile.BaseMultiEvent.utils.v2.observeNonNull
import a2z.Mobile.Event2410.R
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlinx.android.synthetic.main.component_recycler_view.*

class MapListFragment : Fragment(), ItemClickListener<MapListDisplay> {

    private lateinit var viewModel: MapListViewModel

    private val analytics = Inject.getInstance().googleAnalytics
    private val adapter = MapListAdapter(this)
    // Lives on the fragment instance rather than the view, so coming back to a recreated list view
    // does not reopen the single map; it is not saved in instance state.
    private var singleMapOpened = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to the fragment, so view recreations get the same view model and its loaded list.
        viewModel = ViewModelProviders.of(this).get(MapListViewModel::class.java)

        return inflater.inflate(R.layout.component_recycler_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.addItemDecoration(
            DividerItemDecoration(activity, DividerItemDecoration.VERTICAL)
        )

        // The observer's owner is the fragment, not its view, so without this each onViewCreated
        // would add one more observer.
        viewModel.maps.removeObservers(this)
        viewModel.maps.observeNonNull(this) { maps ->
            adapter.setItems(maps)
            // A single map opens directly
            if (maps.size == 1 && !singleMapOpened) {
                singleMapOpened = true
                onItemClick(maps[0])
            }
        }
    }


    override fun onItemClick(item: MapListDisplay) {
        // For map id 7 the label is "MapId=7".
        analytics.trackUiAction("MapId=${item.id}", "FLOORPLAN", "MapList", 0, 0, 0, "MapList")

        val intent = Intent(activity, MapActivity::class.java)
        intent.putExtra("mapid", item.id)
        startActivity(intent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

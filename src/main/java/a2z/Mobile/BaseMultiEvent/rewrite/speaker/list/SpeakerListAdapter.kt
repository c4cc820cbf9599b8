/*
 * Binds SpeakerListDisplay items into speaker rows and filters them by a search string. The
 * predicate set in init reads searchQuery each time it runs, so setSearchQuery stores the text
 * before calling applyFilter. Rows show a photo or a person icon, hide blank fields and forward
 * taps to the listener.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.speaker.list

import a2z.Mobile.BaseMultiEvent.ResourceIds
import a2z.Mobile.BaseMultiEvent.utils.Inject
import a2z.Mobile.BaseMultiEvent.utils.v2.BaseRecyclerAdapter
import a2z.Mobile.BaseMultiEvent.utils.v2.ImageRequests
import a2z.Mobile.BaseMultiEvent.utils.v2.ItemClickListener
import a2z.Mobile.BaseMultiEvent.utils.v2.getPixelDimension
import a2z.Mobile.BaseMultiEvent.utils.v2.setVisible
import a2z.Mobile.Event2410.R
import android.support.v7.widget.AppCompatImageView
import android.view.ViewGroup
import android.widget.TextView
import com.mikepenz.fontawesome_typeface_library.FontAwesome
import com.mikepenz.iconics.IconicsDrawable

class SpeakerListAdapter(val listener: ItemClickListener<SpeakerListDisplay>): BaseRecyclerAdapter<SpeakerListDisplay>() {
	private val context = Inject.cachedInstance.appContext
	/**
	 * Edge length in pixels of the square that speaker photos are resized to.
	 */
	private val imageSize = getPixelDimension(R.dimen.dp_48)
	private val placeholder = IconicsDrawable( context ).icon( FontAwesome.Icon.faw_user ).colorRes( R.color.pink_swan )
	private var searchQuery: String = ""

	init {
		// A blank query keeps every item. Otherwise matches checks name, title and company, so
		// "smith" keeps a row whose company is "Smith & Co".
		setFilter { item -> searchQuery.isBlank() || item.matches(searchQuery) }
	}
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SpeakerViewHolder(parent)

	fun setSearchQuery( newText: String ) {
		searchQuery = newText
		applyFilter()
	}

	inner class SpeakerViewHolder(private val parent: ViewGroup): BaseViewHolder( layoutRes = R.layout.list_item_speaker, parent = parent ) {
		override fun bind(item: SpeakerListDisplay) {
			// Without an image URL the placeholder icon is shown directly
			val imageUrl = item.imgUrl
			if( imageUrl.isNullOrBlank() ) {
				itemView.findViewById<AppCompatImageView>( ResourceIds.id.speakerImage ).setImageDrawable( placeholder )
			} else {
				// Photos are fitted inside the square without cropping, and the shared icon covers
				// both loading and failed requests.
				ImageRequests.loadResized( imageUrl, imageSize, imageSize )
						.resize( imageSize, imageSize )
						.centerInside()
						.placeholder( placeholder )
						.error( placeholder )
						.into( itemView.findViewById<AppCompatImageView>( ResourceIds.id.speakerImage ) )
			}

			itemView.findViewById<TextView>( ResourceIds.id.speakerName )
					.apply {
						// A blank field hides its view, so an empty title or company leaves no gap
						// in the row.
						setVisible( item.name.isNotBlank() )
						text = item.name
					}

			itemView.findViewById<TextView>( ResourceIds.id.speakerTitle )
					.apply {
						setVisible( item.title.isNotBlank() )
						text = item.title
					}

			itemView.findViewById<TextView>( ResourceIds.id.speakerCompany )
					.apply {
						setVisible( item.company.isNotBlank() )
						text = item.company
					}

			itemView.setOnClickListener {
				// The item is looked up by the holder's position at tap time rather than captured
				// during bind.
				listener.onItemClick( getItem( adapterPosition )!! )
			}
		}
	}
}

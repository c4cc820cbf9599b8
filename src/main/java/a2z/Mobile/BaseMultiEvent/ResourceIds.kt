/*
 * Copies selected resource ids from the app's R class into constants, grouped in nested objects.
 * ViewIds and id hold view ids, and styleable holds an attribute array. A name may appear in more
 * than one group with the same value, as recyclerView does in both ViewIds and id.
 */
package a2z.Mobile.BaseMultiEvent

import a2z.Mobile.Event2410.R

/** Names for the app's resource ids, as the views and adapters refer to them. */
object ResourceIds {

    /**
     * const val compiles only because the R.id fields of the app module are compile-time int
     * constants, and each use of these names is inlined as the plain id value.
     */
    object ViewIds {
        const val apptIcon = R.id.apptIcon
        const val apptTime = R.id.apptTime
        const val apptTitle = R.id.apptTitle
        const val btnImg = R.id.btnImg
        const val btnText = R.id.btnText
        const val childExpanderBtn = R.id.childExpanderBtn
        const val childHolder = R.id.childHolder
        const val collapseIcon = R.id.collapseIcon
        const val company = R.id.company
        const val contactName = R.id.contactName
        const val date = R.id.date
        const val dateInput = R.id.dateInput
        const val dateLabel = R.id.dateLabel
        const val endTime = R.id.endTime
        const val fab = R.id.fab
        const val favoriteBtn = R.id.favoriteBtn
        const val itemText = R.id.itemText
        const val location = R.id.location
        const val loggedInLabel = R.id.loggedInLabel
        const val logoutBtn = R.id.logoutBtn
        const val noteInput = R.id.noteInput
        const val noteText = R.id.noteText
        const val parentClickHandler = R.id.parentClickHandler
        const val productBooth = R.id.productBooth
        const val productCompany = R.id.productCompany
        const val productImage = R.id.productImage
        const val productTitle = R.id.productTitle
        const val progressBar = R.id.progressBar
        const val recyclerView = R.id.recyclerView
        const val registeredIcon = R.id.registeredIcon
        const val sourceLabel = R.id.sourceLabel
        const val startTime = R.id.startTime
        const val subTitleText = R.id.subTitleText
        const val swipeRefreshLayout = R.id.swipeRefreshLayout
        const val tabLayout = R.id.tabLayout
        const val tertiaryText = R.id.tertiaryText
        const val title = R.id.title
        const val titleInput = R.id.titleInput
        const val titleText = R.id.titleText
        const val toolbar = R.id.toolbar
        const val viewPager = R.id.viewPager
        const val webView = R.id.webView
    }

    /**
     * Its members keep the names of the matching R.id fields, so code written with those names
     * reads the same here.
     */
    object id {
        const val recyclerView = R.id.recyclerView
        const val speakerCompany = R.id.speakerCompany
        const val speakerImage = R.id.speakerImage
        const val speakerName = R.id.speakerName
        const val speakerTitle = R.id.speakerTitle
    }

    object styleable {
        @JvmField
        val TextInputComponent: IntArray = R.styleable.TextInputComponent
    }
}

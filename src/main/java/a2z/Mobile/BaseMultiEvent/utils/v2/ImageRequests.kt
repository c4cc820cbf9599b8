/*
 * Wraps the injected Picasso instance so that every non-null URL passes through
 * ImageRequestValidator before the load request is created.
 */
package a2z.Mobile.BaseMultiEvent.utils.v2

import a2z.Mobile.BaseMultiEvent.utils.Inject
import com.squareup.picasso.RequestCreator

class ImageRequests {
    companion object {
        private val picasso = Inject.get().picasso

        @JvmStatic
        fun load(url: String?): RequestCreator = loadResized(url, 0, 0)

        @JvmStatic
        fun loadResized(url: String?, width: Int, height: Int): RequestCreator {
            // A null URL skips validation and goes straight to picasso.load.
            if (url != null) {
                ImageRequestValidator.validate(url, width, height)
            }
            return picasso.load(url)
        }
    }
}

package a2z.Mobile.BaseMultiEvent.utils.v2

object ImageRequestValidator {

    /** Logs image requests that cannot give a picture: a blank url or a negative target size. */
    @JvmStatic
    fun validate(url: String, width: Int, height: Int) {
        if (url.isBlank()) {
            timber.log.Timber.w("Image request without url")
        }
        if (width < 0 || height < 0) {
            timber.log.Timber.w("Image request %s with size %dx%d", url, width, height)
        }
    }
}

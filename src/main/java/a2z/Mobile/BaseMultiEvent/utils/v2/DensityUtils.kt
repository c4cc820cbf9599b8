/*
 * Converts dp to pixels with integer math, scaling by densityDpi over the 160 dpi baseline, so 10
 * dp at 480 dpi gives 30 px.
 */
package a2z.Mobile.BaseMultiEvent.utils.v2

import a2z.Mobile.BaseMultiEvent.utils.Inject
import android.util.DisplayMetrics

class DensityUtils {
    companion object {
        @JvmStatic
        fun dpToPx(dp: Int) = dp *
                Inject.get().appContext.resources.displayMetrics.densityDpi /
                        DisplayMetrics.DENSITY_DEFAULT
    }
}

/*
 * Lets a screen component consume a back press, where returning true means the press was handled.
 */
package a2z.Mobile.BaseMultiEvent.utils.v2

interface BackPressHandler {
    fun handleBackPress(): Boolean
}

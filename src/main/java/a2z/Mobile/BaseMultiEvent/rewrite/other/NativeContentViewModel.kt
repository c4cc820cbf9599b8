/*
 * Builds the HTML for a public menu: it queries the PublicMenu row by id on an IO thread, inserts
 * its text into the template.html asset, and publishes the result as ViewState.html on the main
 * thread.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.other

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.PublicMenu
import a2z.Mobile.BaseMultiEvent.utils.Inject
import a2z.Mobile.BaseMultiEvent.utils.v2.BaseViewModel
import a2z.Mobile.BaseMultiEvent.utils.v2.LiveDataNonNull
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.BufferedReader
import java.io.InputStreamReader

class NativeContentViewModel : BaseViewModel() {

    private val briteQuery = Inject.instance.eventBriteQuery
    private val context = Inject.instance.context
    val viewState = LiveDataNonNull(ViewState())

    data class ViewState(val html: String? = null)


    fun loadPublicMenu(menuId: Int) {
        val query = PublicMenu.factory.selectById(menuId)

        briteQuery.createQuery("PublicMenu", query.statement, *query.args)
                .mapToOneOrDefault(PublicMenu.cursorMapper, PublicMenu.builder().build())
                .take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { menus ->
                    val template = loadTemplate()

                    // Insert the menu content into the HTML template
                    val html = template.replace("<!--actual_content_goes_here-->", menus.menuText ?: "")


                    // A null menuText inserts an empty string, so the template is shown without
                    // content.
                    viewState.value = viewState.value.copy(html = html)
                }
    }

    /**
     * Reads the whole template.html asset as UTF-8 text on each call.
     */
    private fun loadTemplate(): String {
        val stream = context.assets.open("template.html")
        val buffer = BufferedReader(InputStreamReader(stream, "UTF-8"))
        val html = buffer.readText()
        buffer.close()
        return html
    }
}

/*
 * Loads either all products or the products of one type from the event database and turns each
 * into a ProductListItem. It publishes the name-sorted list through productList. Each load runs
 * its query on the IO scheduler and delivers the result on the main thread. Errors are dropped, so
 * a failed load leaves the previous list in place. Subscriptions are collected and cleared along
 * with the view model.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.product.list.v2

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Product
import a2z.Mobile.BaseMultiEvent.utils.Inject
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers

class ProductListViewModel : ViewModel() {

    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private val repository: com.squareup.sqlbrite2.BriteDatabase = Inject.getContainer().eventBriteQuery

    private val products = MutableLiveData<List<ProductListItem>>()
    val productList: MutableLiveData<List<ProductListItem>> get() = products

    fun loadAllProducts() {

        // take(1) ends the subscription after the first result, so later changes to the Product
        // table do not refresh the list.
        disposables.add(repository.createQuery("Product", Product.factory.selectAll().statement)
                .mapToList(Product.cursorMapper)
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(this::buildSortedItems, ProductListErrorIgnorer))

    }

    fun loadProductsByType(type: Int) {
        val selector = Product.factory.selectByType(type)

        // Same pipeline as loadAllProducts; only the statement and its spread bind arguments
        // differ.
        disposables.add(repository.createQuery("Product", selector.statement, *selector.args)
                .mapToList(Product.cursorMapper)
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(this::buildSortedItems, ProductByTypeErrorIgnorer))

    }

    private fun buildSortedItems(items: List<Product>) {

        val list = mutableListOf<ProductListItem>()

        items.forEach { product ->
            val imgUrl: String? = if (!product.logoUrl.isNullOrBlank()) {
                product.logoUrl
            } else if (!product.websiteUrl.isNullOrBlank()) {
                product.websiteUrl
            } else {
                null
            }

            // Null name, exhibitor or booth become empty strings. Name and keywords are joined
            // without a separator, e.g. "Pen" + "ink" gives "Penink", so filter "nin" matches
            // across the join.
            val sortable = ProductListItem(productId = product.productId,
                    productName = product.productName ?: "",
                    companyName = product.exhibitorName ?: "",
                    boothLabel = product.boothNumber ?: "",
                    imageUrl = imgUrl,
                    keywordSearchText = (product.productName ?: "") + (product.keywords ?: ""))

            list.add(sortable)
        }

        // The list is sorted by case-insensitive name before publishing; setValue needs the main
        // thread, which observeOn provides.
        products.setValue(list.sortedWith(NameComparator()))

    }

    override fun onCleared() {
        // Disposing pending queries stops results from arriving after the view model is gone.
        disposables.clear()
        super.onCleared()
    }

}

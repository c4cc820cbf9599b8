/*
 * Reads product-type summaries once when created and publishes them as ProductTypeItem values
 * through productTypes. The query's result list is flattened into single builders, each is built
 * into a ProductType, and all are collected back into one list. That list is delivered on the main
 * thread. Errors are dropped, and the subscription is cleared with the view model.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.product.list.v2

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ProductType
import a2z.Mobile.BaseMultiEvent.utils.Inject
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.MutableLiveData
import io.reactivex.android.schedulers.AndroidSchedulers

class ProductTypeListViewModel : ViewModel() {

    private val disposables = io.reactivex.disposables.CompositeDisposable()
    private val repository: com.squareup.sqlbrite2.BriteDatabase = Inject.getContainer().eventBriteQuery

    private val types = MutableLiveData<List<ProductTypeItem>>()
    val productTypes: MutableLiveData<List<ProductTypeItem>> get() = types

    init {
        loadTypes()
    }

    private fun loadTypes() {
        // take(1) must come before toList: toList waits for the stream to complete, and a live
        // query alone keeps emitting and never completes.
        disposables.add(repository.createQuery("ProductType", ProductType.factory.selectSummaries().statement)
                .mapToList(ProductType.cursorMapper)
                .take(1)
                .flatMapIterable(IdentityListMapper)
                .map(ProductTypeExtractor)
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(this::buildTypeItems, ProductTypeErrorIgnorer))
    }

    private fun buildTypeItems(items: List<ProductType>) {
        val list = mutableListOf<ProductTypeItem>()

        // A missing id becomes -1 and a missing name an empty string.
        items.forEach { type ->
            val item = ProductTypeItem(id = type.productTypeId ?: -1,
                    name = type.productTypeName ?: "")
            list.add(item)
        }

        types.setValue(list)
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

}

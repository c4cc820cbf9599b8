package a2z.Mobile.BaseMultiEvent.rewrite.product.list.v2

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Product
import a2z.Mobile.BaseMultiEvent.utils.Inject
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.m
import io.reactivex.android.schedulers.AndroidSchedulers

class ProductListViewModel : ViewModel() {

    private val disposables = io.reactivex.b.a_2()
    private val repository: com.squareup.b.b_2 = Inject.getContainer().eventBriteQuery

    private val products = m<List<ProductListItem>>()
    val productList: m<List<ProductListItem>> get() = products

    fun loadAllProducts() {

        disposables.a(repository.a("Product", Product.Selector.allWhere().a)
                .b(Product.MAPPER)
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.h.a_2.b())
                .subscribe(this::buildSortedItems, ProductListErrorIgnorer))

    }

    fun loadProductsByType(type: Int) {
        val selector = Product.Selector.byType(type)

        disposables.a(repository.a("Product", selector.a, *selector.b)
                .b(Product.MAPPER)
                .take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.h.a_2.b())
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

            val sortable = ProductListItem(productId = product.productId,
                    productName = product.productName ?: "",
                    companyName = product.companyName ?: "",
                    boothLabel = product.boothNum ?: "",
                    imageUrl = imgUrl,
                    keywordSearchText = product.productName + product.keywords)

            list.add(sortable)
        }

        products.a(list.sortedWith(NameComparator()))

    }

}

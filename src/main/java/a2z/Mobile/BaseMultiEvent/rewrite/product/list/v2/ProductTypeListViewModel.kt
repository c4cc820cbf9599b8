package a2z.Mobile.BaseMultiEvent.rewrite.product.list.v2

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ProductType
import a2z.Mobile.BaseMultiEvent.utils.Inject
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.m
import io.reactivex.android.schedulers.AndroidSchedulers

class ProductTypeListViewModel : ViewModel() {

    private val disposables = io.reactivex.b.a_2()
    private val repository: com.squareup.b.b_2 = Inject.getContainer().eventBriteQuery

    private val types = m<List<ProductTypeItem>>()
    val productTypes: m<List<ProductTypeItem>> get() = types

    init {
        loadTypes()
    }

    private fun loadTypes() {
        disposables.a(repository.a("ProductType", ProductType.Selector.allWhere().a)
                .b(ProductType.BUILDER)
                .take(1)
                .flatMapIterable(IdentityListMapper)
                .map(ProductTypeExtractor)
                .toList()
                .a(AndroidSchedulers.mainThread())
                .b(io.reactivex.h.a_2.b())
                .a(this::buildTypeItems, ProductTypeErrorIgnorer))
    }

    private fun buildTypeItems(items: List<ProductType>) {
        val list = mutableListOf<ProductTypeItem>()

        items.forEach { type ->
            val item = ProductTypeItem(id = type.productTypeId ?: -1,
                    name = type.typeName ?: "")
            list.add(item)
        }

        types.a(list)
    }

}

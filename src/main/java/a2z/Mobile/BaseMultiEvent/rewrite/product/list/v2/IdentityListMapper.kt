/*
 * Passes a list of product-type builders through unchanged, so it can act as the flatMapIterable
 * mapper that splits one emitted list into its elements.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.product.list.v2

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ProductType
import io.reactivex.functions.Function

object IdentityListMapper : Function<List<ProductType.Builder>, List<ProductType.Builder>> {
    override fun apply(list: List<ProductType.Builder>): List<ProductType.Builder> {
        return identity(list)
    }

    fun identity(items: List<ProductType.Builder>): List<ProductType.Builder> {
        return items
    }
}

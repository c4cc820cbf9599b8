/*
 * Builds a ProductType from its builder; ProductTypeListViewModel maps each flattened builder
 * through it before collecting the results back into a list.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.product.list.v2

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ProductType
import io.reactivex.functions.Function

object ProductTypeExtractor : Function<ProductType.Builder, ProductType> {
    override fun apply(builder: ProductType.Builder): ProductType {
        return unwrap(builder)
    }

    fun unwrap(builder: ProductType.Builder): ProductType {
        return builder.build()
    }
}

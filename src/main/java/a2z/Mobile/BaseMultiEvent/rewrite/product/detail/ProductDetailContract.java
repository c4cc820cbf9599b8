/*
 * Pairs the product detail view with its expo-plan presenter: the presenter pushes the product,
 * booth, type text and localized message ids to the view, and receives favourite toggles.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.product.detail;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.Presenter;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.View2;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Booth;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Product;

public interface ProductDetailContract {

    interface ProductDetailView extends View2 {
        void showProduct(Product product, Booth booth, String productType);
        void showMessage(int message);

        void showBoothStatus(Booth booth);
    }

    interface ExpoPlanPresenter extends Presenter<ProductDetailView> {
        /**
         * checked is the requested favourite state for the booth.
         */
        void updateExpoPlan(Booth booth, boolean checked);
    }


}

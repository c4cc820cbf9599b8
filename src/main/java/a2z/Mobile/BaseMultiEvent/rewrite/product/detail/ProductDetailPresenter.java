/*
 * Shows one product's detail screen. attachView takes the product from the bundle or loads it by id,
 * then loads its booth and product type synchronously and hands all three to the view. The booth's
 * favorite flag comes from the current user's favorited exhibitors, not the stored row.
 * updateExpoPlan pushes a favorite change to the user repository and refreshes the view, so it
 * only works between attachView and detachView.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.product.detail;

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Booth;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Product;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ProductType;
import a2z.Mobile.BaseMultiEvent.rewrite.data.v2.UserRepository;
import a2z.Mobile.BaseMultiEvent.utils.Inject;

import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;

import com.squareup.sqldelight.SqlDelightStatement;

public class ProductDetailPresenter implements ProductDetailContract.ExpoPlanPresenter {
    private final com.squareup.sqlbrite2.BriteDatabase database;
    private final SharedPreferences prefs;
    private final SharedPreferences userPrefs;
    /**
     * Resolved once, when the presenter is built, and shared by the favorite lookup and the
     * favorite update.
     */
    private final UserRepository userRepository = Inject.get().getUserRepository();
    private ProductDetailContract.ProductDetailView view;

    private io.reactivex.disposables.Disposable disposable = io.reactivex.disposables.Disposables.empty();

    public ProductDetailPresenter(com.squareup.sqlbrite2.BriteDatabase database, SharedPreferences prefs, SharedPreferences userPrefs) {
        this.database = database;
        this.prefs = prefs;
        this.userPrefs = userPrefs;
    }

    @Override
    public void attachView(ProductDetailContract.ProductDetailView v, Bundle bundle) {
        view = v;

        // A parcelled product wins over an id. With neither key present, the view is left without
        // content.
        if (bundle.containsKey("product")) {
            Product product = bundle.getParcelable("product");
            // Each fetch below blocks until its query emits, so the whole screen is assembled
            // before showProduct is called.
            Booth booth = fetchBooth(product.getBoothId());
            v.showProduct(product, booth, fetchProductType(product));
        } else if (bundle.containsKey("productid")) {
            Product product = fetchProduct(bundle.getInt("productid"));
            Booth booth = fetchBooth(product.getBoothId());
            v.showProduct(product, booth, fetchProductType(product));
        }
    }

    @Override
    public void detachView() {
        view = null;
    }

    private Product fetchProduct(int productId) {
        SqlDelightStatement q = Product.factory.selectById(productId);

        // take(1) limits the query stream to one emission, so blockingFirst returns the first
        // mapped result. subscribeOn moves the subscription to the given scheduler, but the caller
        // still waits.
        return database.createQuery("Product", q.statement, q.args)
                .mapToOne(Product.cursorMapper)
                .take(1)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .blockingFirst();
    }

    private Booth fetchBooth(int boothId) {
        SqlDelightStatement q = Booth.factory.byBoothId(boothId);

        return database.createQuery("Booth", q.statement, q.args)
                .mapToOne(Booth.cursorMapper)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .take(1)
                .map(booth -> applyFavorite(booth))
                .blockingFirst();
    }

    private Booth applyFavorite(Booth booth) throws Exception {
        return copyBoothWithFavorite(booth, userRepository.getCurrentUser().getFavoritedExhibitors()
                .contains(booth.getBoothId()));
    }

    private String fetchProductType(Product product) {
        SqlDelightStatement q = ProductType.factory.selectNamesByProductId(product.getProductId());

        return database.createQuery("ProductType", q.statement, q.args)
                .map(cursorQuery -> {
                    try (Cursor cursor = cursorQuery.run()) {
                        // Yields the first column of the first row. A null cursor, no rows, a null
                        // column or any exception all fall back to "".
                        if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                            return cursor.getString(0);
                        }
                    } catch (Exception swallowed) {
                        /* ignore */
                    }
                    return "";
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .take(1)
                .blockingFirst();
    }

    @Override
    public void updateExpoPlan(Booth booth, boolean isFavorite) {
        ContentValues values = new ContentValues();
        values.put("IsFavoriteonDevice", isFavorite);
        String.format("%s = ?", "BoothID");
        String.valueOf(booth.getBoothId());
        // The message resource is chosen by the new state, so the same call covers both marking
        // and unmarking.
        int statusMsg = isFavorite ? 6479 : 6481;
        userRepository.updateFavoritedExhibitor(booth.getBoothId(), isFavorite);
        // The view gets a rebuilt booth rather than the caller's instance, with only the favorite
        // flag changed.
        view.showBoothStatus(copyBoothWithFavorite(booth, isFavorite));
        view.showMessage(statusMsg);
    }

    private Booth copyBoothWithFavorite(Booth booth, boolean isFavorite) {
        // Copies every getter in the creator's order, except that isFavorite takes the
        // IsFavoriteonDevice slot. Adding a Booth field means changing this argument list.
        return Booth.factory.factory.create(booth.getBoothId(), booth.getCoId(),
                booth.getExhibitorName(), booth.getBoothLabel(),
                booth.getBoothLabels(), booth.getMapItBoothId(),
                booth.getEventId(), booth.getEventName(),
                booth.getMapId(), booth.getMapName(),
                booth.getImageName(), booth.getContactName(),
                booth.getContactTitle(), booth.getAddress1(),
                booth.getAddress2(), booth.getCity(),
                booth.getState(), booth.getZipCode(),
                booth.getCountry(), booth.getPhone(),
                booth.getFax(), booth.getEmail(),
                booth.getUrl(), booth.getUpgradeLevel(),
                booth.getProfile(), booth.getBrands(),
                booth.getHallId(), booth.getHallName(),
                booth.getPavilionId(), booth.getPavilionName(),
                booth.getSubExpoId(), booth.getSubExpoName(),
                booth.getProductCount(), booth.getPressReleaseCount(),
                booth.getShowSpecialCount(), booth.getVideoCount(),
                booth.getIsFavorite(), isFavorite,
                booth.getAlphaIndex(), booth.getRowId(),
                booth.getIsVisited(), booth.getIsVisitedOnDevice(),
                booth.getSavedNote(), booth.getDetailHtml());
    }
}

/*
 * Builds ExhibitorCategory2 values through the single INSTANCE. create hands its arguments to
 * AutoValue_ExhibitorCategory in the same order it receives them.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

public final class ExhibitorCategoryFactory implements ExhibitorCategory2.ExhibitorCategoryModel {
    public static final ExhibitorCategoryFactory INSTANCE = new ExhibitorCategoryFactory();

    private ExhibitorCategoryFactory() {
    }

    /**
     * Every numeric parameter is a boxed Integer, so boothId and exhibitorCount may be null here.
     */
    public final ExhibitorCategory2 create(Integer prodCatId, String prodCatName, String exhibitorName, Integer boothId, String boothLabel, Integer subProdCatId, String subProdCatName, Integer exhibitorCount) {
        return new AutoValue_ExhibitorCategory(prodCatId, prodCatName, exhibitorName, boothId, boothLabel, subProdCatId, subProdCatName, exhibitorCount);
    }
}

/*
 * Produces ExhibitorCategory2.ExhibitorCategoryRow results through one shared INSTANCE. Each is
 * built as a SelectAllExhibitorCategoryImpl from the eight values passed to create.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

public final class ExhibitorCategoryEntryFactory implements ExhibitorCategory2.ExhibitorCategoryCreator {
    public static final ExhibitorCategoryEntryFactory INSTANCE = new ExhibitorCategoryEntryFactory();

    private ExhibitorCategoryEntryFactory() {
    }

    /**
     * boothId and exhibitorCount are primitive longs here, so neither may be null, unlike
     * prodCatId and subProdCatId.
     */
    @Override
    public final ExhibitorCategory2.ExhibitorCategoryRow create(long boothId, String exhibitorName, String boothLabel, Integer prodCatId, String prodCatName, Integer subProdCatId, String subProdCatName, long exhibitorCount) {
        return new SelectAllExhibitorCategoryImpl(boothId, exhibitorName, boothLabel, prodCatId, prodCatName, subProdCatId, subProdCatName, exhibitorCount);
    }
}

/*
 * Supplies ShowSpecial values through one shared INSTANCE, whose create forwards its arguments to
 * AutoValue_ShowSpecials. ssId is a primitive long and boothId a primitive int, while rowId is a
 * boxed Long that may be null.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

public final class ShowSpecialsFactory implements ShowSpecial.ShowSpecialCreator {
    public static final ShowSpecialsFactory INSTANCE = new ShowSpecialsFactory();

    private ShowSpecialsFactory() {
    }

    @Override
    public final ShowSpecial create(long ssId, int boothId, String boothLabel, String exhibitorName, String ssTitle, String ssBody, String ssDate, Long rowId) {
        return new AutoValue_ShowSpecials(ssId, boothId, boothLabel, exhibitorName, ssTitle, ssBody, ssDate, rowId);
    }
}

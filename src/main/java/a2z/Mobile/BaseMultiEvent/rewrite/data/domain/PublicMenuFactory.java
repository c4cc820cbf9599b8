/*
 * Builds PublicMenu2 values through the shared INSTANCE. create passes its seven arguments in
 * order to AutoValue_PublicMenu and returns the result typed as PublicMenu. Every argument is
 * boxed or a String.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

public final class PublicMenuFactory implements PublicMenu2.PublicMenuCreator {
    public static final PublicMenuFactory INSTANCE = new PublicMenuFactory();

    private PublicMenuFactory() {
    }

    @Override
    public final PublicMenu2 create(Integer menuId, Integer mId, String menuDescription, String fileName, String title, String menuText, Integer rowId) {
        return (PublicMenu) new AutoValue_PublicMenu(menuId, mId, menuDescription, fileName, title, menuText, rowId);
    }
}

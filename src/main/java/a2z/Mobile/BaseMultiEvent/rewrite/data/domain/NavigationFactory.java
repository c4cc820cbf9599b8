/*
 * Builds NavigationBase entries through the shared INSTANCE. create hands all fifteen arguments,
 * in order, to AutoValue_Navigation and returns it.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

public final class NavigationFactory implements NavigationBase.NavigationCreator {
    public static final NavigationFactory INSTANCE = new NavigationFactory();

    private NavigationFactory() {
    }

    /**
     * home, primary, enabled and featured are primitive booleans, and sortOrder and parentId are
     * primitive ints, so none of them accepts null.
     */
    @Override
    public final NavigationBase create(Integer navigationId, int sortOrder, String title, boolean home, int parentId, String type, String name, String url, String faIconName, String iconName, Integer rowId, String eventKey, boolean primary, boolean enabled, boolean featured) {
        return new AutoValue_Navigation(navigationId, sortOrder, title, home, parentId, type, name, url, faIconName, iconName, rowId, eventKey, primary, enabled, featured);
    }
}

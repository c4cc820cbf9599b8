/*
 * Abstract profile entry with nullable boxed fields and a builder. builder() creates the builder
 * and presets the description to null before returning it, so callers may leave out
 * setDescription. The builder has setters for only some fields: label and image name have none.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

public abstract class ProfileItem {
    public abstract Integer getId();
    public abstract String getTitle();
    public abstract String getSubtitle();
    public abstract String getUrl();
    public abstract Boolean getEnabled();
    public abstract String getLabel();
    public abstract String getImageName();
    public abstract Boolean getFeatured();
    public abstract String getDescription();

    public static Builder builder() {
        return new LoginSchemeImpl.LoginSchemeBuilderImpl().setItem1Error(null).setDescription(null);
    }

    public abstract static class Builder {
        public abstract Builder setId(Integer id);
        public abstract Builder setTitle(String title);
        public abstract Builder setSubtitle(String subtitle);
        public abstract Builder setUrl(String url);
        public abstract Builder setEnabled(Boolean enabled);
        public abstract Builder setFeatured(Boolean featured);
        public abstract Builder setDescription(String description);
        public abstract ProfileItem build();
    }
}

/*
 * Abstract account value with four string properties. Both its Gson adapter and its builder
 * produce AccountImpl objects through the AccountValue constructor, which rejects null for every
 * property.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.api.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public abstract class Account {
    public abstract String email();
    public abstract String password();
    public abstract String firstName();
    public abstract String lastName();

    /**
     * The returned adapter maps an Account to the JSON keys Email, Password, FName and LName.
     */
    public static TypeAdapter<Account> typeAdapter(Gson gson) {
        return new AccountImpl.AccountTypeAdapter(gson);
    }

    public static Builder builder() {
        return new AccountValue.AutoValueBuilder();
    }


    /**
     * build() fails unless all four setters have been called with non-null values.
     */
    public abstract static class Builder {
        public abstract Builder email(String email);
        public abstract Builder password(String password);
        public abstract Builder firstName(String firstName);
        public abstract Builder lastName(String lastName);

        public abstract Account build();
    }
}

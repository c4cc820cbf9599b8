/*
 * Login credentials as abstract accessors; Gson reads and writes them through the adapter that
 * typeAdapter builds from LoginModelImpl, given the Gson instance.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.api.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public abstract class LoginModel {
    public abstract String memberId();
    public abstract String password();
    public abstract String emailAddress();
    public abstract String badgeId();
    public abstract String eCode();
    public abstract String integrationType();
    public abstract String loginType();

    public static TypeAdapter<LoginModel> typeAdapter(Gson gson) {
        return new LoginModelImpl.LoginModelTypeAdapter(gson);
    }
}

/*
 * Abstract value of five fields read through package-private getters; typeAdapter supplies the
 * Gson TypeAdapter for it from AutoChirpeRegistration.ChirpeRegistrationAdapter.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public abstract class TokenJson {
  public static TypeAdapter<TokenJson> typeAdapter(Gson gson) {
    return new AutoChirpeRegistration.ChirpeRegistrationAdapter(gson);
  }

  abstract String getDbguid();

  abstract Integer getEventId();

  abstract Integer getChirpeEventId();

  abstract String getDeviceType();

  abstract String getToken();
}

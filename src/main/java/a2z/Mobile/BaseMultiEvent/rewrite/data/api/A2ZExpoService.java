package a2z.Mobile.BaseMultiEvent.rewrite.data.api;

import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.Account;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.RootWrapper;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ChirpeEvent;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The event service (JSON, wrapped in a2zRootNode); its base URL is Inject's baseUrl.
 */
public interface A2ZExpoService {

    /** "true" or "false" as plain text: whether the event's database changed since lastSync. */
    @GET("databaseUpdateAvailable/{guid}/{lastSync}")
    Observable<String> databaseUpdateAvailable(@Path("guid") String guid, @Path("lastSync") String lastSync);

    /** A new service session id in Data.Records. */
    @GET("getSession/{dbGuid}/{deviceId}/{externalId}")
    Observable<RootWrapper<String>> getSessionRx(@Path("dbGuid") String dbGuid,
                                                 @Path("deviceId") String deviceId,
                                                 @Path("externalId") String externalId);

    /** The events whose ids are given, comma-separated. */
    @GET("getChirpeEvent/{eventIds}")
    Observable<RootWrapper<List<ChirpeEvent>>> getChirpeEvent(@Path("eventIds") String eventIds);

    @GET("getAllChirpeEvents")
    Observable<RootWrapper<List<ChirpeEvent>>> getAllChirpeEvents();

    /** Creates an account; Data.Records is 1 when it was created. */
    @POST("addContact/{userKey}")
    Observable<RootWrapper<Integer>> addContactRx(@Path("userKey") String userKey, @Body Account account);
}

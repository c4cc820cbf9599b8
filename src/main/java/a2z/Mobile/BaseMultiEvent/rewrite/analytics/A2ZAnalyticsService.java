/*
 * Declares the HTTP calls of the analytics backend for Retrofit, each returning an RxJava
 * Observable. The calls fetch recommended event ids, obtain session and user identifiers, and post
 * a tracked event.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.analytics;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface A2ZAnalyticsService {
  @GET("service/GetChirpeEventIds")
  Observable<List<String>> getRecommendedEvents();

  /**
   * Every argument becomes a query parameter; Retrofit leaves out any parameter whose value is
   * null.
   */
  @GET("User/GetSessionID")
  Observable<String> getSessionID(
      @Query("userID") String userId,
      @Query("applicationID") String applicationId,
      @Query("userAgent") String userAgent,
      @Query("eventID") String eventId,
      @Query("platformID") String platformId,
      @Query("ip") String ip,
      @Query("BundleID") String bundleId);

  /**
   * The device id is substituted into the path segment, and Retrofit URL-encodes it.
   */
  @GET("User/GetID/{device_id}")
  Observable<String> getUserID(@Path("device_id") String androidID);

  /**
   * Although this is a POST, the map's entries are sent as URL query parameters; the map type
   * matches what AnalyticsEvent.toParams() returns.
   */
  @POST("track")
  Observable<String> track(@QueryMap HashMap<String, String> formEncodedMap);
}

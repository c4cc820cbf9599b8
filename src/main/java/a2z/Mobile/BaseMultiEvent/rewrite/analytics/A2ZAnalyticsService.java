package a2z.Mobile.BaseMultiEvent.rewrite.analytics;

import io.reactivex.l;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface A2ZAnalyticsService {
  @GET("service/GetChirpeEventIds")
  l<List<String>> getRecommendedEvents();

  @GET("User/GetSessionID")
  l<String> getSessionID(
      @Query("userID") String userId,
      @Query("applicationID") String applicationId,
      @Query("userAgent") String userAgent,
      @Query("eventID") String eventId,
      @Query("platformID") String platformId,
      @Query("ip") String ip,
      @Query("BundleID") String bundleId);

  @GET("User/GetID/{device_id}")
  l<String> getUserID(@Path("device_id") String androidID);

  @POST("track")
  l<String> track(@QueryMap HashMap<String, String> formEncodedMap);
}

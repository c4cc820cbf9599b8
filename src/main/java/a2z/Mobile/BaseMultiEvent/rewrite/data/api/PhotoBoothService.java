package a2z.Mobile.BaseMultiEvent.rewrite.data.api;

import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.A2zXMLRootAdNode;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.A2zXMLRootNode;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.PhotoDocument;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The XML files of the event site (ads, photo booth settings, photo list) and the photo service;
 * every call takes its full URL.
 */
public interface PhotoBoothService {

    /** A null cacheControl sends no Cache-Control header. */
    @GET
    Observable<A2zXMLRootAdNode> getAdsXML(@Header("Cache-Control") String cacheControl, @Url String url);

    @GET
    Observable<A2zXMLRootNode> getChirpEPhotoBoothSettingsXML(@Url String url);

    @GET
    Observable<PhotoDocument> getThumbnailList(@Url String url);

    @POST
    Observable<String> uploadPhoto(@Url String url, @Body RequestBody photo);

    @GET
    Observable<String> sendEmail(@Url String url);
}

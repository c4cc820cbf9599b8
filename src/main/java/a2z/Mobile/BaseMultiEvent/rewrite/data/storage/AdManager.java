/*
 * Eager singleton that holds the ad list, the refresh and rotate times and the enabled flag.
 * loadAds reads the "EnableAds" setting and, when it is true, fetches the event's ads XML through
 * PhotoBoothService, storing its ad list and times in turn. It then fetches the default ads XML,
 * whose result reaches only validateAds, which does nothing. Any error in the chain logs and
 * clears the stored ads.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.storage;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.PhotoBoothService;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.A2zXMLRootAdNode;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages ads across the application.
 */
public class AdManager {


    private static AdManager instance = new AdManager();

    /**
     * Both times stay at Integer.MIN_VALUE until loaded; MIN_VALUE times 1000 wraps to exactly 0,
     * so getRotateTimeMillis returns 0 before any load.
     */
    private int refreshTime = Integer.MIN_VALUE;
    private int rotateTime = Integer.MIN_VALUE;
    private boolean adsEnabled = true;

    private List<A2zXMLRootAdNode.Ad> ads;

    private AdManager() { }

    public List<A2zXMLRootAdNode.Ad> getAds() {
        return ads;
    }

    public static AdManager getInstance() {
        return instance;
    }

    public int getRotateTimeMillis() {
        // Converts seconds to milliseconds, e.g. 5 gives 5000.
        return rotateTime * 1000;
    }

    public boolean isAdsEnabled() {
        return adsEnabled;
    }

    /**
     * When ads are enabled in the {@code AppSettingsManager}, retrieves the event's ads XML and stores
     * its ads, refresh time and rotate time. Otherwise the stored ads are cleared.
     *
     * @param service The service that provides PhotoBooth APIs.
     */
    public void loadAds(PhotoBoothService service) {
        // getBoolean is true only for "true" in any case, so a missing setting disables ads.
        if(AppSettingsManager.getInstance().getBoolean("EnableAds")){

            // ads are enabled
            this.adsEnabled = true;

            // "no-cache" is passed as the control header only while online; offline, null is
            // passed.
            String controlHeader = null;
            if (A2zApplication.isOnline()) {
                controlHeader =  "no-cache";
            }
            // The URL is built from the "EventId" setting, which is empty if that setting is
            // absent.
            service.getAdsXML(controlHeader,String.format("https://www.events.example/EventApp/%s/ads.xml", AppSettingsManager.getInstance().getSetting("EventId")))
                    .map(this::storeAds)
                    .map(this::storeRefreshTime)
                    .map(this::storeRotateTime)
                    .flatMap(eventAds -> Observable.wrap(fetchDefaultAds(service,eventAds)).onErrorReturnItem(eventAds))
                    .map(this::passThrough)
                    .subscribe(AdManager::validateAds, throwable -> handleAdsError(service, throwable));
        }else{
            // ads are disabled
            if(ads!=null) {
                // The list is cleared in place, so any list earlier returned by getAds is emptied
                // too.
                ads.clear();
            }
            this.adsEnabled =false;
        }
    }

    private A2zXMLRootAdNode storeAds(A2zXMLRootAdNode adNode) throws Exception {
        List<A2zXMLRootAdNode.Ad> adList = adNode.getEventData().getAdList();
        // Copies the parsed list into a new list, so a later clear does not touch the node's own
        // list and earlier getAds results keep the old list.
        ads = new ArrayList<>(adList);
        return adNode;
    }

    private A2zXMLRootAdNode storeRefreshTime(A2zXMLRootAdNode adNode) throws Exception {
        // A non-numeric time throws NumberFormatException, which reaches handleAdsError and clears
        // the ads that storeAds has just stored.
        this.refreshTime = Integer.valueOf(adNode.getEventData().getAdRefreshTime());
        return adNode;
    }

    private A2zXMLRootAdNode storeRotateTime(A2zXMLRootAdNode adNode) throws Exception {
        this.rotateTime = Integer.valueOf(adNode.getEventData().getAdRotateTime());
        return adNode;
    }

    private static ObservableSource<A2zXMLRootAdNode> fetchDefaultAds(PhotoBoothService photoBoothService, A2zXMLRootAdNode adNode) throws Exception {
        String controlHeader = null;
        if (A2zApplication.isOnline()) {
            controlHeader =  "no-cache";
        }
        return photoBoothService.getAdsXML(controlHeader,String.format("https://www.events.example/EventApp/%s/ads.xml", "default"));
    }

    /**
     * Handles API errors by logging them and clearing the configured ads.
     *
     * @param service The service that provides PhotoBooth APIs.
     * @param throwable The thrown Exception.
     */
    private void handleAdsError(PhotoBoothService service, Throwable throwable) throws Exception {
        timber.log.Timber.w(throwable);
        if(ads!=null) {
            ads.clear();
        }

    }

    private static void validateAds(A2zXMLRootAdNode adNode) throws Exception {
    }

    private A2zXMLRootAdNode passThrough(A2zXMLRootAdNode adNode) throws Exception {
        return adNode;
    }

    public void setAdsEnabled(boolean adsEnabled) {
        this.adsEnabled = adsEnabled;
    }
}

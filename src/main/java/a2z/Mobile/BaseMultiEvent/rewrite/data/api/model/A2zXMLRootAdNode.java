/*
 * Maps an XML response rooted at a2zXMLRootNode onto plain objects through the Simple XML
 * framework. The root holds one optional EventData, which carries two timing strings and a list of
 * Ad entries, each a set of URL strings. The framework fills the fields by reflection, not through
 * constructors. Scalar values stay raw strings, so callers convert numbers themselves and must
 * expect null for any element that was absent.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.api.model;

import android.support.annotation.Keep;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "a2zXMLRootNode", strict = false)
@Keep
public class A2zXMLRootAdNode {


    /**
     * Every element is optional, so each URL field can be null on its own; the getters return the
     * stored string unchanged.
     */
    public static class Ad {
        @Element(name = "BannerID", required = false)
        String bannerID;
        @Element(name = "BoothID", required = false)
        String boothID;
        @Element(name = "AdURL", required = false)
        String adURL;
        @Element(name = "DefaultUrl", required = false)
        String defaultUrl;
        @Element(name = "iPhone4PortraitUrl", required = false)
        String iPhone4PortraitUrl;

        public String getBannerID() {
            return bannerID;
        }

        public String getDefaultUrl() {
            return defaultUrl;
        }

        public String getBoothID() {
            return boothID;
        }

        public String getAdURL() {
            return adURL;
        }

        @Element(name = "iPhone5PortraitUrl", required = false)
        String iPhone5PortraitUrl;

        public String getIPhone4PortraitUrl() {
            return iPhone4PortraitUrl;
        }

        public String getIPhone5PortraitUrl() {
            return iPhone5PortraitUrl;
        }

        public String getIPadPortraitUrl() {
            return iPadPortraitUrl;
        }

        public String getIPhone4LandscapeUrl() {
            return iPhone4LandscapeUrl;
        }

        @Element(name = "iPadPortraitUrl", required = false)
        String iPadPortraitUrl;

        @Element(name = "iPhone4LandscapeUrl", required = false)
        String iPhone4LandscapeUrl;
        @Element(name = "iPhone5LandscapeUrl", required = false)
        String iPhone5LandscapeUrl;


        public String getIPhone5LandscapeUrl() {
            return iPhone5LandscapeUrl;
        }

        @Element(name = "iPadLandscapeUrl", required = false)
        String iPadLandscapeUrl;


        public String getIPadLandscapeUrl() {
            return iPadLandscapeUrl;
        }
    }


    public static class EventData {

        /**
         * Kept as text, so a value such as "5" must be parsed by the caller; a missing element
         * yields null, not zero.
         */
        @Element(name = "AdRotateTime", required = false)
        String adRotateTime;

        public String getAdRotateTime() {
            return adRotateTime;
        }

        public String getAdRefreshTime() {
            return adRefreshTime;
        }

        @Element(name = "AdRefreshTime", required = false)
        String adRefreshTime;

        /**
         * Read from a wrapping AdList element; when that wrapper is absent, getAdList returns null
         * rather than an empty list.
         */
        @ElementList(name = "AdList", required = false)
        List<Ad> adList;

        public List<Ad> getAdList() {
            return adList;
        }
    }
    @Element(name = "EventData", required = false)
    private EventData eventData;

    public EventData getEventData() {
        return eventData;
    }
}

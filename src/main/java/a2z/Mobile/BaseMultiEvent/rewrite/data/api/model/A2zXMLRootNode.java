/*
 * Maps a large configuration document, rooted at a2zXMLRootNode, onto a tree of plain classes
 * through the Simple XML framework. The root exposes one optional ChirpePhotoBooth section, which
 * holds nested settings, images, caption layouts and admin flags. Leaf values arrive either as
 * element text in String fields or as XML attributes on small holder classes, and none are
 * converted from text, so numbers, colours and flags reach callers as raw strings. Every element
 * and attribute is optional, so any field can be null, including the whole section. Outside this
 * package, only the getters and the few public fields can be reached.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.api.model;

import android.support.annotation.Keep;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Keep
@Root(name = "a2zXMLRootNode", strict = false)
public class A2zXMLRootNode {


    /**
     * Only the Editable attribute is mapped, and no other content of the element is captured; the
     * nested classes are static so the parser can create them without an instance of the outer
     * class.
     */
    public static class EmailTemplate {
        @Attribute(name = "Editable", required = false)
        String editable;
    }


    public static class EmailSubject {
        @Attribute(name = "Editable", required = false)
        String editable;
    }


    public static class TwitterHandle {
        @Attribute(name = "Editable", required = false)
        String editable;
    }


    public static class TwitterTokenSecret {
        @Attribute(name = "Editable", required = false)
        String editable;
    }


    public static class TwitterToken {
        @Attribute(name = "Editable", required = false)
        String editable;
    }


    /**
     * Mixes element text (TwitterImageWidth, a plain string) with holder objects whose only
     * content is an Editable attribute; a holder element that is present but has no Editable
     * attribute still gives a non-null object whose editable field is null.
     */
    public static class TwitterSettings {
        @Element(name = "TwitterHandle", required = false)
        TwitterHandle twitterHandle;

        @Element(name = "TwitterImageWidth", required = false)
        String twitterImageWidth;

        @Element(name = "TwitterToken", required = false)
        TwitterToken twitterToken;

        @Element(name = "TwitterTokenSecret", required = false)
        TwitterTokenSecret twitterTokenSecret;
    }


    public static class AlbumID {
        @Attribute(name = "Editable", required = false)
        String editable;
    }


    public static class ClientFacebookToken {
        @Attribute(name = "Editable", required = false)
        String editable;
    }


    public static class Published {
        @Attribute(name = "Editable", required = false)
        String editable;
    }


    /**
     * Same mix as TwitterSettings: AppID, FacebookImageWidth and Secret are element text, while
     * AlbumID, ClientFacebookToken and Published are holders carrying only an Editable attribute.
     */
    public static class FacebookSettings {
        @Element(name = "AlbumID", required = false)
        AlbumID albumID;

        @Element(name = "AppID", required = false)
        String appID;

        @Element(name = "ClientFacebookToken", required = false)
        ClientFacebookToken clientFacebookToken;

        @Element(name = "FacebookImageWidth", required = false)
        String facebookImageWidth;

        @Element(name = "Published", required = false)
        Published published;

        @Element(name = "Secret", required = false)
        String secret;
    }


    /**
     * Attribute names match case-sensitively, so the lowercase "color" here is a different name
     * from the "Color" read by ScreenBackGround and NavBar; an uppercase Color on this element
     * would leave the field null.
     */
    public static class ConfirmationMessage1 {
        @Attribute(name = "color", required = false)
        String color;
        @Attribute(name = "Editable", required = false)
        String editable;
    }


    /**
     * All five values are attributes on one element, for example X="10" Y="20" W="300" H="40"
     * Text="#tag" gives x = "10" and w = "300" as strings; unlike the Phone and plain caption
     * variants, this shape has no FontSize.
     */
    public static class CaptionHashtagDroid {
        @Attribute(name = "H", required = false)
        String h;

        @Attribute(name = "Text", required = false)
        String text;

        @Attribute(name = "W", required = false)
        String w;

        @Attribute(name = "X", required = false)
        String x;

        @Attribute(name = "Y", required = false)
        String y;
    }


    public static class CaptionBodyDroid {
        @Attribute(name = "H", required = false)
        String h;

        @Attribute(name = "Text", required = false)
        String text;

        @Attribute(name = "W", required = false)
        String w;

        @Attribute(name = "X", required = false)
        String x;

        @Attribute(name = "Y", required = false)
        String y;
    }


    public static class CaptionHeadingDroid {
        @Attribute(name = "H", required = false)
        String h;

        @Attribute(name = "Text", required = false)
        String text;

        @Attribute(name = "W", required = false)
        String w;

        @Attribute(name = "X", required = false)
        String x;

        @Attribute(name = "Y", required = false)
        String y;
    }


    /**
     * Same attributes as CaptionHashtagDroid plus FontSize, also kept as text; no size or position
     * is checked or converted here, so a non-numeric value is not rejected at parse time.
     */
    public static class CaptionHashtagPhone {
        @Attribute(name = "FontSize", required = false)
        String fontSize;

        @Attribute(name = "H", required = false)
        String h;

        @Attribute(name = "Text", required = false)
        String text;

        @Attribute(name = "W", required = false)
        String w;

        @Attribute(name = "X", required = false)
        String x;

        @Attribute(name = "Y", required = false)
        String y;
    }


    public static class CaptionBodyPhone {
        @Attribute(name = "FontSize", required = false)
        String fontSize;

        @Attribute(name = "H", required = false)
        String h;

        @Attribute(name = "Text", required = false)
        String text;

        @Attribute(name = "W", required = false)
        String w;

        @Attribute(name = "X", required = false)
        String x;

        @Attribute(name = "Y", required = false)
        String y;
    }


    public static class CaptionHeadingPhone {
        @Attribute(name = "FontSize", required = false)
        String fontSize;

        @Attribute(name = "H", required = false)
        String h;

        @Attribute(name = "Text", required = false)
        String text;

        @Attribute(name = "W", required = false)
        String w;

        @Attribute(name = "X", required = false)
        String x;

        @Attribute(name = "Y", required = false)
        String y;
    }


    public static class CaptionHashtag {
        @Attribute(name = "FontSize", required = false)
        String fontSize;

        @Attribute(name = "H", required = false)
        String h;

        /**
         * The only public field among the caption classes, so code outside this package can read
         * the hashtag text directly; it is null when the Text attribute is missing.
         */
        @Attribute(name = "Text", required = false)
        public String text;

        @Attribute(name = "W", required = false)
        String w;

        @Attribute(name = "X", required = false)
        String x;

        @Attribute(name = "Y", required = false)
        String y;
    }


    public static class CaptionBody {
        @Attribute(name = "FontSize", required = false)
        String fontSize;

        @Attribute(name = "H", required = false)
        String h;

        @Attribute(name = "Text", required = false)
        String text;

        @Attribute(name = "W", required = false)
        String w;

        @Attribute(name = "X", required = false)
        String x;

        @Attribute(name = "Y", required = false)
        String y;
    }


    public static class CaptionHeading {
        @Attribute(name = "FontSize", required = false)
        String fontSize;

        @Attribute(name = "H", required = false)
        String h;

        @Attribute(name = "Text", required = false)
        String text;

        @Attribute(name = "W", required = false)
        String w;

        @Attribute(name = "X", required = false)
        String x;

        @Attribute(name = "Y", required = false)
        String y;
    }


    /**
     * Uses lowercase x and y, unlike the uppercase X and Y in the caption and image classes; an
     * element written with X and Y would leave both fields null here.
     */
    public static class BubblePlacement {
        @Attribute(name = "x", required = false)
        String x;

        @Attribute(name = "y", required = false)
        String y;
    }


    /**
     * Used as the entry type of the captionImages list, each entry holding its own URL and
     * TextFontColor attribute.
     */
    public static class CaptionImage {
        @Attribute(name = "TextFontColor", required = false)
        String textFontColor;

        @Attribute(name = "URL", required = false)
        String uRL;
    }


    /**
     * The Admin classes use a pair of attributes, Edit and Show, where the other holders use a
     * single Editable attribute; the two values are stored independently, so one may be present
     * while the other is null.
     */
    public static class AdminSkipPhotomonial {
        @Attribute(name = "Edit", required = false)
        String edit;
        @Attribute(name = "Show", required = false)
        String show;
    }


    public static class SkipPhotomonial {
        @Attribute(name = "Editable", required = false)
        String editable;
    }


    public static class AdminMessageHashTag {
        @Attribute(name = "Edit", required = false)
        String edit;
        @Attribute(name = "Show", required = false)
        String show;
    }


    public static class AdminFacebookAlbumID {
        @Attribute(name = "Edit", required = false)
        String edit;
        @Attribute(name = "Show", required = false)
        String show;
    }


    public static class AdminEventLogoURL {
        @Attribute(name = "Edit", required = false)
        String edit;
        @Attribute(name = "Show", required = false)
        String show;
    }


    public static class AdminGreenScreen {
        @Attribute(name = "Edit", required = false)
        String edit;
        @Attribute(name = "Show", required = false)
        String show;
    }


    public static class AdminSponsorLogoURL {
        @Attribute(name = "Edit", required = false)
        String edit;
        @Attribute(name = "Show", required = false)
        String show;
    }


    public static class AdminIncludeShareScreen {
        @Attribute(name = "Edit", required = false)
        String edit;
        @Attribute(name = "Show", required = false)
        String show;
    }


    /**
     * Editable-only holder; note that SkipAdminScreen and SkipPhotomonial read Editable, while
     * AdminSkipPhotomonial reads Edit and Show.
     */
    public static class SkipAdminScreen {
        @Attribute(name = "Editable", required = false)
        String editable;
    }


    public static class HideBubbleWhenEmpty {
        @Attribute(name = "Editable", required = false)
        String editable;
    }


    /**
     * The link is read from the URL attribute, not from element text.
     */
    public static class PhotoRightsHTML {
        @Attribute(name = "URL", required = false)
        String uRL;
    }


    public static class IncludeShareScreen {
        @Attribute(name = "Editable", required = false)
        String editable;
    }


    public static class TweetFacebookLink {
        @Attribute(name = "Editable", required = false)
        String editable;
    }


    public static class TakeAnotherPhotoButtonImage {
        @Attribute(name = "URL", required = false)
        String uRL;
    }


    /**
     * getURL returns the URL attribute unchanged, or null when the SquareImage element carries no
     * URL.
     */
    public static class SquareImage {
        @Attribute(name = "URL", required = false)
        String uRL;

        public String getURL() {
            return uRL;
        }
    }


    public static class SquareImages {
        @Element(name = "SquareImage", required = false)
        SquareImage squareImage;

        public SquareImage getSquareImage() {
            return squareImage;
        }
    }


    /**
     * This class and the next eleven image classes share the same five attributes (H, URL, W, X,
     * Y), all held as strings; each is a separate type so that each element name in
     * ChirpePhotoBooth maps to its own field.
     */
    public static class PoweredByImageLandscapePhone {
        @Attribute(name = "H", required = false)
        String h;

        @Attribute(name = "URL", required = false)
        String uRL;

        @Attribute(name = "W", required = false)
        String w;

        @Attribute(name = "X", required = false)
        String x;

        @Attribute(name = "Y", required = false)
        String y;
    }


    public static class SponsorImageLandscapePhone {
        @Attribute(name = "H", required = false)
        String h;

        @Attribute(name = "URL", required = false)
        String uRL;

        @Attribute(name = "W", required = false)
        String w;

        @Attribute(name = "X", required = false)
        String x;

        @Attribute(name = "Y", required = false)
        String y;
    }


    public static class EventImageLandscapePhone {
        @Attribute(name = "H", required = false)
        String h;

        @Attribute(name = "URL", required = false)
        String uRL;

        @Attribute(name = "W", required = false)
        String w;

        @Attribute(name = "X", required = false)
        String x;

        @Attribute(name = "Y", required = false)
        String y;
    }


    public static class PoweredByImagePhone {
        @Attribute(name = "H", required = false)
        String h;

        @Attribute(name = "URL", required = false)
        String uRL;

        @Attribute(name = "W", required = false)
        String w;

        @Attribute(name = "X", required = false)
        String x;

        @Attribute(name = "Y", required = false)
        String y;
    }


    public static class SponsorImagePhone {
        @Attribute(name = "H", required = false)
        String h;

        @Attribute(name = "URL", required = false)
        String uRL;

        @Attribute(name = "W", required = false)
        String w;

        @Attribute(name = "X", required = false)
        String x;

        @Attribute(name = "Y", required = false)
        String y;
    }


    public static class EventImagePhone {
        @Attribute(name = "H", required = false)
        String h;

        @Attribute(name = "URL", required = false)
        String uRL;

        @Attribute(name = "W", required = false)
        String w;

        @Attribute(name = "X", required = false)
        String x;

        @Attribute(name = "Y", required = false)
        String y;
    }


    public static class PoweredByImageLandscape {
        @Attribute(name = "H", required = false)
        String h;

        @Attribute(name = "URL", required = false)
        String uRL;

        @Attribute(name = "W", required = false)
        String w;

        @Attribute(name = "X", required = false)
        String x;

        @Attribute(name = "Y", required = false)
        String y;
    }


    public static class SponsorImageLandscape {
        @Attribute(name = "H", required = false)
        String h;

        @Attribute(name = "URL", required = false)
        String uRL;

        @Attribute(name = "W", required = false)
        String w;

        @Attribute(name = "X", required = false)
        String x;

        @Attribute(name = "Y", required = false)
        String y;
    }


    public static class EventImageLandscape {
        @Attribute(name = "H", required = false)
        String h;

        @Attribute(name = "URL", required = false)
        String uRL;

        @Attribute(name = "W", required = false)
        String w;

        @Attribute(name = "X", required = false)
        String x;

        @Attribute(name = "Y", required = false)
        String y;
    }


    public static class PoweredByImage {
        @Attribute(name = "H", required = false)
        String h;

        @Attribute(name = "URL", required = false)
        String uRL;

        @Attribute(name = "W", required = false)
        String w;

        @Attribute(name = "X", required = false)
        String x;

        @Attribute(name = "Y", required = false)
        String y;
    }


    public static class SponsorImage {
        @Attribute(name = "H", required = false)
        String h;

        @Attribute(name = "URL", required = false)
        String uRL;

        @Attribute(name = "W", required = false)
        String w;

        @Attribute(name = "X", required = false)
        String x;

        @Attribute(name = "Y", required = false)
        String y;
    }


    public static class EventImage {
        @Attribute(name = "H", required = false)
        String h;

        @Attribute(name = "URL", required = false)
        String uRL;

        @Attribute(name = "W", required = false)
        String w;

        @Attribute(name = "X", required = false)
        String x;

        @Attribute(name = "Y", required = false)
        String y;
    }


    /**
     * The intro image classes carry only a URL attribute, with no size or position.
     */
    public static class IntroImageLandscape {
        @Attribute(name = "URL", required = false)
        String uRL;
    }


    public static class IntroImage {
        @Attribute(name = "URL", required = false)
        String uRL;
    }


    public static class IntroImageLandscapeTop {
        @Attribute(name = "URL", required = false)
        String uRL;

    }


    public static class IntroImageTop {
        @Attribute(name = "URL", required = false)
        String uRL;
    }


    /**
     * Colour value is kept exactly as written in the attribute; no colour parsing is done here.
     */
    public static class ScreenBackGround {
        @Attribute(name = "Color", required = false)
        String color;
    }


    /**
     * Four independent attributes; Alpha is a string like the rest, so its range is not checked
     * here.
     */
    public static class NavBar {
        @Attribute(name = "Alpha", required = false)
        String alpha;

        @Attribute(name = "ButtonColor", required = false)
        String buttonColor;

        @Attribute(name = "Color", required = false)
        String color;

        @Attribute(name = "TextColor", required = false)
        String textColor;
    }


    /**
     * Each field maps one child element by its exact name: String fields take the element's text,
     * and typed fields take a child whose attributes fill a holder class. Because all are
     * optional, a document without, say, NavBar leaves navBar null while the other fields still
     * load.
     */
    public static class ChirpePhotoBooth {
        @Element(name = "AdminEventLogoURL", required = false)
        AdminEventLogoURL adminEventLogoURL;

        @Element(name = "AdminFacebookAlbumID", required = false)
        AdminFacebookAlbumID adminFacebookAlbumID;

        @Element(name = "AdminGreenScreen", required = false)
        AdminGreenScreen adminGreenScreen;

        @Element(name = "AdminIncludeShareScreen", required = false)
        AdminIncludeShareScreen adminIncludeShareScreen;

        @Element(name = "AdminMessageHashTag", required = false)
        AdminMessageHashTag adminMessageHashTag;

        @Element(name = "AdminSkipPhotomonial", required = false)
        AdminSkipPhotomonial adminSkipPhotomonial;

        @Element(name = "AdminSponsorLogoURL", required = false)
        AdminSponsorLogoURL adminSponsorLogoURL;

        /**
         * Kept as raw text with no boolean conversion, so callers decide how to read the value.
         */
        @Element(name = "AllowCaptionPlacement", required = false)
        String allowCaptionPlacement;

        @Element(name = "BCCEmail", required = false)
        String bCCEmail;

        @Element(name = "BasePath", required = false)
        String basePath;

        @Element(name = "BubblePlacement", required = false)
        BubblePlacement bubblePlacement;

        @Element(name = "CCEmail", required = false)
        String cCEmail;

        @Element(name = "CaptionBody", required = false)
        CaptionBody captionBody;

        @Element(name = "CaptionBodyDroid", required = false)
        CaptionBodyDroid captionBodyDroid;

        @Element(name = "CaptionBodyPhone", required = false)
        CaptionBodyPhone captionBodyPhone;

        /**
         * Public so callers outside the package can reach captionHashtag.text; both links in that
         * chain can be null.
         */
        @Element(name = "CaptionHashtag", required = false)
        public CaptionHashtag captionHashtag;

        @Element(name = "CaptionHashtagDroid", required = false)
        CaptionHashtagDroid captionHashtagDroid;

        @Element(name = "CaptionHashtagPhone", required = false)
        CaptionHashtagPhone captionHashtagPhone;

        @Element(name = "CaptionHeading", required = false)
        CaptionHeading captionHeading;

        @Element(name = "CaptionHeadingDroid", required = false)
        CaptionHeadingDroid captionHeadingDroid;

        @Element(name = "CaptionHeadingPhone", required = false)
        CaptionHeadingPhone captionHeadingPhone;

        /**
         * Read from a wrapping CaptionImages element whose children are CaptionImage entries; null
         * rather than empty when the wrapper is missing.
         */
        @ElementList(name = "CaptionImages", required = false)
        List<CaptionImage> captionImages;

        @Element(name = "ConfirmationMessage1", required = false)
        ConfirmationMessage1 confirmationMessage1;

        @Element(name = "ConfirmationMessagePhone", required = false)
        String confirmationMessagePhone;

        @Element(name = "DownloadEmailList", required = false)
        String downloadEmailList;

        @Element(name = "EmailSubject", required = false)
        EmailSubject emailSubject;

        @Element(name = "EmailTemplate", required = false)
        EmailTemplate emailTemplate;

        @Element(name = "EventImage", required = false)
        EventImage eventImage;

        @Element(name = "EventImageLandscape", required = false)
        EventImageLandscape eventImageLandscape;

        @Element(name = "EventImageLandscapePhone", required = false)
        EventImageLandscapePhone eventImageLandscapePhone;

        @Element(name = "EventImagePhone", required = false)
        EventImagePhone eventImagePhone;

        @Element(name = "FBPostFinalMessage", required = false)
        String fBPostFinalMessage;

        @Element(name = "FBUserPostPath", required = false)
        String fBUserPostPath;

        @Element(name = "FacebookIntegration", required = false)
        String facebookIntegration;

        @Element(name = "FacebookSettings", required = false)
        FacebookSettings facebookSettings;

        @Element(name = "FromEmail", required = false)
        String fromEmail;

        @Element(name = "GoogleAnalyticsID", required = false)
        String googleAnalyticsID;

        /**
         * A holder object read from an attribute, whereas hideEmailEntry just below is plain
         * element text; the two are read differently despite the similar names.
         */
        @Element(name = "HideBubbleWhenEmpty", required = false)
        HideBubbleWhenEmpty hideBubbleWhenEmpty;

        @Element(name = "HideEmailEntry", required = false)
        String hideEmailEntry;

        @Element(name = "IncludeShareScreen", required = false)
        IncludeShareScreen includeShareScreen;

        @Element(name = "IntroImage", required = false)
        IntroImage introImage;

        @Element(name = "IntroImageLandscape", required = false)
        IntroImageLandscape introImageLandscape;

        @Element(name = "IntroImageLandscapeTop", required = false)
        IntroImageLandscapeTop introImageLandscapeTop;

        @Element(name = "IntroImageTop", required = false)
        IntroImageTop introImageTop;

        @Element(name = "LicensePath", required = false)
        String licensePath;

        @Element(name = "Name", required = false)
        String name;

        @Element(name = "NavBar", required = false)
        NavBar navBar;

        @Element(name = "PhotoRightsHTML", required = false)
        PhotoRightsHTML photoRightsHTML;

        @Element(name = "PoweredByImage", required = false)
        PoweredByImage poweredByImage;

        @Element(name = "PoweredByImageLandscape", required = false)
        PoweredByImageLandscape poweredByImageLandscape;

        @Element(name = "PoweredByImageLandscapePhone", required = false)
        PoweredByImageLandscapePhone poweredByImageLandscapePhone;

        @Element(name = "PoweredByImagePhone", required = false)
        PoweredByImagePhone poweredByImagePhone;

        @Element(name = "ReplyToEmail", required = false)
        String replyToEmail;

        /**
         * Stored as the literal string; no version comparison is made in this class.
         */
        @Element(name = "RequiredAppVersion", required = false)
        String requiredAppVersion;

        /**
         * Text only, with no unit or numeric parsing here; an absent element leaves null, not
         * zero.
         */
        @Element(name = "ResumeTimeout", required = false)
        String resumeTimeout;

        @Element(name = "ScreenBackGround", required = false)
        ScreenBackGround screenBackGround;

        @Element(name = "ShareToInstagram", required = false)
        String shareToInstagram;

        @Element(name = "SkipAdminScreen", required = false)
        SkipAdminScreen skipAdminScreen;

        @Element(name = "SkipPhotomonial", required = false)
        SkipPhotomonial skipPhotomonial;

        @Element(name = "SponsorImage", required = false)
        SponsorImage sponsorImage;

        @Element(name = "SponsorImageLandscape", required = false)
        SponsorImageLandscape sponsorImageLandscape;

        @Element(name = "SponsorImageLandscapePhone", required = false)
        SponsorImageLandscapePhone sponsorImageLandscapePhone;

        @Element(name = "SponsorImagePhone", required = false)
        SponsorImagePhone sponsorImagePhone;

        /**
         * Public entry to the square image URL:
         * chirpePhotoBooth.squareImages.getSquareImage().getURL(), where each step can be null if
         * its element or attribute was absent.
         */
        @Element(name = "SquareImages", required = false)
        public SquareImages squareImages;

        @Element(name = "TakeAnotherPhotoButtonImage", required = false)
        TakeAnotherPhotoButtonImage takeAnotherPhotoButtonImage;

        @Element(name = "TextAlign", required = false)
        String textAlign;

        @Element(name = "TweetFacebookLink", required = false)
        TweetFacebookLink tweetFacebookLink;

        @Element(name = "TwitterIntegration", required = false)
        String twitterIntegration;

        @Element(name = "TwitterSettings", required = false)
        TwitterSettings twitterSettings;
    }

    /**
     * Package-private; outside callers reach it through getChirpePhotoBooth.
     */
    @Element(name = "ChirpePhotoBooth", required = false)
    ChirpePhotoBooth chirpePhotoBooth;

    /**
     * Returns null when the document has no ChirpePhotoBooth element, so callers must check before
     * reading any nested field.
     */
    public ChirpePhotoBooth getChirpePhotoBooth() {
        return chirpePhotoBooth;
    }
}

/*
 * An immutable Booth value of forty-four properties, made of String, int, Integer and Boolean
 * fields. The constructor stores every argument and throws NullPointerException for six required
 * strings: exhibitorName, boothLabel, boothLabels, eventName, mapId and mapName. Each getter
 * returns its stored value unchanged, and toString lists every property in declaration order.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

abstract class $AutoValue_Booth extends Booth {

    // These are the generic properties of a Booth
    private final int boothId;
    private final int coId;
    private final String exhibitorName;
    private final String boothLabel;
    private final String boothLabels;
    private final int mapItBoothId;
    private final int eventId;
    private final String eventName;
    /**
     * mapId is held as a String, while the other ids in this class are int or Integer.
     */
    private final String mapId;
    private final String mapName;
    private final String imageName;
    private final String contactName;
    private final String contactTitle;
    private final String address1;
    private final String address2;
    private final String city;
    private final String state;
    private final String zipCode;
    private final String country;
    private final String phone;
    private final String fax;
    private final String email;
    private final String url;
    /**
     * From upgradeLevel on, every field is a boxed Integer or Boolean or a String, so any of them
     * may be null. Unboxing one in caller code can throw NullPointerException.
     */
    private final Integer upgradeLevel;
    private final String profile;
    private final String brands;
    private final Integer hallId;
    private final String hallName;
    private final Integer pavilionId;
    private final String pavilionName;
    private final Integer subExpoId;
    private final String subExpoName;
    private final Integer productCount;
    private final Integer pressReleaseCount;
    private final Integer showSpecialCount;
    private final Integer videoCount;
    private final Boolean isFavorite;
    private final Boolean isFavoriteOnDevice;
    private final String alphaIndex;
    private final Integer rowId;
    private final Boolean isVisited;
    private final Boolean isVisitedOnDevice;
    private final String savedNote;
    private final String detailHtml;

    /**
     * Null checks run in parameter order, so only the earliest missing required string is
     * reported. For example, a null exhibitorName together with a null mapName reports only "Null
     * ExhibitorName". Every reference after mapName is stored unchecked. With forty-four
     * positional parameters, many sharing a type, an argument shifted by one place compiles
     * silently, so callers must match the declared order exactly.
     */
    $AutoValue_Booth (
            int boothId,
            int coId,
            String exhibitorName,
            String boothLabel,
            String boothLabels,
            int mapItBoothId,
            int eventId,
            String eventName,
            String mapId,
            String mapName,
            String imageName,
            String contactName,
            String contactTitle,
            String address1,
            String address2,
            String city,
            String state,
            String zipCode,
            String country,
            String phone,
            String fax,
            String email,
            String url,
            Integer upgradeLevel,
            String profile,
            String brands,
            Integer hallId,
            String hallName,
            Integer pavilionId,
            String pavilionName,
            Integer subExpoId,
            String subExpoName,
            Integer productCount,
            Integer pressReleaseCount,
            Integer showSpecialCount,
            Integer videoCount,
            Boolean isFavorite,
            Boolean isFavoriteOnDevice,
            String alphaIndex,
            Integer rowId,
            Boolean isVisited,
            Boolean isVisitedOnDevice,
            String savedNote,
            String detailHtml
    ) {
        this.boothId = boothId;
        this.coId = coId;
        if (exhibitorName == null) {
            throw new NullPointerException("Null ExhibitorName");
        }
        this.exhibitorName = exhibitorName;
        if (boothLabel == null) {
            throw new NullPointerException("Null BoothLabel");
        }
        this.boothLabel = boothLabel;
        if (boothLabels == null) {
            throw new NullPointerException("Null BoothLabels");
        }
        this.boothLabels = boothLabels;
        this.mapItBoothId = mapItBoothId;
        this.eventId = eventId;
        if (eventName == null) {
            throw new NullPointerException("Null EventName");
        }
        this.eventName = eventName;
        if (mapId == null) {
            throw new NullPointerException("Null MapID");
        }
        this.mapId = mapId;
        if (mapName == null) {
            throw new NullPointerException("Null MapName");
        }
        this.mapName = mapName;
        this.imageName = imageName;
        this.contactName = contactName;
        this.contactTitle = contactTitle;
        this.address1 = address1;
        this.address2 = address2;
        this.city = city;
        this.state = state;
        this.zipCode = zipCode;
        this.country = country;
        this.phone = phone;
        this.fax = fax;
        this.email = email;
        this.url = url;
        this.upgradeLevel = upgradeLevel;
        this.profile = profile;
        this.brands = brands;
        this.hallId = hallId;
        this.hallName = hallName;
        this.pavilionId = pavilionId;
        this.pavilionName = pavilionName;
        this.subExpoId = subExpoId;
        this.subExpoName = subExpoName;
        this.productCount = productCount;
        this.pressReleaseCount = pressReleaseCount;
        this.showSpecialCount = showSpecialCount;
        this.videoCount = videoCount;
        this.isFavorite = isFavorite;
        this.isFavoriteOnDevice = isFavoriteOnDevice;
        this.alphaIndex = alphaIndex;
        this.rowId = rowId;
        this.isVisited = isVisited;
        this.isVisitedOnDevice = isVisitedOnDevice;
        this.savedNote = savedNote;
        this.detailHtml = detailHtml;
    }

    @Override
    public int getBoothId() {
        return this.boothId;
    }

    @Override
    public int getCoId() {
        return this.coId;
    }

    /**
     * This getter, and those for boothLabel, boothLabels, eventName, mapId and mapName, never
     * returns null, because the constructor rejects null for each.
     */
    @Override
    public String getExhibitorName() {
        return this.exhibitorName;
    }

    @Override
    public String getBoothLabel() {
        return this.boothLabel;
    }

    @Override
    public String getBoothLabels() {
        return this.boothLabels;
    }

    /**
     * A primitive int, so it is never null. A caller that had no value must still have passed some
     * number.
     */
    @Override
    public int getMapItBoothId() {
        return this.mapItBoothId;
    }

    @Override
    public int getEventId() {
        return this.eventId;
    }

    @Override
    public String getEventName() {
        return this.eventName;
    }

    @Override
    public String getMapId() {
        return this.mapId;
    }

    @Override
    public String getMapName() {
        return this.mapName;
    }

    @Override
    public String getImageName() {
        return this.imageName;
    }

    @Override
    public String getContactName() {
        return this.contactName;
    }

    @Override
    public String getContactTitle() {
        return this.contactTitle;
    }

    @Override
    public String getAddress1() {
        return this.address1;
    }

    @Override
    public String getAddress2() {
        return this.address2;
    }

    @Override
    public String getCity() {
        return this.city;
    }

    @Override
    public String getState() {
        return this.state;
    }

    @Override
    public String getZipCode() {
        return this.zipCode;
    }

    @Override
    public String getCountry() {
        return this.country;
    }

    @Override
    public String getPhone() {
        return this.phone;
    }

    @Override
    public String getFax() {
        return this.fax;
    }

    @Override
    public String getEmail() {
        return this.email;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    @Override
    public Integer getUpgradeLevel() {
        return this.upgradeLevel;
    }

    @Override
    public String getProfile() {
        return this.profile;
    }

    @Override
    public String getBrands() {
        return this.brands;
    }

    @Override
    public Integer getHallId() {
        return this.hallId;
    }

    @Override
    public String getHallName() {
        return this.hallName;
    }

    @Override
    public Integer getPavilionId() {
        return this.pavilionId;
    }

    @Override
    public String getPavilionName() {
        return this.pavilionName;
    }

    @Override
    public Integer getSubExpoId() {
        return this.subExpoId;
    }

    @Override
    public String getSubExpoName() {
        return this.subExpoName;
    }

    /**
     * The count getters return Integer, so null is possible and distinct from a count of 0.
     */
    @Override
    public Integer getProductCount() {
        return this.productCount;
    }

    @Override
    public Integer getPressReleaseCount() {
        return this.pressReleaseCount;
    }

    @Override
    public Integer getShowSpecialCount() {
        return this.showSpecialCount;
    }

    @Override
    public Integer getVideoCount() {
        return this.videoCount;
    }

    /**
     * Returns a Boolean, not a boolean, and gives null when the constructor received null. Testing
     * with Boolean.TRUE.equals avoids an unboxing failure.
     */
    @Override
    public Boolean getIsFavorite() {
        return this.isFavorite;
    }

    @Override
    public Boolean getIsFavoriteOnDevice() {
        return this.isFavoriteOnDevice;
    }

    @Override
    public String getAlphaIndex() {
        return this.alphaIndex;
    }

    @Override
    public Integer getRowId() {
        return this.rowId;
    }

    @Override
    public Boolean getIsVisited() {
        return this.isVisited;
    }

    @Override
    public Boolean getIsVisitedOnDevice() {
        return this.isVisitedOnDevice;
    }

    @Override
    public String getSavedNote() {
        return this.savedNote;
    }

    @Override
    public String getDetailHtml() {
        return this.detailHtml;
    }

    /**
     * Labels use upper-case id forms such as BoothID and URL, and rowId appears as _id. Null
     * values print as null. detailHtml and profile are included in full, so the output for one
     * booth can be long.
     */
    @Override
    public String toString() {
        return "Booth{"
                + "BoothID=" + this.boothId
                + ", CoID=" + this.coId
                + ", ExhibitorName=" + this.exhibitorName
                + ", BoothLabel=" + this.boothLabel
                + ", BoothLabels=" + this.boothLabels
                + ", MapItBoothID=" + this.mapItBoothId
                + ", EventID=" + this.eventId
                + ", EventName=" + this.eventName
                + ", MapID=" + this.mapId
                + ", MapName=" + this.mapName
                + ", ImageName=" + this.imageName
                + ", ContactName=" + this.contactName
                + ", ContactTitle=" + this.contactTitle
                + ", Address1=" + this.address1
                + ", Address2=" + this.address2
                + ", City=" + this.city
                + ", State=" + this.state
                + ", ZipCode=" + this.zipCode
                + ", Country=" + this.country
                + ", Phone=" + this.phone
                + ", Fax=" + this.fax
                + ", Email=" + this.email
                + ", URL=" + this.url
                + ", UpgradeLevel=" + this.upgradeLevel
                + ", Profile=" + this.profile
                + ", Brands=" + this.brands
                + ", HallID=" + this.hallId
                + ", HallName=" + this.hallName
                + ", PavilionID=" + this.pavilionId
                + ", PavilionName=" + this.pavilionName
                + ", SubExpoID=" + this.subExpoId
                + ", SubExpoName=" + this.subExpoName
                + ", ProductCount=" + this.productCount
                + ", PressReleaseCount=" + this.pressReleaseCount
                + ", ShowSpecialCount=" + this.showSpecialCount
                + ", VideoCount=" + this.videoCount
                + ", IsFavorite=" + this.isFavorite
                + ", IsFavoriteonDevice=" + this.isFavoriteOnDevice
                + ", AlphaIndex=" + this.alphaIndex
                + ", _id=" + this.rowId
                + ", IsVisited=" + this.isVisited
                + ", IsVisitedOnDevice=" + this.isVisitedOnDevice
                + ", SavedNote=" + this.savedNote
                + ", DetailHTML=" + this.detailHtml
                + "}";
    }

}

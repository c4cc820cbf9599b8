/*
 * Converts ChirpeEvent values to and from JSON objects using a Gson TypeAdapter, and passes its 21
 * constructor arguments up to $$AutoValue_ChirpeEvent unchanged. The adapter asks the Gson
 * instance for one delegate adapter per property when it is built. write then emits each property
 * under a fixed capitalised key, and read matches the same keys back into locals before it builds
 * an AutoValue_ChirpeEvent. A key renamed in only one of the two methods stops that property from
 * round-tripping, because read skips names it does not recognise.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Calendar;

/**
 * Adds a constructor and the nested JSON adapter. The constructor forwards every value to the
 * superclass in the same order. Many neighbouring parameters share the String or boolean type, so
 * reordering them on only one side still compiles but swaps values.
 */
abstract class $AutoValue_ChirpeEvent extends $$AutoValue_ChirpeEvent {

  $AutoValue_ChirpeEvent(
      int eventId,
      int externalEventId,
      String name,
      String alias,
      String location,
      String description,
      String industry,
      String city,
      String state,
      String country,
      String startDate,
      String endDate,
      String url,
      String iconUrl,
      boolean favorited,
      Calendar lastLaunch,
      boolean downloaded,
      String keywords,
      boolean premium,
      String shortName,
      long launchCount) {
    super(
        eventId,
        externalEventId,
        name,
        alias,
        location,
        description,
        industry,
        city,
        state,
        country,
        startDate,
        endDate,
        url,
        iconUrl,
        favorited,
        lastLaunch,
        downloaded,
        keywords,
        premium,
        shortName,
        launchCount);
  }

  /**
   * Needs a Gson instance that can supply adapters for Integer, String, Boolean, Calendar and
   * Long. Register it wherever ChirpeEvent should be read or written with these JSON keys.
   */
  public static final class ChirpeEventTypeAdapter extends com.google.gson.TypeAdapter<ChirpeEvent> {

    /**
     * Delegates are fetched once in the constructor and reused by every read and write call. The
     * String ones all come from the same getAdapter(String.class) request.
     */
    private final com.google.gson.TypeAdapter<Integer> eventIdAdapter;
    private final com.google.gson.TypeAdapter<Integer> externalEventIdAdapter;
    private final com.google.gson.TypeAdapter<String> nameAdapter;
    private final com.google.gson.TypeAdapter<String> aliasAdapter;
    private final com.google.gson.TypeAdapter<String> locationAdapter;
    private final com.google.gson.TypeAdapter<String> descriptionAdapter;
    private final com.google.gson.TypeAdapter<String> industryAdapter;
    private final com.google.gson.TypeAdapter<String> cityAdapter;
    private final com.google.gson.TypeAdapter<String> stateAdapter;
    private final com.google.gson.TypeAdapter<String> countryAdapter;
    private final com.google.gson.TypeAdapter<String> startDateAdapter;
    private final com.google.gson.TypeAdapter<String> endDateAdapter;
    private final com.google.gson.TypeAdapter<String> urlAdapter;
    private final com.google.gson.TypeAdapter<String> iconUrlAdapter;
    private final com.google.gson.TypeAdapter<Boolean> favoritedAdapter;
    private final com.google.gson.TypeAdapter<Calendar> lastLaunchAdapter;
    private final com.google.gson.TypeAdapter<Boolean> downloadedAdapter;
    private final com.google.gson.TypeAdapter<String> keywordsAdapter;
    private final com.google.gson.TypeAdapter<Boolean> premiumAdapter;
    private final com.google.gson.TypeAdapter<String> shortNameAdapter;
    private final com.google.gson.TypeAdapter<Long> launchCountAdapter;

    /**
     * Fallbacks that read uses when a key is absent or holds JSON null: zero, false or null. read
     * copies them into locals at its start and never assigns them, so one adapter instance can
     * serve many reads.
     */
    private int eventId = 0;
    private int externalEventId = 0;
    private String name = null;
    private String alias = null;
    private String location = null;
    private String description = null;
    private String industry = null;
    private String city = null;
    private String state = null;
    private String country = null;
    private String startDate = null;
    private String endDate = null;
    private String url = null;
    private String iconUrl = null;
    private boolean favorited = false;
    private Calendar lastLaunch = null;
    private boolean downloaded = false;
    private String keywords = null;
    private boolean premium = false;
    private String shortName = null;
    private long launchCount = 0;

    /**
     * Resolves every delegate up front, so the per-call paths do no lookups. The Calendar delegate
     * is whatever Calendar adapter this Gson instance provides.
     */
    public ChirpeEventTypeAdapter(com.google.gson.Gson gson) {
      this.eventIdAdapter = gson.getAdapter(Integer.class);
      this.externalEventIdAdapter = gson.getAdapter(Integer.class);
      this.nameAdapter = gson.getAdapter(String.class);
      this.aliasAdapter = gson.getAdapter(String.class);
      this.locationAdapter = gson.getAdapter(String.class);
      this.descriptionAdapter = gson.getAdapter(String.class);
      this.industryAdapter = gson.getAdapter(String.class);
      this.cityAdapter = gson.getAdapter(String.class);
      this.stateAdapter = gson.getAdapter(String.class);
      this.countryAdapter = gson.getAdapter(String.class);
      this.startDateAdapter = gson.getAdapter(String.class);
      this.endDateAdapter = gson.getAdapter(String.class);
      this.urlAdapter = gson.getAdapter(String.class);
      this.iconUrlAdapter = gson.getAdapter(String.class);
      this.favoritedAdapter = gson.getAdapter(Boolean.class);
      this.lastLaunchAdapter = gson.getAdapter(Calendar.class);
      this.downloadedAdapter = gson.getAdapter(Boolean.class);
      this.keywordsAdapter = gson.getAdapter(String.class);
      this.premiumAdapter = gson.getAdapter(Boolean.class);
      this.shortNameAdapter = gson.getAdapter(String.class);
      this.launchCountAdapter = gson.getAdapter(Long.class);
    }

    @Override
    public void write(JsonWriter jsonWriter, ChirpeEvent object) throws IOException {
      // A null event is written as JSON null rather than an empty object, which is the same token
      // read turns back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      // Writes all 21 keys in a fixed order. Null String or Calendar values are passed to their
      // delegates, which write a JSON null; whether the name is kept then depends on the writer's
      // serializeNulls setting.
      jsonWriter.beginObject();
      jsonWriter.name("EventID");
      // Primitive int, boolean and long getters are boxed at each call to fit the
      // TypeAdapter<Integer>, <Boolean> and <Long> delegates.
      eventIdAdapter.write(jsonWriter, object.getEventId());
      jsonWriter.name("ExternalEventID");
      externalEventIdAdapter.write(jsonWriter, object.getExternalEventId());
      jsonWriter.name("Name");
      nameAdapter.write(jsonWriter, object.getName());
      jsonWriter.name("Alias");
      aliasAdapter.write(jsonWriter, object.getAlias());
      jsonWriter.name("Location");
      locationAdapter.write(jsonWriter, object.getLocation());
      jsonWriter.name("Description");
      descriptionAdapter.write(jsonWriter, object.getDescription());
      jsonWriter.name("Industry");
      industryAdapter.write(jsonWriter, object.getIndustry());
      jsonWriter.name("City");
      cityAdapter.write(jsonWriter, object.getCity());
      jsonWriter.name("State");
      stateAdapter.write(jsonWriter, object.getState());
      jsonWriter.name("Country");
      countryAdapter.write(jsonWriter, object.getCountry());
      jsonWriter.name("StartDate");
      startDateAdapter.write(jsonWriter, object.getStartDate());
      jsonWriter.name("EndDate");
      endDateAdapter.write(jsonWriter, object.getEndDate());
      jsonWriter.name("URL");
      urlAdapter.write(jsonWriter, object.getUrl());
      jsonWriter.name("IconURL");
      iconUrlAdapter.write(jsonWriter, object.getIconUrl());
      jsonWriter.name("Favorited");
      favoritedAdapter.write(jsonWriter, object.isFavorited());
      jsonWriter.name("LastLaunch");
      lastLaunchAdapter.write(jsonWriter, object.getLastLaunch());
      jsonWriter.name("Downloaded");
      downloadedAdapter.write(jsonWriter, object.isDownloaded());
      jsonWriter.name("Keywords");
      keywordsAdapter.write(jsonWriter, object.getKeywords());
      jsonWriter.name("Premium");
      premiumAdapter.write(jsonWriter, object.isPremium());
      jsonWriter.name("ShortName");
      shortNameAdapter.write(jsonWriter, object.getShortName());
      jsonWriter.name("LaunchCount");
      launchCountAdapter.write(jsonWriter, object.getLaunchCount());
      jsonWriter.endObject();
    }

    @Override
    public ChirpeEvent read(JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields a null ChirpeEvent instead of failing at beginObject.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Each local starts from the instance default so that a missing key keeps zero, false or
      // null. For example, {"EventID":7} produces eventId 7, externalEventId 0, favorited false
      // and name null.
      int _eventId = eventId;
      int _externalEventId = externalEventId;
      String _name = name;
      String _alias = alias;
      String _location = location;
      String _description = description;
      String _industry = industry;
      String _city = city;
      String _state = state;
      String _country = country;
      String _startDate = startDate;
      String _endDate = endDate;
      String _url = url;
      String _iconUrl = iconUrl;
      boolean _favorited = favorited;
      Calendar _lastLaunch = lastLaunch;
      boolean _downloaded = downloaded;
      String _keywords = keywords;
      boolean _premium = premium;
      String _shortName = shortName;
      long _launchCount = launchCount;
      while (jsonReader.hasNext()) {
        String _name__ = jsonReader.nextName();
        // A JSON null under any key is consumed and ignored, which keeps the default. This also
        // stops the delegates from returning a null Integer, Boolean or Long that would then be
        // unboxed into primitive locals such as _eventId and throw.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Keys are matched case-sensitively, so "eventId" falls through to default and is skipped.
        // If a key appears twice, the later value wins.
        switch (_name__) {
          case "EventID": {
            _eventId = eventIdAdapter.read(jsonReader);
            break;
          }
          case "ExternalEventID": {
            _externalEventId = externalEventIdAdapter.read(jsonReader);
            break;
          }
          case "Name": {
            _name = nameAdapter.read(jsonReader);
            break;
          }
          case "Alias": {
            _alias = aliasAdapter.read(jsonReader);
            break;
          }
          case "Location": {
            _location = locationAdapter.read(jsonReader);
            break;
          }
          case "Description": {
            _description = descriptionAdapter.read(jsonReader);
            break;
          }
          case "Industry": {
            _industry = industryAdapter.read(jsonReader);
            break;
          }
          case "City": {
            _city = cityAdapter.read(jsonReader);
            break;
          }
          case "State": {
            _state = stateAdapter.read(jsonReader);
            break;
          }
          case "Country": {
            _country = countryAdapter.read(jsonReader);
            break;
          }
          case "StartDate": {
            _startDate = startDateAdapter.read(jsonReader);
            break;
          }
          case "EndDate": {
            _endDate = endDateAdapter.read(jsonReader);
            break;
          }
          case "URL": {
            _url = urlAdapter.read(jsonReader);
            break;
          }
          case "IconURL": {
            _iconUrl = iconUrlAdapter.read(jsonReader);
            break;
          }
          case "Favorited": {
            // Gson's Boolean adapter also accepts a JSON string here, parsing "true" as true and
            // any other text as false.
            _favorited = favoritedAdapter.read(jsonReader);
            break;
          }
          case "LastLaunch": {
            _lastLaunch = lastLaunchAdapter.read(jsonReader);
            break;
          }
          case "Downloaded": {
            _downloaded = downloadedAdapter.read(jsonReader);
            break;
          }
          case "Keywords": {
            _keywords = keywordsAdapter.read(jsonReader);
            break;
          }
          case "Premium": {
            _premium = premiumAdapter.read(jsonReader);
            break;
          }
          case "ShortName": {
            _shortName = shortNameAdapter.read(jsonReader);
            break;
          }
          case "LaunchCount": {
            _launchCount = launchCountAdapter.read(jsonReader);
            break;
          }
          default: {
            // Skips an unknown key's whole value, including nested objects or arrays. This leaves
            // the reader positioned at the next name.
            jsonReader.skipValue();
          }
        }
      }
      // Must come after the loop, so a malformed or unterminated object throws before any event is
      // constructed.
      jsonReader.endObject();
      // Arguments follow the constructor's parameter order exactly. Swapping two same-typed
      // neighbours such as _city and _state would compile and silently misassign them.
      return new AutoValue_ChirpeEvent(
          _eventId,
          _externalEventId,
          _name,
          _alias,
          _location,
          _description,
          _industry,
          _city,
          _state,
          _country,
          _startDate,
          _endDate,
          _url,
          _iconUrl,
          _favorited,
          _lastLaunch,
          _downloaded,
          _keywords,
          _premium,
          _shortName,
          _launchCount);
    }
  }
}

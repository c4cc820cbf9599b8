/*
 * Drives the map detail screen. attachView reads the screen's extras, loads the booth and the map
 * by id when only ids are given, and asks the view to show the map file, optionally focused on a
 * booth. Later calls turn user actions into results for the view: searchBooths filters a cached
 * booth list, selectBooth either scrolls the open map to a booth or opens its detail, and
 * loadFavoriteBooths builds a script that outlines favorite booths. Map actions go to the view as
 * JavaScript strings evaluated in its web page, so they expect elements named svgCanvas,
 * mapItImage and booth_<id>.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.map.detail;

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Booth;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Map;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.AppSettingsManager;
import a2z.Mobile.BaseMultiEvent.utils.DisposableUtils;
import a2z.Mobile.BaseMultiEvent.utils.Inject;

import android.os.Bundle;
import android.text.TextUtils;

import com.squareup.sqlbrite2.BriteDatabase;
import com.squareup.sqldelight.SqlDelightStatement;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

class MapPresenterImpl implements MapContract.MapPresenter {

  /**
   * The service path has its ExpoService.svc segment replaced by Floorplan and then gets Images/
   * appended; attachView adds the DBGUID setting and the map's file name to it.
   */
  private static final String imageBaseUrl =
      "https://expo-service.example/ExpoService/ExpoService.svc/".replace("ExpoService.svc", "Floorplan") + "Images/";

  private final BriteDatabase database;
  private final AppSettingsManager config;
  private MapContract.MapView view;
  private io.reactivex.disposables.CompositeDisposable disposables;
  private Observable<List<Booth>> boothsObservable;
  /**
   * Id of the map last shown by attachView; it is 0 until a map is shown, and selectBooth compares
   * against it.
   */
  private int currentMapId;

  MapPresenterImpl(BriteDatabase database, AppSettingsManager config) {
    this.database = database;
    this.config = config;
    disposables = DisposableUtils.reuseOrCreate(disposables);

    loadBooths();
  }

  private void loadBooths() {
    // take(1) ends the stream after the first query result, and replay().autoConnect() runs the
    // query on the first subscription and hands the same list to every later search without
    // querying again.
    boothsObservable = database.createQuery("Booth", Booth.factory.all().statement, new String[0])
        .mapToList(Booth.cursorMapper)
        .take(1)
        .replay()
        .autoConnect();
  }

  @Override
  public void attachView(MapContract.MapView view, Bundle extras) {
    this.view = view;

    // We'll either have a Booth entity to focus on, or its id.
    Booth boothToFocus = null;
    // A Parcelable "booth" wins over "boothid"; with neither key, no booth is focused.
    if (extras.containsKey("booth")) {
      boothToFocus = extras.getParcelable("booth");
    } else if (extras.containsKey("boothid")) {
      // loadBooth blocks the calling thread until the row is read.
      boothToFocus = loadBooth(extras.getInt("boothid"));
    }

    // And we'll either have a Map entity to show, or its id.
    Map map = null;
    if (extras.containsKey("map")) {
      map = extras.getParcelable("map");
    } else if (extras.containsKey("mapid")) {
      map = loadMapById(extras.getInt("mapid"));
    }

    // Without a map nothing is shown, and currentMapId keeps its previous value.
    if (map != null) {
      int mapZoom = computeZoomPercent(map, extras.getInt("device_width"), extras.getInt("device_height"));
      // For example, an image named hall1.png becomes hall1.xml after the base path, the DBGUID
      // setting and an underscore; replace changes every "png" in the name, not only the
      // extension.
      String mapFileName = imageBaseUrl + config.getSetting("DBGUID") + "_" + map.getImageName().replace("png", "xml");

      if (boothToFocus != null) {
        view.showMapWithBooth(map, mapFileName, boothToFocus, mapZoom);
      } else {
        view.showMap(map, mapFileName, mapZoom);
      }

      currentMapId = map.getMapId();
    }
  }

  /**
   * Zoom is set only in portrait (width below height) when the map is narrower than the screen, as
   * the percent that stretches the map to the screen width: a screen width of 1080 and a map width
   * of 800 give 1080/800*100 = 135. Every other case returns 0.
   */
  private int computeZoomPercent(Map map, int deviceWidth, int deviceHeight) {
    int zoomPercent = 0;
    if (deviceWidth < deviceHeight && map.getMapWidth() < deviceWidth) {
      zoomPercent = (int) ((deviceWidth / (float) map.getMapWidth()) * 100);
    }
    return zoomPercent;
  }

  @Override
  public void detachView() {
    view = null;
    // clear() disposes in-flight searches but leaves the container usable for a later attach.
    disposables.clear();
  }

  private Booth loadBooth(int id) {
    SqlDelightStatement query = Booth.factory.byBoothId(id);
    // subscribeOn moves the query to the io scheduler, but blockingFirst still waits on the
    // caller's thread, so attachView returns only after the booth is loaded.
    return database
        .createQuery("Booth", query.statement, query.args)
        .mapToOne(Booth.cursorMapper)
        .take(1)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .blockingFirst();
  }

  private Map loadMapById(int id) {
    SqlDelightStatement query = Map.factory.selectById(id);
    // Same blocking pattern as loadBooth, reading one map row by id.
    return database
        .createQuery("map", query.statement, query.args)
        .mapToOne(Map.cursorMapper)
        .take(1)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .blockingFirst();
  }

  @Override
  public void loadFavoriteBooths(Bundle extras) {
    // The favorites set is read once, before the query, so changes made while the query runs are
    // not seen.
    Set favoriteExhibitors = Inject.get().getUserRepository().getCurrentUser().getFavoritedExhibitors();

    // Each booth whose id is in the favorites set is copied with its favorite flag set to true,
    // because buildMapScript only outlines flagged booths; the filtered list then goes to
    // runMapScript.
    loadAllBooths()
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .flatMap(Observable::fromIterable)
        .filter(booth -> favoriteExhibitors.contains(booth.getBoothId()))
        .map(booth -> copyWithFavorite(booth, true))
        .toList()
        .subscribe(
            booths -> runMapScript(extras, booths),
            timber.log.Timber::e
        );
  }

  private void runMapScript(Bundle extras, List<Booth> booths) throws Exception {
    StringBuilder mapScript = new StringBuilder("javascript: ");

    // We'll either have a Booth entity to focus on, or its id.
    String boothToFocus = extras.containsKey("boothid")
        ? String.valueOf(extras.getInt("boothid"))
        : "";
    // A Parcelable "booth" overrides "boothid", in the same order as attachView.
    if (extras.containsKey("booth")) {
      boothToFocus = String.valueOf(((Booth) extras.getParcelable("booth")).getBoothId());
    }

    // Without a "map" extra the map is loaded by "mapid", and Bundle.getInt gives 0 when that key
    // is absent.
    Map map = extras.containsKey("map")
        ? (Map) extras.getParcelable("map")
        : loadMapById(extras.getInt("mapid"));

    // Missing session coordinates become empty strings, which buildMapScript treats as absent.
    mapScript.append(buildMapScript(
        boothToFocus,
        extras.containsKey("session_x") ? extras.getString("session_x") : "",
        extras.containsKey("session_y") ? extras.getString("session_y") : "",
        booths,
        map
    ));

    // The view may have detached while the query ran; in that case the script is dropped.
    if (view != null) {
      view.evaluateScript(mapScript.toString());
    }
  }

  @Override
  public void searchBooths(String query) {
    final String lcaseQuery = query.trim();
    // A blank query empties the list at once without touching the cached booths.
    if (TextUtils.isEmpty(lcaseQuery)) {
      view.showBooths(new ArrayList<>());
    } else {
      // Clear the disposables to drop any in-flight queries.
      disposables.clear();
      // Each booth is kept if its lower-cased exhibitor name or booth label contains the trimmed
      // query; the search runs on the io scheduler and the result returns on the main thread.
      disposables.add(boothsObservable
          .flatMapIterable(booths -> booths)
          .filter(booth -> booth.getExhibitorName().toLowerCase().contains(lcaseQuery) || booth.getBoothLabel().toLowerCase().contains(lcaseQuery))
          .toList()
          .subscribeOn(io.reactivex.schedulers.Schedulers.io())
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(
              this::showBoothsList,
              timber.log.Timber::e
          ));
    }
  }

  private void showBoothsList(List<Booth> booths) throws Exception {
    view.showBooths(booths);
  }

  @Override
  public void selectBooth(Booth booth) {
    // A booth on the map being shown gets the focus script, which moves the marker and scrolls to
    // it. A booth on another map opens its detail with message 6511 instead.
    if (Integer.parseInt(booth.getMapId()) == currentMapId) {
      StringBuilder mapScript = new StringBuilder("javascript: ");
      mapScript.append(buildBoothScript(Integer.toString(booth.getBoothId())));

      if (view != null) {
        view.evaluateScript(mapScript.toString());
      }
    } else {
      view.showBoothDetail(6511, booth);
    }
  }

  private String buildMapScript(String boothToFocus, String session_x, String session_y, List<Booth> booths, Map map) {
    String mapScript = "";
    // A focused booth wins; session coordinates are used only when there is no booth and both
    // values parse as numbers.
    if (!TextUtils.isEmpty(boothToFocus)) {

      mapScript = buildBoothScript(boothToFocus);

    } else if (!TextUtils.isEmpty(session_x) && !TextUtils.isEmpty(session_y)
        && isNumeric(session_x) && isNumeric(session_y)) {

      // Coordinates are doubled on canvases wider than 3000. The marker is scaled 2.5 times and
      // shifted 15 left and 45 up, and the page scrolls so the point sits a quarter of the width
      // and a third of the height from the top-left corner.
      mapScript = "var multiplier = document.getElementById('svgCanvas').width.baseVal.value > 3000  ?  2 :  1; " +
          "var x = " + session_x + " * multiplier; " +
          "var y = " + session_y + " * multiplier; " +
          "var objMapIt = document.getElementById('mapItImage'); " +
          "objMapIt.style.display='block'; " +
          "y = y - 45; x = x - 15; " +
          "objMapIt.setAttribute('transform', 'matrix(2.5,0,0,2.5,' + x + ', ' + y +')'); " +
          "objMapIt.setAttribute('visibility', 'visible'); " +
          "var width = window.innerWidth || document.documentElement.clientWidth || document.body.clientWidth;" +
          "var height = window.innerHeight || document.documentElement.clientHeight || document.body.clientHeight; " +
          "window.scrollTo(" + session_x + " - width/4, " + session_y + "- height/3);";
    }

    if (booths.size() == 0) {
      return mapScript;
    }

    List<String> boothIds = new ArrayList<>();

    for (Booth b : booths) {
      // Only flagged booths on the map being shown are outlined; booth map ids are strings and are
      // parsed for the comparison.
      if (b.getIsFavoriteOnDevice() && map.getMapId() == Integer.parseInt(b.getMapId())) {
        boothIds.add("booth_" + b.getBoothId());
      }
    }

    // This check keeps boothIds.get(size - 1) below from indexing an empty list.
    if (boothIds.size() == 0) {
      return mapScript;
    }

    mapScript += "var boothIds = [ ";

    // Every id but the last gets a trailing comma, so ids 12 and 40 give var boothIds = [
    // 'booth_12', 'booth_40' ]; .
    for (int i = 0; i < boothIds.size() - 1; i++) {
      mapScript += "'" + boothIds.get(i) + "', ";
    }
    mapScript += "'" + boothIds.get(boothIds.size() - 1) + "' ]; ";

    // The loop count is written into the script from boothIds.size(), and each booth element gets
    // an orange stroke of width 2, set both as a style and as an attribute.
    mapScript += "for (var i=0;i<" + boothIds.size() + ";i++) { " +
        "var svgBooth = document.getElementById('' + boothIds[i] + ''); " +
        "svgBooth.style.stroke='#FF6633'; " +
        "svgBooth.style.strokeWidth=2; " +
        "svgBooth.setAttribute('stroke', '#FF6633'); " +
        "svgBooth.setAttribute('stroke-width', '2px'); " +
        "} ";

    return mapScript;
  }

  private String buildBoothScript(String boothID) {
    String boothJS = "booth_" + boothID;

    // Unlike the session script, the marker is scaled 1.5 times and moved up 15 from the booth's x
    // and y attributes, and the scroll target divides those values by the multiplier.
    return "var multiplier = document.getElementById('svgCanvas').width.baseVal.value > 3000  ?  2 :  1;" +
        "var svgBooth = document.getElementById('" + boothJS + "'); " +
        "var x = parseInt(svgBooth.getAttribute('x')); var y = parseInt(svgBooth.getAttribute('y')); " +

        "var objMapIt = document.getElementById('mapItImage'); " +
        "objMapIt.style.display='block'; " +
        "y = y - 15; objMapIt.setAttribute('transform', 'matrix(1.5,0,0,1.5,' + x + ', ' + y +')'); " +
        "objMapIt.setAttribute('visibility', 'visible'); " +

        "var width = window.innerWidth || document.documentElement.clientWidth || document.body.clientWidth;" +
        "var height = window.innerHeight || document.documentElement.clientHeight || document.body.clientHeight; " +
        "window.scrollTo(x/multiplier - width/4, y/multiplier - height/3);";
  }

  private Observable<List<Booth>> loadAllBooths() {
    SqlDelightStatement query = Booth.factory.pagedWithVideoCount(99999L, 0L);
    // take(1) makes the stream complete after the first result, which lets toList in
    // loadFavoriteBooths emit its list.
    return database
        .createQuery("Booth", query.statement, new String[0])
        .mapToList(Booth.cursorMapper)
        .take(1)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io());
  }

  private Booth copyWithFavorite(Booth booth, boolean favorite) {
    // Each field is copied unchanged except the slot after getIsFavorite, which takes favorite, so
    // the copy differs from the input only in that flag.
    return Booth.factory.factory.create(
        booth.getBoothId(), booth.getCoId(), booth.getExhibitorName(), booth.getBoothLabel(), booth.getBoothLabels(),
        booth.getMapItBoothId(), booth.getEventId(), booth.getEventName(), booth.getMapId(), booth.getMapName(),
        booth.getImageName(), booth.getContactName(), booth.getContactTitle(), booth.getAddress1(), booth.getAddress2(),
        booth.getCity(), booth.getState(), booth.getZipCode(), booth.getCountry(), booth.getPhone(),
        booth.getFax(), booth.getEmail(), booth.getUrl(), booth.getUpgradeLevel(), booth.getProfile(),
        booth.getBrands(), booth.getHallId(), booth.getHallName(), booth.getPavilionId(), booth.getPavilionName(),
        booth.getSubExpoId(), booth.getSubExpoName(), booth.getProductCount(), booth.getPressReleaseCount(), booth.getShowSpecialCount(),
        booth.getVideoCount(), booth.getIsFavorite(), favorite, booth.getAlphaIndex(), booth.getRowId(),
        booth.getIsVisited(), booth.getIsVisitedOnDevice(), booth.getSavedNote(), booth.getDetailHtml()
    );
  }

  // Coordinates are inserted into the page script, so only plain numbers are accepted.
  private static boolean isNumeric(String value) {
    try {
      Double.parseDouble(value);
      return true;
    } catch (NumberFormatException e) {
      return false;
    }
  }

}

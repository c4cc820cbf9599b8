/*
 * Defines the two sides of the map detail screen. The presenter takes search queries, booth
 * selections and a request to highlight favorite booths. It answers by calling the view to draw
 * the map, list booths, open a booth's detail or run a script in the map page.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.map.detail;

import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.Presenter;
import a2z.Mobile.BaseMultiEvent.rewrite.base.mvp.View2;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Booth;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Map;

import android.os.Bundle;

import java.util.List;

public interface MapContract {

  interface MapPresenter extends Presenter<MapView> {

    void loadFavoriteBooths(Bundle extras);

    void searchBooths(String query);

    void selectBooth(Booth booth);

  }

  interface MapView extends View2 {

    void showMap(Map map, String mapXmlName, int mapZoom);

    void showMapWithBooth(Map map, String mapXmlName, Booth booth, int zoom);

    void showBoothDetail(int messageId, Booth booth);

    void showBooths(List<Booth> booths);

    void evaluateScript(String script);

  }

}

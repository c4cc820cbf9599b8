/*
 * Creates MapItem values through the one INSTANCE. create passes its arguments to AutoValue_Map
 * and returns the result typed as Map. Only mapId is primitive, so the other seven arguments may
 * be null.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

public final class MapFactory implements MapItem.MapCreator {
    public static final MapFactory INSTANCE = new MapFactory();

    private MapFactory() {
    }

    @Override
    public final MapItem create(int mapId, Integer mapWidth, Integer mapHeight, Integer displayOnPs, Boolean isDefault, String mapName, String imageName, Integer rowId) {
        return (Map) new AutoValue_Map(mapId, mapWidth, mapHeight, displayOnPs, isDefault, mapName, imageName, rowId);
    }
}

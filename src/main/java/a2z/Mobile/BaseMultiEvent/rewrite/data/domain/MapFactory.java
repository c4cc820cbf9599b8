package a2z.Mobile.BaseMultiEvent.rewrite.data.domain;

public final class MapFactory implements MapItem.MapCreator {
    public static final MapFactory INSTANCE = new MapFactory();

    private MapFactory() {
    }

    @Override
    public final MapItem create(int i, Integer num, Integer num2, Integer num3, Boolean bool, String str, String str2, Integer num4) {
        return (Map) new AutoValue_Map(i, num, num2, num3, bool, str, str2, num4);
    }
}

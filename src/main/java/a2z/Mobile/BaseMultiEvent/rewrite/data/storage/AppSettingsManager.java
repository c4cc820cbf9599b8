/*
 * Eager singleton that holds app settings as name/value strings and turns them into typed values
 * and tint lists. Either loader replaces all settings, then rebuilds the default and focus tints
 * from "ThemeColor", so the tints depend on settings being loaded first. A separate Palette, set
 * once until cleared, supplies the primary and secondary tints. getColor can reload the current
 * event's database and block when a color fails to parse.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.storage;

import a2z.Mobile.BaseMultiEvent.A2zApplication;
import a2z.Mobile.BaseMultiEvent.rewrite.data.api.DataSyncManager;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.AppSettings;
import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.ChirpeEvent;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * Manages app settings relevant to the user experience across the application.
 */
public final class AppSettingsManager {

    private static AppSettingsManager instance = new AppSettingsManager();


    /**
     * Insertion-ordered; replaced in full on each load.
     */
    private LinkedHashMap<String, String> settings;

    private android.support.v7.graphics.Palette palette;

    private android.support.v7.graphics.Palette.Swatch themeSwatch;

    private ColorStateList defaultTint;
    private ColorStateList primaryTint;
    private ColorStateList secondaryTint;
    private ColorStateList focusTint;

    private AppSettingsManager() {
        settings = new LinkedHashMap<>();
    }

    public static AppSettingsManager getInstance() {
        return instance;
    }

    public String getSetting(String key) {
        // A missing key gives "" instead of null, so the typed getters fall back to their
        // defaults.
        if(!settings.containsKey(key)) return "";
        return settings.get(key);
    }

    public void loadSettings(List<AppSettings> appSettings) {
        // Later entries with a duplicate name overwrite earlier ones.
        settings.clear();
        for (int i = 0; i < appSettings.size(); i++) {
            settings.put(appSettings.get(i).getName(), appSettings.get(i).getValue());
        }
        applyThemeTint();
        applyFocusTint();
    }

    public void loadEventSettings(List<AppSettings> appSettings,ChirpeEvent chirpeEvent) {
        settings.clear();
        for (int i = 0; i < appSettings.size(); i++) {
            settings.put(appSettings.get(i).getName(), appSettings.get(i).getValue());
        }

        // The placeholder "#C7C7CC" is replaced by the event's text color without alpha, e.g.
        // 0xFF123456 becomes "#123456".
        if("#C7C7CC".equals(settings.get("ThemeColor"))){
            String color = String.format("#%06X", 0xFFFFFF & chirpeEvent.getTextColor());
            settings.put("ThemeColor",color);
        }

        // A missing or empty app name falls back to the event's name.
        if(TextUtils.isEmpty(settings.get("AppName"))){
            settings.put("AppName", chirpeEvent.getName());
        }
        // The event address is always written, overriding any "EventLocation" setting.
        settings.put("EventLocation",chirpeEvent.getAddress());

        applyThemeTint();
        applyFocusTint();
    }

    private double getDouble(String key) {
        double value;
        try {
            // An unparseable or empty value gives 0.
            value = Double.parseDouble(getSetting(key));
        } catch (NumberFormatException ignored) {
            value = 0;
        }
        return value;
    }

    public int getInt(String key) {
        int value;
        try {
            value = Integer.parseInt(getSetting(key));
        } catch (NumberFormatException ignored) {
            value = 0;
        }
        return value;
    }

    public int getColor(String key) {
        // "#607D8B" is the color returned when parsing fails with IllegalArgumentException.
        int color = Color.parseColor("#607D8B");

        try{
            // The "#C7C7CC" ThemeColor placeholder maps to "#424242"; loadEventSettings has
            // already replaced it, so this applies after loadSettings.
            if("ThemeColor".equals(key)&&"#C7C7CC".equals(getSetting(key))){

                color = Color.parseColor("#424242");

            }else{
                color = Color.parseColor(getSetting(key));
            }
        }catch (IndexOutOfBoundsException e){
            // An IndexOutOfBoundsException, such as an empty value can raise in Color.parseColor,
            // takes this recovery path.
            timber.log.Timber.w("Possible crash detected. Trying to recover...");


            // reload the current event's database and read the color again
            String eventId = PreferencesHelper.getInstance(A2zApplication.getInstance().getApplicationContext()).getString("chirpe", "current_event_id");

            // Reloads the current event's database on the io scheduler but blocks the calling
            // thread until the first emission, then parses the setting again; a second failure is
            // thrown out of blockingFirst.
            return DataSyncManager.getInstance(A2zApplication.getInstance().getApplicationContext())
                    .loadDatabaseForLogin(eventId)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .map(s -> Color.parseColor(getSetting(key))).blockingFirst();

        }catch(IllegalArgumentException e){
            // An unrecognized color string is logged and the default color is returned.
            timber.log.Timber.e(e);
        }
        return color;
    }

    public boolean getBoolean(String key) {
        // True only for "true" in any case; a missing or other value gives false.
        return Boolean.parseBoolean(getSetting(key));
    }

    public long getSplashDurationMillis() {
        // Seconds become milliseconds with the fraction truncated, e.g. 2.5 gives 2500.
        return Double.valueOf(getDouble("SplashScreenDuration")*1000).longValue();
    }

    public void setSplashDuration(double splashDuration) {
        this.settings.put("SplashScreenDuration", String.valueOf(splashDuration));
    }

    public ColorStateList getTintForState(int color) {

        // 1 is the theme tint, 2 and 3 are the palette tints falling back to the theme tint when
        // no palette applies, 4 is the focus tint, and any other value gives the theme tint.
        switch (color) {
            case 1:
                return defaultTint;
            case 2:
                return  secondaryTint!=null?secondaryTint:defaultTint;
            case 3: {

                return primaryTint !=null? primaryTint :defaultTint;
            }
            case 4:
                return focusTint;
        }
        return defaultTint;
    }

    private void applyPaletteTints() {
        if(themeSwatch !=null){
            // A single empty state set matches every state, so each list is one solid color.
            primaryTint = new ColorStateList(new int[][]{new int[0]}, new int[]{themeSwatch.getRgb()});
            secondaryTint = new ColorStateList(new int[][]{new int[0]}, new int[]{themeSwatch.getBodyTextColor()});

        }
    }

    private void applyThemeTint() {
        defaultTint = new ColorStateList(new int[][]{new int[0]}, new int[]{getColor("ThemeColor")});
    }

    private void applyFocusTint() {
        // A negative attribute means the state is absent, so focused views get the theme color and
        // all others get 0x22000000, a mostly transparent black.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_focused}, // focused
                new int[]{-android.R.attr.state_focused}, // unfocused
        };

        int[] colors = new int[]{
                getColor("ThemeColor"),
                0x22000000 // color for unfocused
        };

        focusTint = new ColorStateList(states,colors);
    }

    public void setPalette(android.support.v7.graphics.Palette palette) {
        // A palette is taken only when none is set, so clearPalette must run before a new one can
        // be applied.
        if(this.palette ==null){
            this.palette = palette;
            choosePaletteSwatch();
            applyPaletteTints();
        }
    }

    /**
     * defaultTint is also cleared and is rebuilt only by the next settings load, while focusTint
     * is kept.
     */
    public void clearPalette() {
        this.palette = null;
        this.themeSwatch = null;
        defaultTint = null;
        secondaryTint = null;
        primaryTint = null;
    }

    private void choosePaletteSwatch() {
        if(palette !=null){

            // Swatches are tried in a fixed order from vibrant to dark muted; if none exists,
            // themeSwatch keeps its previous value.
            if( palette.getVibrantSwatch()!=null){
                themeSwatch = palette.getVibrantSwatch();
            }else if(palette.getDarkVibrantSwatch()!=null){
                themeSwatch = palette.getDarkVibrantSwatch();
            }else if(palette.getLightVibrantSwatch()!=null){
                themeSwatch = palette.getLightVibrantSwatch();
            }else if(palette.getLightMutedSwatch()!=null){
                themeSwatch = palette.getLightMutedSwatch();
            }else if(palette.getMutedSwatch()!=null){
                themeSwatch = palette.getMutedSwatch();
            }else if(palette.getDarkMutedSwatch()!=null){
                themeSwatch = palette.getDarkMutedSwatch();
            }
        }
    }

}

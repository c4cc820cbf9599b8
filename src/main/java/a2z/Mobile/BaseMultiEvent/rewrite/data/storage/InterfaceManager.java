package a2z.Mobile.BaseMultiEvent.rewrite.data.storage;

import a2z.Mobile.BaseMultiEvent.rewrite.data.domain.Interface;

import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.List;

public final class InterfaceManager {

    private static InterfaceManager instance = new InterfaceManager();

    private LinkedHashMap<String, String> interfaceValues;

    private InterfaceManager() {
        interfaceValues = new LinkedHashMap<>();
    }

    public static InterfaceManager getInstance() {
        return instance;
    }

    public InterfaceManager loadInterfaces(List<Interface> list) {
        this.interfaceValues.clear();
        for (int i = 0; i < list.size(); i++) {
            interfaceValues.put(list.get(i).getName(), list.get(i).getInterfaceImageName());
        }
        return this;
    }

    public String getInterfaceValue(String key) {
        if(!interfaceValues.containsKey(key)) return "";
        return normalizeKey(interfaceValues.get(key));
    }

    public String getRawInterfaceValue(String key) {
        if(!interfaceValues.containsKey(key)) return "";
        return interfaceValues.get(key);
    }

    /**
     * Lowercases the value and replaces dashes with underscores.
     * @param key the input value
     * @return Returns a string regardless of null
     */
    private String normalizeKey(String key) {
        return TextUtils.isEmpty(key) ? "" : key.toLowerCase().replace("-", "_");
    }

    /**
     * Get a path to an image that's usually hosted on the web.
     *
     * @param dir   the folder path
     * @param imgUrl    the interface key whose raw value names the image
     *@param ext extra arg (i.e. apps, theme)
     * @return the file uri
     */
    public String buildImageUrlWithSuffix(String dir, String imgUrl, String ext) {
        return String.format("https://www.events.example/MobileInterface/%s/%s.png", dir, getRawInterfaceValue(imgUrl)+ ext);
    }
    /**
     * Get a path to an image that's usually hosted on the web.
     *
     * @param dir   the folder path
     * @param imgUrl    the interface key whose raw value names the image
     *@param ext extra arg (i.e. apps, theme)
     * @param ext2 second extra arg appended after {@code ext}
     * @return the file uri
     */
    public String buildImageUrlWithSuffixes(String dir, String imgUrl, String ext, String ext2) {
        return String.format("https://www.events.example/MobileInterface/%s/%s.png", dir, getRawInterfaceValue(imgUrl)+ ext +ext2);
    }

    /**
     * Get a path to an image that's usually hosted on the web.
     *
     * @param dir   the folder path
     * @param imgUrl    the interface key whose raw value names the image
     * @return the file uri
     */
    public String buildImageUrl(String dir, String imgUrl) {
        return String.format("https://www.events.example/MobileInterface/%s/%s.png",
                dir,
                getRawInterfaceValue(imgUrl));
    }
}

package a2z.Mobile.BaseMultiEvent.utils;

import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

public final class CacheUtils {

  private CacheUtils() {
  }

  /**
   * The ids of the events whose database is on the device: each downloaded event is kept in
   * the databases folder as "{eventId}.sqlite" (a "{eventId}_new.sqlite" is a download in
   * progress and is not counted).
   */
  public static Set<String> readIds(File databasesDir) {
    Set<String> ids = new LinkedHashSet<>();
    File[] files = databasesDir == null ? null : databasesDir.listFiles();
    if (files == null) {
      return ids;
    }
    for (File file : files) {
      String name = file.getName();
      if (file.isFile() && name.endsWith(".sqlite")) {
        String id = name.substring(0, name.length() - ".sqlite".length());
        if (id.matches("\\d+")) {
          ids.add(id);
        }
      }
    }
    return ids;
  }
}

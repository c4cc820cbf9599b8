/*
 * Provides a static startup hook, initialize, whose body performs no work.
 */
package a2z.Mobile.BaseMultiEvent.utils;

import android.content.Context;

public class AppInitializer {

  public static void initialize(final Context context) {

  }
}

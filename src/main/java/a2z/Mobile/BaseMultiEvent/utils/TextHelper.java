package a2z.Mobile.BaseMultiEvent.utils;


public final class TextHelper {

  private TextHelper() {
  }

  /**
   * The Iconics key of a FontAwesome name as the server gives it: "fa-calendar" becomes
   * "faw_calendar".
   */
  public static String toFaIcon(String faName) {
    if (faName == null) {
      return null;
    }
    String name = faName.trim();
    if (name.startsWith("fa-") || name.startsWith("fa_")) {
      name = name.substring(3);
    } else if (name.startsWith("faw-") || name.startsWith("faw_")) {
      name = name.substring(4);
    }
    return "faw_" + name.replace('-', '_');
  }

  /** The text cut to at most maxLength characters, the last of them an ellipsis when it is cut. */
  public static String truncateWithEllipsis(String text, int maxLength) {
    if (text == null || text.length() <= maxLength) {
      return text;
    }
    return text.substring(0, maxLength - 1) + "\u2026";
  }

  /** Each character moved one code point down, e.g. "b1" gives "a0" and "0" gives "/". */
  public static String shiftCharacters(String text) {
    if (text == null) {
      return "";
    }
    StringBuilder shifted = new StringBuilder(text.length());
    for (int i = 0; i < text.length(); i++) {
      shifted.append((char) (text.charAt(i) - 1));
    }
    return shifted.toString();
  }

  /**
   * The event id a search text marks with a leading "#", e.g. "#2410" gives 2410; 0 for any other
   * text.
   */
  public static int parseMarkedId(String text) {
    if (text == null || !text.matches("#\\d{1,9}")) {
      return 0;
    }
    return Integer.parseInt(text.substring(1));
  }
}

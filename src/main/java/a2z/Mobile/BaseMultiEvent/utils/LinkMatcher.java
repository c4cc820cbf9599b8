package a2z.Mobile.BaseMultiEvent.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Recognises the in-app links of an event, such as "event2410://session?sessionid=55" or
 * "event2410://exhibitorlist?keyword=crate&menuid=3".
 */
public final class LinkMatcher {
  // Groups: 1 = event id, 2 = target, 3/4 = first query key/value, 5 = the second pair,
  // 6/7 = second query key/value. The first pair always takes part (empty when the link has no
  // query); the second pair is null when absent.
  private static final Pattern EVENT_LINK =
      Pattern.compile("^event(\\d+)://([\\w-]+)/?\\??([\\w-]*)=?([^&#]*)(&([\\w-]+)=([^&#]*))?");

  private LinkMatcher() {
  }

  /** The match of an event link at the start of the text, or null when the text is none. */
  public static Matcher matchEventLink(String url) {
    if (url == null) {
      return null;
    }
    Matcher m = EVENT_LINK.matcher(url.trim());
    return m.find() ? m : null;
  }
}

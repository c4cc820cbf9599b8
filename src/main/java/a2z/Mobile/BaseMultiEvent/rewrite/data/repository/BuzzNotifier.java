/*
 * Keeps two per-event preferences in step with the latest buzz list: the count of buzzes seen so
 * far and the set of buzz ids marked as read. A larger list only raises the count. An empty list
 * clears the read markers, and any other list overwrites the count and removes the markers of
 * buzzes that are gone.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.repository;

import a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.Buzz;
import a2z.Mobile.BaseMultiEvent.rewrite.data.storage.PreferencesHelper;

import io.reactivex.Observable;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BuzzNotifier {

    public static void updateBuzzCount(PreferencesHelper preferences, String eventId, List<Buzz> buzzes) {

        final int buzzSize = buzzes.size();

        if (buzzSize > preferences.getInt(eventId, "buzz_count_so_far")) {

            // More buzzes than before: only the stored count grows, and the read markers are left
            // as they are.
            preferences.putInt(eventId, "buzz_count_so_far", buzzSize).apply();
        } else if (buzzSize == 0) {
            preferences.remove(eventId, "read_buzz_notifications")
                    .putInt("buzz_count_so_far", 0).apply();
        } else {
            // Example: read markers {1,2,5} and current ids [1,2,3] leave {1,2} saved.
            preferences.putInt(eventId, "buzz_count_so_far", buzzSize).apply();

            // Copied so that retainAll does not change the set that preferences returned.
            final Set<String> readBuzzIdSet = new HashSet<>(preferences.getStringSet(eventId, "read_buzz_notifications"));

            // Keep only the read markers of buzzes that still exist
            Observable.just(buzzes)
                    .flatMapIterable(buzzList -> buzzList)
                    .map(BuzzNotifier::getBuzzId)
                    .toList()
                    .subscribe(buzzIds -> {
                        retainReadBuzzIds(readBuzzIdSet, preferences, eventId, buzzIds);
                    });
        }
    }

    private static String getBuzzId(Buzz buzz) throws Exception {
        // Ids become strings so that they can be compared with the stored string set.
        return String.valueOf(buzz.messageId);
    }

    private static void retainReadBuzzIds(Set readBuzzIdSet, PreferencesHelper preferences, String eventId, List buzzIds) throws Exception {
        readBuzzIdSet.retainAll(buzzIds);
        preferences.putStringSet(eventId, "read_buzz_notifications", new HashSet(readBuzzIdSet))
                .apply();
    }
}

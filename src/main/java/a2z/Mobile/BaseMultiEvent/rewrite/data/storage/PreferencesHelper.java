/*
 * Wraps Android SharedPreferences behind one process-wide instance. Each call names the preference
 * file (the table argument) and the key. Getters read with fixed defaults. Each put method opens a
 * new Editor and returns it without saving, so the caller must call apply or commit on that editor
 * for the change to last.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public final class PreferencesHelper {

    private static PreferencesHelper instance;

    private final Context context;

    /**
     * Only the first caller's context is kept; arguments on later calls are ignored.
     */
    public static PreferencesHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PreferencesHelper(context);
        }
        return instance;
    }

    private PreferencesHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public SharedPreferences getPreferences(String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Each call returns a new Editor, so separate put calls do not share pending changes.
     */
    private SharedPreferences.Editor getEditor(String name) {
        SharedPreferences preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);

        return preferences.edit();
    }

    /**
     * Unset keys read as false here. getString gives "", getStringSet an empty set, getInt -1 and
     * getLong 0, so a stored value equal to the default looks the same as a missing one.
     */
    public boolean getBoolean(String table, String key) {

        return getPreferences(table).getBoolean(key, false);
    }

    public String getString(String table, String key) {

        return getPreferences(table).getString(key, "");
    }

    public Set<String> getStringSet(String table, String key) {

        return getPreferences(table).getStringSet(key, new HashSet<String>());
    }

    public int getInt(String table, String key) {

        return getPreferences(table).getInt(key, -1);
    }

    public long getLong(String table, String key) {
        return getPreferences(table).getLong(key, 0L);
    }

    /**
     * Nothing is stored until the caller applies or commits the returned editor.
     */
    public SharedPreferences.Editor putString(String table, String key, String value) {

        return getEditor(table).putString(key, value);
    }

    public SharedPreferences.Editor putInt(String table, String key, int value) {

        return getEditor(table).putInt(key, value);
    }

    public SharedPreferences.Editor putBoolean(String table, String key, boolean value) {

        return getEditor(table).putBoolean(key, value);
    }

    public SharedPreferences.Editor putLong(String table, String key, long value) {

        return getEditor(table).putLong(key, value);
    }

    public SharedPreferences.Editor putStringSet(String table, String key, Set<String> value) {

        return getEditor(table).putStringSet(key, value);
    }

    public SharedPreferences.Editor remove(String table, String key) {

        return getEditor(table).remove(key);
    }

    /**
     * Copies the stored set before adding, since the set SharedPreferences returns must not be
     * changed in place. The copy is a HashSet, so order is not kept and a value already present
     * stays once.
     */
    public SharedPreferences.Editor addToStringSet(String table, String key, String value) {
        SharedPreferences preference = getPreferences(table);
        Set<String> empty = new LinkedHashSet<>();
        Set<String> set = preference.getStringSet(key, empty);
        Set<String> strings = new HashSet<>(set);

        strings.add(value);

        return getEditor(table).putStringSet(key, strings);
    }
}

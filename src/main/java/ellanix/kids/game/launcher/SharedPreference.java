/*
 * Wraps the app's private "Prefs" preference file. Favourites lists are stored as one
 * comma-separated string per key, and tidyString strips stray commas. Each put method commits at
 * once and returns true. The getters return null, 0 or true when a key is missing.
 */
package ellanix.kids.game.launcher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

@SuppressLint("Registered")
public class SharedPreference {
    public static final String PREFERENCE_NAME = "Prefs";

    private final SharedPreferences prefs;

    public SharedPreference(Context context) {
        this.prefs = context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Appends with a comma and does not check for duplicates. Adding "c" to "a,b" gives "a,b,c";
     * adding to a missing list stores "c".
     */
    public boolean addFavouriteItem(String favouriteItem, String favouriteListToUse) {

        String favouriteList = getStringFromPreferences(null, favouriteListToUse);

        if (favouriteList == null) {
            favouriteList = favouriteItem;
        } else {
            favouriteList = favouriteList + "," + favouriteItem;
        }

        favouriteList = tidyString(favouriteList);

        return putStringInPreferences(favouriteList, favouriteListToUse);
    }

    /**
     * Collapses ",," pairs in one non-overlapping pass, then drops one leading and one trailing
     * comma. ",a,,b," becomes ",a,b," and then "a,b", and ",,," becomes ",," and then "". A null
     * argument throws, so callers check first.
     */
    public static String tidyString(String favouriteList) {
        String result = favouriteList;
        result = result.replace(",,", ",");

        if (result.startsWith(","))
            result = result.substring(1);

        if (result.endsWith(","))
            result = result.substring(0, result.length() - 1);

        return result;
    }


    /**
     * Removes every entry equal to the item, leaving entries that only contain it. Example:
     * removing "c" from "a,bc,c" gives ",a,bc," and then "a,bc" after tidying. If the list is
     * absent, null is written, which removes the key.
     */
    public boolean removeFavouriteItem(String favouriteItemToRemove, String favouriteListToUse) {
        String favouriteList = getStringFromPreferences(null, favouriteListToUse);

        if (favouriteList != null) {
            favouriteList = "," + favouriteList + ",";
            // replace skips overlapping matches. ",c,c," becomes ",c," after one pass, so the loop
            // repeats until no ",c," is left.
            while (favouriteList.contains("," + favouriteItemToRemove + ",")) {
                favouriteList = favouriteList.replace("," + favouriteItemToRemove + ",", ",");
            }

            favouriteList = tidyString(favouriteList);
        }

        return putStringInPreferences(favouriteList, favouriteListToUse);
    }


    /**
     * Returns null when the key is absent. An empty stored string splits into one empty element.
     */
    public String[] getFavouriteList(String favouriteListToUse) {
        String favouriteList = getStringFromPreferences(null, favouriteListToUse);
        if (favouriteList != null)
            favouriteList = tidyString(favouriteList);
        return convertStringToArray(favouriteList);
    }

    public String getString(String key) {
        return getStringFromPreferences(null, key);
    }

    public int getInt(String key) {
        return getIntFromPreferences(0, key);
    }

    /**
     * commit writes synchronously; the method returns true whatever commit reports.
     */
    public boolean putStringInPreferences(String value, String nameOfString) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(nameOfString, value);
        editor.commit();
        return true;
    }

    public boolean putIntInPreferences(int value, String nameOfInt) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(nameOfInt, value);
        editor.commit();
        return true;
    }

    public boolean putBooleanInPreferences(boolean value, String nameOfBoolean) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(nameOfBoolean, value);
        editor.commit();
        return true;
    }


    /**
     * A missing key counts as true.
     */
    public boolean getBooleanFromPreferences(String nameOfBoolean) {
        return prefs.getBoolean(nameOfBoolean, true);
    }


    private String getStringFromPreferences(String defaultValue, String key) {
        return prefs.getString(key, defaultValue);
    }

    private int getIntFromPreferences(int defaultValue, String key) {
        return prefs.getInt(key, defaultValue);
    }

    private static String[] convertStringToArray(String str) {
        String[] arr = null;
        if (str != null) {
            arr = str.split(",");
        }
        return arr;
    }


    /**
     * Stores an empty string instead of removing the key, so getFavouriteList then returns [""]
     * rather than null.
     */
    public void clearList(String AppListToClear) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(AppListToClear, "");
        editor.commit();
    }

    /**
     * Removes the key, so getString returns null for it afterwards.
     */
    public void removeItem(String itemToDelete) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(itemToDelete);
        editor.commit();
    }

    /**
     * Clears every key in "Prefs", including wallpaper and text-size settings.
     */
    public void clearAllLists() {
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * The mode argument is ignored; the method returns the instance opened in the constructor.
     */
    public SharedPreferences getPreferences(int modePrivate) {
        return prefs;
    }

    public Map<String, ?> getAll() {
        return prefs.getAll();
    }

}

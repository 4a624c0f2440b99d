/*
 * Carries one grid cell's label, name and icon. Entries sort by upper-cased label and print as
 * that label.
 */
package ellanix.kids.game.launcher;

import android.graphics.drawable.Drawable;

public class AppDetail implements Comparable<AppDetail> {

    CharSequence label;
    CharSequence name;
    Drawable icon;

    @Override
    public int compareTo(AppDetail another) {
        return label.toString().toUpperCase()
                .compareTo(another.label.toString().toUpperCase());
    }

    @Override
    public String toString() {
        return label.toString();
    }

}

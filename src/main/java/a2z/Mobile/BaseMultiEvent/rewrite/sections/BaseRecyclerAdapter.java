/*
 * Holds a mutable list of items behind a RecyclerView adapter, so that subclasses only supply view
 * holders and binding, while item count, item lookup and ids come from the list. Adding items or
 * clearing the list triggers a full data-set refresh. A static helper tints a checkbox with one
 * colour for each of its two states.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.sections;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Adds convenience methods to quickly adapt your data
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder, T>
        extends RecyclerView.Adapter<VH> {

    protected List<T> items;

    public BaseRecyclerAdapter() {
        // Stable ids come from getItemId below, so each item's hashCode is what RecyclerView uses
        // to match rows across full refreshes.
        setHasStableIds(true);
        items = new ArrayList<>();
    }

    public void addItems(final Collection<? extends T> toAdd) {
        // A null or empty collection is ignored, so no refresh is sent when nothing would change.
        if (toAdd != null && toAdd.size() > 0) {
            items.addAll(toAdd);
            notifyDataSetChanged();
        }
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public ArrayList<T> getItems() {
        // Hands back the backing list itself, so edits to it skip notifyDataSetChanged. If items
        // was replaced by a list that is not an ArrayList, a new empty list is returned instead.
        if (items instanceof ArrayList) {
            return (ArrayList<T>) items;
        } else {
            return new ArrayList<T>();
        }
    }

    public T getItem(final int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return getItem(position).hashCode();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * @param cb         The CheckBox to be tinted
     * @param color      The color if the checkbox is off
     * @param colorCheck The color if the checkbox is on
     */
    @SuppressLint("RestrictedApi")
    public static void tintCheckBox(final AppCompatCheckBox cb, final int color,
                                     final int colorCheck) {
        // The unchecked state is written as the negated state_checked attribute, and each state
        // set pairs with the colour at the same index in colors.
        int[][] states = new int[][] {
                new int[] { - android.R.attr.state_checked}, // unchecked
                new int[] { android.R.attr.state_checked}
        };
        int[] colors = new int[] {
                color,
                colorCheck,
        };
        ColorStateList myList = new ColorStateList(states, colors);
        cb.setSupportButtonTintList(myList);
    }

}

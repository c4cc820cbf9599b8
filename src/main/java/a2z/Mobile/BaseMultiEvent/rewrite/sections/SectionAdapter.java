/*
 * Wraps a content adapter and interleaves header rows at positions worked out from each header's
 * sort key. Content positions are shifted back by the number of headers before them. View types
 * are raised by one so that type 0 stays free for headers, and every change the content adapter
 * reports is relayed onward. The RecyclerView must already hold a GridLayoutManager when this is
 * built, because the constructor casts it and makes header rows span the full width. While the
 * content adapter is empty, no rows are shown at all, headers included.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.sections;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Recyclerview adapter that oversees the insertion of section headers
 * Requires a {@link android.support.v7.widget.GridLayoutManager} to be set on the
 * recyclerview before this adapter is created
 */
public class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private RecyclerView.Adapter contentAdapter;
    /**
     * Keyed by adapter position, so checking whether a row is a header is a direct lookup. Keys
     * ascend because setSections appends them in sorted order, and toContentPosition relies on
     * that order.
     */
    private SparseArray<SectionHeader> sections;
    private int headerLayout;
    private int headerTextId;
    private RecyclerView recyclerView;
    private LayoutInflater inflater;
    private final Context context;
    /**
     * Starts from the content adapter's count when built and is recomputed only when the content
     * adapter reports a change, which is how getItemCount drops to zero once the content becomes
     * empty.
     */
    private boolean hasItems;

    public SectionAdapter(final Context context, final int headerLayout, final int headerTextId,
                          final RecyclerView recyclerView,
                          final RecyclerView.Adapter sectionedAdapter) {
        this.sections = new SparseArray<>();
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.headerLayout = headerLayout;
        this.headerTextId = headerTextId;
        this.contentAdapter = sectionedAdapter;
        this.hasItems = sectionedAdapter.getItemCount() > 0;
        this.context = context;
        this.recyclerView = recyclerView;
        contentAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Every callback refreshes hasItems before relaying, so the count matches an
                // emptied or refilled content list.
                hasItems = contentAdapter.getItemCount() > 0;
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(final int positionStart, final int itemCount) {
                hasItems = contentAdapter.getItemCount() > 0;
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(final int positionStart, final int itemCount) {
                hasItems = contentAdapter.getItemCount() > 0;
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(final int positionStart, final int itemCount) {
                hasItems = contentAdapter.getItemCount() > 0;
                notifyDataSetChanged();
            }
        });

        // The cast has no check, so any other layout manager, or none, makes the constructor
        // throw.
        final GridLayoutManager layoutManager = (GridLayoutManager) this.recyclerView
                .getLayoutManager();
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Header rows take every span of the grid, and content rows take one span each.
                return isHeaderPosition(position) ? layoutManager.getSpanCount() : 1;
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // getItemViewType produces 0 only for headers; content types are stored plus one, so one
        // is subtracted before delegating.
        if (viewType == 0) {
            final View view = LayoutInflater.from(context)
                    .inflate(headerLayout, parent, false);
            return new HeaderViewHolder(view, headerTextId);
        }
        return contentAdapter.onCreateViewHolder(parent, viewType - 1);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (isHeaderPosition(position)) {
            ((HeaderViewHolder) holder).titleView.setText(sections.get(position).title);
        } else {
            contentAdapter.onBindViewHolder(holder, toContentPosition(position));
        }
    }

    @Override
    public int getItemViewType(final int position) {
        return isHeaderPosition(position) ? 0
                : contentAdapter.getItemViewType(toContentPosition(position)) + 1;
    }

    /**
     * Removes the current sections
     */
    public void clearSections() {
        sections.clear();
        notifyDataSetChanged();
    }

    /**
     * Uses the {@link SectionHeader#sortKey} to set the location of where the section header
     * should be displayed
     *
     * @param entity the array of header entities to display
     */
    public void setSections(SectionHeader[] entity) {
        sections.clear();

        // sort the entities by the sort key
        Arrays.sort(entity, new Comparator<SectionHeader>() {
            @Override
            public int compare(final SectionHeader lhs, final SectionHeader rhs) {
                // Orders headers by ascending sort key. Arrays.sort is stable, so headers with
                // equal keys keep their given order, and the caller's array is reordered in place.
                return lhs.sortKey == rhs.sortKey ? 0: lhs.sortKey < rhs.sortKey ? -1 : 1;
            }
        });

        // Each earlier header pushes later ones down one row. Sort keys 0, 3, 3 become positions
        // 0, 4 and 5, because a key counts the content items that come before its header.
        int offset = 0;
        for (SectionHeader s : entity) {
            s.position = s.sortKey + offset;
            sections.append(s.position, s);
            ++offset;
        }
        notifyDataSetChanged();
    }

    public int toContentPosition(int position) {
        if (isHeaderPosition(position)) {
            // Headers have no content counterpart, so -1 is returned.
            return -1;
        }
        int positionToReturn = position;
        int offset = 0;
        // Subtracts one for every header at or before the position and stops at the first later
        // header. With headers at 0 and 4, position 6 maps to 6 - 2 = 4.
        for (int i = 0; i < sections.size(); ++i) {
            if (sections.valueAt(i).position <= position) {
                --offset;
            } else {
                break;
            }
        }
        return positionToReturn + offset;
    }

    public boolean isHeaderPosition(int position) {
        return sections.get(position) != null;
    }

    @Override
    public long getItemId(int position) {
        // Header ids are Integer.MAX_VALUE minus the section's index: the first header gets
        // MAX_VALUE, the second MAX_VALUE - 1.
        return isHeaderPosition(position) ? Integer.MAX_VALUE - sections.indexOfKey(position)
                : contentAdapter.getItemId(toContentPosition(position));
    }

    @Override
    public int getItemCount() {
        // Counts content rows plus one row per header, or zero while the content adapter was last
        // seen empty.
        return hasItems ? contentAdapter.getItemCount() + sections.size() : 0;
    }

    /**
     * Section header that contains the title of the section and where the section should be
     * displayed
     */
    public static class SectionHeader {
        /**
         * The number of content items that come before this header.
         */
        int sortKey;
        /**
         * The adapter position, filled in by setSections from the sort key and the number of
         * earlier headers.
         */
        int position;
        CharSequence title;

        /**
         * @param sort The position where the header should be inserted
         * @param name The title of the header
         */
        public SectionHeader(final int sort, final CharSequence name) {
            this.sortKey = sort;
            this.title = name;
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;

        public HeaderViewHolder(final View view, final int headerTextId) {
            super(view);
            titleView = (TextView) view.findViewById(headerTextId);
        }
    }

}

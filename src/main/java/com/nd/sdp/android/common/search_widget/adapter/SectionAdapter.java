/*
 * Flattens the sections into RecyclerView rows: rows() walks the map in insertion order and lists
 * each section's header, items and footer, and getItemCount, getItemViewType and onBindViewHolder
 * each rebuild that list to find a position. Item rows are padded TextViews made in code, headers
 * and footers are inflated from their layout ids, and clicks go to the owning Section.
 */
package com.nd.sdp.android.common.search_widget.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A list made of tagged sections, in the order they were added; adding a tag again replaces that
 * section in place.
 */
public class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** View type of an item row; header and footer rows use their layout id as the type. */
    private static final int TYPE_ITEM = 0;

    /**
     * put on an existing tag keeps its old place in the order. getSections returns this map
     * itself, so callers can clear it; nothing here notifies the RecyclerView of a change.
     */
    private final Map<String, Section> sections = new LinkedHashMap<>();

    public void addSection(String tag, Section section) {
        sections.put(tag, section);
    }

    public void removeSection(String tag) {
        sections.remove(tag);
    }

    public Map<String, Section> getSections() {
        return sections;
    }

    /** Row kinds: {section, -1 header | item index | -2 footer}. */
    private List<Object[]> rows() {
        // Example: history with header, 2 items and footer, then suggestions with header and 3
        // items, gives 8 rows: H header, H0, H1, H footer, S header, S0, S1, S2; position 3 is the
        // history footer.
        List<Object[]> rows = new ArrayList<>();
        for (Section section : sections.values()) {
            if (section.getHeaderLayout() != 0) {
                rows.add(new Object[]{section, -1});
            }
            for (int i = 0; i < section.getItemCount(); i++) {
                rows.add(new Object[]{section, i});
            }
            if (section.getFooterLayout() != 0) {
                rows.add(new Object[]{section, -2});
            }
        }
        return rows;
    }

    @Override
    public int getItemCount() {
        return rows().size();
    }

    @Override
    public int getItemViewType(int position) {
        Object[] row = rows().get(position);
        Section section = (Section) row[0];
        int index = (Integer) row[1];
        // Since 0 means no header or footer, a header or footer row never gets TYPE_ITEM; sections
        // sharing a layout id share a view type and recycled views.
        return index == -1 ? section.getHeaderLayout() : index == -2 ? section.getFooterLayout() : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_ITEM) {
            TextView text = new TextView(parent.getContext());
            // 12 dp in pixels, e.g. 36 at density 3.0.
            int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
            text.setPadding(padding, padding, padding, padding);
            text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            view = text;
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        }
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object[] row = rows().get(position);
        final Section section = (Section) row[0];
        final int index = (Integer) row[1];
        View view = holder.itemView;
        if (index == -1) {
            if (view instanceof TextView) {
                ((TextView) view).setText(section.getTitle(view.getContext()));
            }
            // Cleared so a recycled view keeps no click listener from an earlier binding.
            view.setOnClickListener(null);
        } else if (index == -2) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    section.onFooterClick();
                }
            });
        } else {
            ((TextView) view).setText(section.getItemText(index));
            // The cast above holds because TYPE_ITEM rows are the TextViews made in
            // onCreateViewHolder; index is captured so the click reports this row's place within
            // its section.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    section.onItemClick(index);
                }
            });
        }
    }
}

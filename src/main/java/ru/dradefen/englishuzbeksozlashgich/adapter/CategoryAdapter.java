/*
 * Adapts home-screen categories to single-line text rows. The given list is never changed; shown
 * is a separate list that filter rebuilds from it. Every adapter lookup reads shown, so positions
 * and ids refer to the filtered rows.
 */
package ru.dradefen.englishuzbeksozlashgich.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ru.dradefen.englishuzbeksozlashgich.entity.Category;

/**
 * The home screen's category rows, which filter narrows by title.
 */
public class CategoryAdapter extends BaseAdapter {

    private Context context;
    private List<Category> categories;
    /**
     * Starts as a copy holding every category and is rebuilt in place on each filter.
     */
    private List<Category> shown;
    /**
     * Applied through TextView.setTextSize, which treats it as sp.
     */
    private int size;

    public CategoryAdapter(Context context, List<Category> categories, String search, int size) {
        this.context = context;
        this.categories = categories;
        this.shown = new ArrayList<>(categories);
        this.size = size;
    }

    /**
     * Keeps the categories whose title holds the text, ignoring case. An empty text keeps them
     * all.
     */
    public void filter(String text) {
        // Lowered once, while titles are lowered per row, so the query ТАН matches a title holding
        // тан.
        String query = text.toLowerCase();
        shown.clear();
        for (Category category : categories) {
            if (category.getTitle().toLowerCase().contains(query)) {
                shown.add(category);
            }
        }
        // Makes the list call getCount and getView again for the new rows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public Category getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The category's own id, not its position, so the id stays the same after filtering.
        return shown.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled view when one is given; the platform's simple_list_item_1 layout is a
        // single TextView, so the cast holds.
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        row.setText(getItem(position).getTitle());
        row.setTextSize(size);
        return row;
    }
}

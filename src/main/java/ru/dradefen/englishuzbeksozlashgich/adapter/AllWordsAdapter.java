/*
 * Adds a star checkbox to the shared word rows. Toggling a star sends the new state to
 * DbHelper.setFavorite, which writes the database and then updates the Words object, so a redrawn
 * row reads the current flag from its word.
 */
package ru.dradefen.englishuzbeksozlashgich.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import java.util.List;

import ru.dradefen.englishuzbeksozlashgich.R;
import ru.dradefen.englishuzbeksozlashgich.db.DbHelper;
import ru.dradefen.englishuzbeksozlashgich.entity.Words;

/**
 * A category's phrases, each with a star that sets or clears its favourite flag.
 */
public class AllWordsAdapter extends WordsAdapter {

    private DbHelper dbHelper;

    public AllWordsAdapter(Context context, List<Words> list, int size, String title) {
        super(context, list, size);
        // One helper for the adapter, shared by every star's listener.
        dbHelper = new DbHelper(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = super.getView(position, convertView, parent);
        final Words word = getItem(position);
        CheckBox star = row.findViewById(R.id.star);
        star.setVisibility(View.VISIBLE);
        // A recycled row's listener is removed first, so setting the state writes nothing.
        star.setOnCheckedChangeListener(null);
        // Taken from the word, which setFavorite keeps in step with the database, so a recycled
        // row shows the right state.
        star.setChecked(word.isFavorite());
        star.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // Runs only on a user's toggle, because the listener is attached after the state
                // is set.
                dbHelper.setFavorite(word, checked);
            }
        });
        return row;
    }
}

/*
 * Base adapter for every word list. Rows come from the word_row layout: the English phrase above
 * the Uzbek text, both at the same size. The script is read once, in the constructor, so a list
 * keeps its script until a new adapter is built. Subclasses call super.getView and then add to the
 * row it returns.
 */
package ru.dradefen.englishuzbeksozlashgich.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import ru.dradefen.englishuzbeksozlashgich.R;
import ru.dradefen.englishuzbeksozlashgich.SystemHelper;
import ru.dradefen.englishuzbeksozlashgich.entity.Words;

/**
 * The rows that the word lists share: the English phrase over its Uzbek text, in Latin script for
 * the stored language type "1" and in Cyrillic otherwise.
 */
abstract class WordsAdapter extends BaseAdapter {

    private Context context;
    private List<Words> list;
    /**
     * Text size in sp for both lines, as the caller passes it.
     */
    private int size;
    private boolean latin;

    WordsAdapter(Context context, List<Words> list, int size) {
        this.context = context;
        this.list = list;
        this.size = size;
        // Because this is read only here, a later change to the stored type does not reach this
        // adapter.
        this.latin = SystemHelper.getInstance(context).getLanguageType().equals("1");
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Words getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return list.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; every field set below is overwritten, so no stale
        // text remains.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.word_row, parent, false);
        Words word = getItem(position);
        TextView txtEng = row.findViewById(R.id.txtEng);
        TextView txtUzb = row.findViewById(R.id.txtUzb);
        txtEng.setText(word.getEng());
        txtEng.setTextSize(size);
        // Uses the Latin field lot or the Cyrillic field uzb.
        txtUzb.setText(latin ? word.getLot() : word.getUzb());
        txtUzb.setTextSize(size);
        return row;
    }
}

/*
 * Shows the words a search found in WordsAdapter's shared rows, with no star handling.
 */
package ru.dradefen.englishuzbeksozlashgich.adapter;

import android.content.Context;

import java.util.List;

import ru.dradefen.englishuzbeksozlashgich.entity.Words;

/**
 * The words that a search found.
 */
public class FoundAdapter extends WordsAdapter {

    public FoundAdapter(Context context, List<Words> list, int size, String search) {
        super(context, list, size);
    }
}

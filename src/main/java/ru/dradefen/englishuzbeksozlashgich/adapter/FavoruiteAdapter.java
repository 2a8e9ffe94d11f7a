/*
 * Shows favourite words in WordsAdapter's shared rows and, unlike AllWordsAdapter, adds no star
 * handling.
 */
package ru.dradefen.englishuzbeksozlashgich.adapter;

import android.content.Context;

import java.util.List;

import ru.dradefen.englishuzbeksozlashgich.entity.Words;

/**
 * The words flagged as favourites.
 */
public class FavoruiteAdapter extends WordsAdapter {

    public FavoruiteAdapter(Context context, List<Words> list, int size) {
        super(context, list, size);
    }
}

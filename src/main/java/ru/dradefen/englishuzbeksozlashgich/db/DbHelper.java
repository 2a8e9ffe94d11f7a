/*
 * Wraps an SQLite database that is built from a shipped SQL script on the first open. It reads
 * categories and words and writes favourite flags. Every read builds new entity objects and picks
 * the category title column from the stored language type at the moment of the call. The words
 * method joins each word to its category and serves the category, favourites and search reads.
 * createDB only forces the first open early; any later read would trigger the build just the same.
 */
package ru.dradefen.englishuzbeksozlashgich.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import ru.dradefen.englishuzbeksozlashgich.SystemHelper;
import ru.dradefen.englishuzbeksozlashgich.entity.Category;
import ru.dradefen.englishuzbeksozlashgich.entity.Words;

/**
 * The phrasebook's database. It is built on first run from the SQL script in the assets. Titles
 * are read in the script of the stored language type: "1" Latin, otherwise Cyrillic.
 */
public class DbHelper extends SQLiteOpenHelper {

    /**
     * File name of the database in the app's database directory.
     */
    private static final String DB_NAME = "sozlashgich.db";
    /**
     * Asset file whose statements build the tables and data.
     */
    private static final String SCRIPT = "sozlashgich.sql";
    /**
     * Shared select for all word reads: columns 0 to 4 are the word, 5 to 7 its category's id and
     * its two titles. Callers append a WHERE clause that starts with a space.
     */
    private static final String WORDS = "SELECT w.id, w.eng, w.uzb, w.lot, w.favorite, c.id, c.title, c.title_lot"
            + " FROM words w JOIN category c ON c.id = w.category";

    private Context context;

    public DbHelper(Context context) {
        // Version 1 with the default cursor factory; onCreate runs only when the database file
        // does not exist yet.
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    /**
     * Opens the database, so that onCreate builds it when it does not exist yet.
     */
    public void createDB() {
        getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The script's statements each end with ";" at the end of a line.
        try (Scanner script = new Scanner(context.getAssets().open(SCRIPT), "UTF-8")) {
            // A statement ends at a semicolon followed by optional whitespace and then a newline
            // or the end of input. For example, "a;\nb;" yields a and b, while "a; b;" on one line
            // stays a single piece.
            script.useDelimiter(";\\s*(\n|$)");
            while (script.hasNext()) {
                // Trimmed and skipped when empty, so blank text between statements or at the end
                // runs nothing.
                String sql = script.next().trim();
                if (sql.length() > 0) {
                    // Runs inside the transaction that SQLiteOpenHelper opens around onCreate, so
                    // a failing statement leaves no partial build.
                    db.execSQL(sql);
                }
            }
        } catch (IOException e) {
            // A missing or unreadable script becomes an unchecked failure, because onCreate cannot
            // throw IOException.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static boolean isLatin(Context context) {
        // Read on every call, so a change of script takes effect on the next query.
        return SystemHelper.getInstance(context).getLanguageType().equals("1");
    }

    /**
     * The categories under the given parent (0 for the home list).
     */
    public List<Category> allCategoreis(Context context, int parent) {
        boolean latin = isLatin(context);
        List<Category> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT id, title, title_lot FROM category WHERE parent = ? ORDER BY id",
                new String[]{String.valueOf(parent)})) {
            while (cursor.moveToNext()) {
                // Column 2 is title_lot (Latin) and column 1 is title (Cyrillic).
                list.add(new Category(cursor.getInt(0), cursor.getString(latin ? 2 : 1)));
            }
        }
        return list;
    }

    /**
     * where must begin with a space, and args fill its ? marks in order; the order by id is
     * appended last.
     */
    private List<Words> words(String where, String... args) {
        boolean latin = isLatin(context);
        List<Words> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(WORDS + where + " ORDER BY w.id", args)) {
            while (cursor.moveToNext()) {
                // A new Category for each row, so two words of one category hold separate objects
                // with the same id and title.
                Category category = new Category(cursor.getInt(5), cursor.getString(latin ? 7 : 6));
                list.add(new Words(cursor.getInt(0), cursor.getString(1), cursor.getString(2),
                        cursor.getString(3), cursor.getInt(4) == 1, category));
            }
        }
        return list;
    }

    public List<Words> allWords(int category) {
        return words(" WHERE w.category = ?", String.valueOf(category));
    }

    public List<Words> favoriteWords() {
        // Takes no args because the condition is written out in full.
        return words(" WHERE w.favorite = 1");
    }

    /**
     * The words whose English, Cyrillic or Latin text holds the query, ignoring case.
     */
    public List<Words> searchWords(String query) {
        // Filters in Java over every word instead of in SQL, so case folding covers Cyrillic,
        // which SQLite's built-in LIKE folds only for ASCII. An empty query matches every word.
        String text = query.toLowerCase();
        List<Words> found = new ArrayList<>();
        for (Words word : words("")) {
            if (word.getEng().toLowerCase().contains(text) || word.getUzb().toLowerCase().contains(text)
                    || word.getLot().toLowerCase().contains(text)) {
                found.add(word);
            }
        }
        return found;
    }

    /**
     * Sets or clears the word's favourite flag, in the database and in the word.
     */
    public void setFavorite(Words word, boolean favorite) {
        ContentValues values = new ContentValues();
        values.put("favorite", favorite ? 1 : 0);
        // Updates by id only. The word object changes after the write, so if the write throws, the
        // object keeps its old state.
        getWritableDatabase().update("words", values, "id = ?", new String[]{String.valueOf(word.getId())});
        word.setFavorite(favorite);
    }
}

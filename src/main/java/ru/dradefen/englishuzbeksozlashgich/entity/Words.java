/*
 * Holds one phrase as DbHelper reads it. Only the favourite flag can change after construction:
 * DbHelper.setFavorite sets it after writing the database, and AllWordsAdapter reads it to set
 * each star.
 */
package ru.dradefen.englishuzbeksozlashgich.entity;

/**
 * A phrase in English and in Uzbek, in Cyrillic (uzb) and Latin (lot) script, with its category
 * and favourite flag.
 */
public class Words {

    private int id;
    private String eng;
    private String uzb;
    private String lot;
    private boolean favorite;
    private Category category;

    public Words(int id, String eng, String uzb, String lot, boolean favorite, Category category) {
        this.id = id;
        this.eng = eng;
        this.uzb = uzb;
        this.lot = lot;
        this.favorite = favorite;
        this.category = category;
    }

    public int getId() {
        return id;
    }

    public String getEng() {
        return eng;
    }

    public String getUzb() {
        return uzb;
    }

    public String getLot() {
        return lot;
    }

    public boolean isFavorite() {
        return favorite;
    }

    /**
     * Changes only this object; DbHelper.setFavorite writes the database first and then calls
     * this.
     */
    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public Category getCategory() {
        return category;
    }
}

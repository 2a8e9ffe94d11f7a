/*
 * Holds a category's id and its title in one script; DbHelper makes one per row read, and nothing
 * changes it afterwards.
 */
package ru.dradefen.englishuzbeksozlashgich.entity;

/**
 * A category of phrases, titled in the script that was stored when it was read.
 */
public class Category {

    private int id;
    private String title;

    public Category(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}

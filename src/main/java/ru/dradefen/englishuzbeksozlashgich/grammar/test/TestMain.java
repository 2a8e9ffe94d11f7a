/*
 * Adds nothing to Section; the drawer's nav_test_cats item opens it.
 */
package ru.dradefen.englishuzbeksozlashgich.grammar.test;

import ru.dradefen.englishuzbeksozlashgich.Section;

public class TestMain extends Section {
}

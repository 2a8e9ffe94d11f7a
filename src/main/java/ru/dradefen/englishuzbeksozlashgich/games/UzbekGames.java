/*
 * Adds nothing to Section; the drawer's games item opens it.
 */
package ru.dradefen.englishuzbeksozlashgich.games;

import ru.dradefen.englishuzbeksozlashgich.Section;

public class UzbekGames extends Section {
}

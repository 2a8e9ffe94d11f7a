/*
 * Adds nothing to Section; the drawer's savdogar item opens it.
 */
package ru.dradefen.englishuzbeksozlashgich.games;

import ru.dradefen.englishuzbeksozlashgich.Section;

public class OsonSavdo extends Section {
}

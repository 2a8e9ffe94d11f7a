/*
 * Adds nothing to Section; the drawer's topishm item opens it.
 */
package ru.dradefen.englishuzbeksozlashgich.grammar.topishmoq;

import ru.dradefen.englishuzbeksozlashgich.Section;

public class Topishmoq extends Section {
}

/*
 * Adds nothing to Section; the drawer's alfavit item opens it.
 */
package ru.dradefen.englishuzbeksozlashgich.grammar.grammatik;

import ru.dradefen.englishuzbeksozlashgich.Section;

public class Alfavit extends Section {
}

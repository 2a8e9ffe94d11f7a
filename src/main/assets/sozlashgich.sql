CREATE TABLE category (
    id INTEGER PRIMARY KEY,
    parent INTEGER NOT NULL DEFAULT 0,
    title TEXT NOT NULL,
    title_lot TEXT NOT NULL
);
CREATE TABLE words (
    id INTEGER PRIMARY KEY,
    category INTEGER NOT NULL REFERENCES category (id),
    eng TEXT NOT NULL,
    uzb TEXT NOT NULL,
    lot TEXT NOT NULL,
    favorite INTEGER NOT NULL DEFAULT 0
);
INSERT INTO category (id, parent, title, title_lot) VALUES
    (1, 0, 'Саломлашиш', 'Salomlashish'),
    (2, 0, 'Танишув', 'Tanishuv'),
    (3, 0, 'Ресторанда', 'Restoranda'),
    (99, 0, 'Таржимон', 'Tarjimon');
INSERT INTO words (category, eng, uzb, lot) VALUES
    (1, 'Hello!', 'Салом!', 'Salom!'),
    (1, 'Good morning!', 'Хайрли тонг!', 'Xayrli tong!'),
    (1, 'How are you?', 'Қалайсиз?', 'Qalaysiz?'),
    (1, 'Goodbye!', 'Хайр!', 'Xayr!'),
    (2, 'What is your name?', 'Исмингиз нима?', 'Ismingiz nima?'),
    (2, 'My name is Anvar.', 'Менинг исмим Анвар.', 'Mening ismim Anvar.'),
    (2, 'Nice to meet you.', 'Танишганимдан хурсандман.', 'Tanishganimdan xursandman.'),
    (2, 'Where are you from?', 'Қаердансиз?', 'Qayerdansiz?'),
    (3, 'The menu, please.', 'Менюни беринг, илтимос.', 'Menyuni bering, iltimos.'),
    (3, 'Tea, please.', 'Чой беринг, илтимос.', 'Choy bering, iltimos.'),
    (3, 'The bill, please.', 'Ҳисобни беринг, илтимос.', 'Hisobni bering, iltimos.'),
    (3, 'Thank you!', 'Раҳмат!', 'Rahmat!');

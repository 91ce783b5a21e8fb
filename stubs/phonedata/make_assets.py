#!/usr/bin/env python3
"""Writes the number-location and common-number databases the telephony provider opens
(assets regions.db, commonnum.db). The product's own data can't be had: these hold a small
sample in the same schema (areas + sec_<prefix> tables; commonnumber + title)."""
import os, sqlite3
here = os.path.dirname(os.path.abspath(__file__))
assets = os.path.join(here, '..', '..', '001_com', 'src', 'main', 'assets')

def make(name, script, rows):
    path = os.path.join(assets, name)
    if os.path.exists(path): os.remove(path)
    db = sqlite3.connect(path)
    db.executescript(script)
    for sql, values in rows: db.executemany(sql, values)
    db.commit(); db.close()

areas = [(1, 'Beijing', 'Beijing', '010'), (2, 'Shanghai', 'Shanghai', '021'),
         (3, 'Guangdong', 'Guangzhou', '020'), (4, 'Guangdong', 'Shenzhen', '0755'),
         (5, 'Zhejiang', 'Hangzhou', '0571')]
# sec_<first two digits>: prefix = digits 3..7 of a mobile number, area = the row's area
sections = {'13': [('00000', 1), ('80000', 2), ('90000', 4)], '14': [('00000', 3)],
            '15': [('00000', 5), ('50000', 1)], '18': [('00000', 2), ('60000', 3)]}
script = 'create table areas(id integer primary key, province text, city text, areacode text);'
rows = [('insert into areas values(?,?,?,?)', areas)]
for h, secs in sections.items():
    script += 'create table sec_%s(prefix text primary key, area integer);' % h
    rows.append(('insert into sec_%s values(?,?)' % h, secs))
make('regions.db', script, rows)

make('commonnum.db',
     'create table title(_id integer primary key, name text);'
     'create table commonnumber(_id integer primary key, number text, name text, title_id integer);',
     [('insert into title values(?,?)', [(1, 'Emergency'), (2, 'Carriers')]),
      ('insert into commonnumber values(?,?,?,?)',
       [(1, '110', 'Police', 1), (2, '120', 'Ambulance', 1), (3, '119', 'Fire', 1),
        (4, '10086', 'China Mobile', 2), (5, '10010', 'China Unicom', 2), (6, '10000', 'China Telecom', 2)])])

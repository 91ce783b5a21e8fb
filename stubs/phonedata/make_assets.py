#!/usr/bin/env python3
"""Writes the number-location and common-number databases the telephony provider opens
(assets regions.db, commonnum.db), the operator database of the traffic query (operator.db)
and the smart SMS rule's patterns (smartsms.ini). The product's own data can't be had: these
hold a small sample in the same schema (areas + sec_<prefix> tables; commonnumber + title;
content + lbe_operator; the SmsPatternConfig message)."""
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

# operator.db: content.operator holds one lbe_operator id per byte, lowest byte first, by slot:
# 0 TELECOM, 1 UNICOM (brand 7), 2 UNICOM (5), 3 CMCC GoTone (2), 4 CMCC (1), 5 CMCC M-Zone (3).
# areacode is an integer column: the reader compares it with the area code unquoted ("areacode=010").
def slots(*ids): return sum(i << (8 * n) for n, i in enumerate(ids))
make('operator.db',
     'pragma page_size=1024;'
     'create table content(areacode integer primary key, operator integer);'
     'create table lbe_operator(id integer primary key, number text, content text);',
     [('insert into content values(?,?)',
       [(10, slots(5, 0, 4, 2, 1, 3)), (21, slots(0, 0, 4, 2, 1)), (20, slots(5, 0, 0, 0, 1)),
        (755, slots(5, 0, 4, 0, 1, 3)), (571, slots(0, 6, 4, 0, 1))]),
      ('insert into lbe_operator values(?,?,?)',
       [(1, '10086', 'CXLL'), (2, '10086', 'CXTC'), (3, '10086', 'CXGPRS'), (4, '10010', 'CXLL'),
        (5, '10001', '108'), (6, '10010', '1071')])])

# smartsms.ini: the SmsPatternConfig message, protobuf wire form. Fields: 1 version (varint),
# 2 the token extract pattern, 3/4 white/black number patterns, 5/6 white/black tokens,
# 7/8 white/black content patterns (strings). Patterns must match the whole number or text.
def varint(n):
    out = bytearray()
    while True:
        out.append(n & 0x7f | (0x80 if n > 0x7f else 0)); n >>= 7
        if not n: return bytes(out)
def field(number, value):
    if isinstance(value, int): return varint(number << 3) + varint(value)
    data = value.encode('utf-8')
    return varint(number << 3 | 2) + varint(len(data)) + data
config = [(1, 1), (2, r'[0-9A-Za-z]{1,8}'), (3, r'100(86|10|01)\d*'), (3, r'955\d\d'), (4, r'1065\d+'),
          (4, r'170\d{8}'), (5, 'OK'), (6, 'TD'), (7, r'(?i).*verification code.*'),
          (8, r'(?i).*(you have won|invoices? for sale).*'), (8, '.*(\u4e2d\u5956|\u4ee3\u5f00\u53d1\u7968).*')]
with open(os.path.join(assets, 'smartsms.ini'), 'wb') as f:
    f.write(b''.join(field(n, v) for n, v in config))

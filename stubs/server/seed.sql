-- The stand-in's own data, after the bundled keshimasu.sql: problems registered since db_time, and
-- koushin = dated changes that update_keshimasu2 sends ('yyMMddHHmmss','col=val,...').
INSERT INTO mondai VALUES(7,'261203100000',1003,'じろう','油石道歩会星','火電歌絵話座','山池手本元姉','着水日朝気妹','火山','かざん','電池','でんち','石油','せきゆ','水着','みずぎ','歌手','かしゅ','歩道','ほどう','朝日','あさひ','絵本','えほん','会話','かいわ','元気','げんき','星座','せいざ','姉妹','しまい','3',0);
INSERT INTO mondai VALUES(8,'261208193000',1001,'たろう','道鉄草空青黒','東公原方夕板','西園洋国雪温','組番服魚金泉','東西','とうざい','公園','こうえん','鉄道','てつどう','番組','ばんぐみ','草原','そうげん','洋服','ようふく','青空','あおぞら','夕方','ゆうがた','雪国','ゆきぐに','金魚','きんぎょ','黒板','こくばん','温泉','おんせん','4',0);
INSERT INTO hyoka VALUES(7,1,1,0);
INSERT INTO hyoka VALUES(8,0,0,0);
INSERT INTO koushin VALUES('261205120000','filename=6,count=-1');

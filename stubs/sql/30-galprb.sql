-- The IBM i host stand-in: GALPRB: probation (PrbEvtIcal, the probation officers of GALExtractor).
-- Tables only, with the columns the code reads. CHAR is blank-padded, numeric dates are DECIMAL yyyyMMdd,
-- and columns default to blanks and zeros as on the host.

create table galprb.aryetp (
	etpcod decimal(3,0) default 0,
	etpdsc char(40) default ''
);

create table galprb.prbclt (
	cltcno decimal(7,0) default 0,
	cltnam char(35) default '',
	cltst1 char(30) default '',
	cltst2 char(30) default '',
	cltcty char(20) default '',
	cltsta char(2) default '',
	cltzip decimal(9,0) default 0
);

create table galprb.prbdtl (
	dtlyer decimal(4,0) default 0,
	dtltyp char(2) default '',
	dtlseq decimal(6,0) default 0,
	dtlltp char(2) default '',
	dtllit decimal(3,0) default 0,
	dtlcno decimal(7,0) default 0,
	dtlpo char(10) default '',
	dtlcdt decimal(8,0) default 0
);

create table galprb.prbevtdta (
	evtcno decimal(7,0) default 0,
	evtpo char(10) default '',
	evtdat decimal(8,0) default 0,
	evtbtm decimal(4,0) default 0,
	evtetm decimal(4,0) default 0,
	evtetp decimal(3,0) default 0,
	evtdsc char(40) default '',
	evtusr char(10) default '',
	evtudt decimal(8,0) default 0
);

create table galprb.prbpod (
	podpo char(10) default '',
	podnam char(35) default '',
	podeml char(60) default '',
	podact char(1) default ''
);

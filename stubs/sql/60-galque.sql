-- The IBM i host stand-in: GALQUE: the submission queue.
-- Tables only, with the columns the code reads. CHAR is blank-padded, numeric dates are DECIMAL yyyyMMdd,
-- and columns default to blanks and zeros as on the host.

create table galque.arysbmres (
	sbmrescod decimal(3,0) default 0,
	sbmreswrd char(40) default ''
);

create table galque.arysbmsrc (
	sbmsrccod decimal(3,0) default 0,
	sbmsrcwrd char(40) default ''
);

create table galque.arysbmsts (
	sbmstscod decimal(3,0) default 0,
	sbmstswrd char(40) default ''
);

create table galque.arysbmtyp (
	sbmtypcod decimal(3,0) default 0,
	sbmtypwrd char(40) default ''
);

create table galque.submit (
	sbmyer decimal(4,0) default 0,
	sbmtyp char(2) default '',
	sbmseq decimal(6,0) default 0,
	sbmltp char(2) default '',
	sbmlit decimal(3,0) default 0,
	sbmkey decimal(11,0) default 0,
	sbmreqtyp decimal(9,0) default 0,
	sbmsrc decimal(9,0) default 0,
	sbmsts decimal(9,0) default 0,
	sbmusr char(10) default '',
	sbmdat decimal(8,0) default 0,
	sbmtim decimal(6,0) default 0,
	sbmmsg varchar(256) default '',
	sbmxml varchar default '',
	sbmres decimal(9,0) default 0,
	sbmrtnmsg varchar(256) default '',
	sbmrtnxml varchar default '',
	sbmhrgtms decimal(9,0) default 0,
	sbmhrgdts decimal(9,0) default 0,
	sbmparkey decimal(11,0) default 0,
	sbmresdat decimal(8,0) default 0,
	sbmduedat decimal(8,0) default 0,
	sbmasgusr char(10) default '',
	sbmchgdat decimal(8,0) default 0,
	sbmchgtim decimal(6,0) default 0,
	sbmchgusr char(10) default '',
	sbmacvflg char(1) default '',
	sbmacvdat decimal(8,0) default 0,
	primary key (sbmkey)
);

-- one counter row; GalQueSubmit.generateKey updates it through an updatable result set, which needs the key
create table galque.submitkey (
	keynum decimal(15,0) default 0,
	primary key (keynum)
);

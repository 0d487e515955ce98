-- The IBM i host stand-in: GALMAC: macros.
-- Tables only, with the columns the code reads. CHAR is blank-padded, numeric dates are DECIMAL yyyyMMdd,
-- and columns default to blanks and zeros as on the host.

create table galmac.recmac (
	mackey char(10) default '',
	maclno decimal(3,0) default 0,
	maclin char(40) default '',
	macxmldta varchar default ''
);

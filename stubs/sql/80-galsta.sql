-- The IBM i host stand-in: GALSTA: the prosecutor's cases (GALExtractor, when enabled).
-- Tables only, with the columns the code reads. CHAR is blank-padded, numeric dates are DECIMAL yyyyMMdd,
-- and columns default to blanks and zeros as on the host.

create table galsta.invcase (
	caseyear decimal(4,0) default 0,
	casetypecode char(2) default '',
	caseseqnum decimal(6,0) default 0,
	courtactorid char(20) default '',
	leareferralid char(20) default ''
);

create table galsta.prossystemconfig (
	courtactorid char(20) default ''
);

-- The IBM i host stand-in: GALIDP: child support (GALExtractor SUPMAS, SUPEXT, SUPPAY, SUPDST).
-- Tables only, with the columns the code reads. CHAR is blank-padded, numeric dates are DECIMAL yyyyMMdd,
-- and columns default to blanks and zeros as on the host.

create table galidp.aryetp (
	etpcod decimal(2,0) default 0,
	etpwrd char(40) default ''
);

create table galidp.arypty (
	ptycod decimal(3,0) default 0,
	ptywrd char(40) default ''
);

create table galidp.arysts (
	stscod decimal(3,0) default 0,
	stswrd char(40) default ''
);

create table galidp.supdst (
	dstyer decimal(4,0) default 0,
	dsttyp char(2) default '',
	dstseq decimal(6,0) default 0,
	dstfrm decimal(3,0) default 0,
	dstto decimal(3,0) default 0,
	dstetp decimal(2,0) default 0,
	dstpno decimal(7,0) default 0,
	dstgrp char(2) default '',
	dstrdt decimal(8,0) default 0,
	dstpin char(10) default '',
	dstptp decimal(3,0) default 0,
	dsthld decimal(3,0) default 0,
	dstpst decimal(11,2) default 0,
	dstin char(20) default '',
	dstcdt decimal(8,0) default 0,
	dstfnd char(3) default '',
	dstout decimal(7,0) default 0,
	dsttot decimal(11,2) default 0,
	dstoet decimal(2,0) default 0,
	dstwrk char(10) default '',
	dstudt decimal(8,0) default 0,
	dstusr char(10) default ''
);

create table galidp.supext (
	extyer decimal(4,0) default 0,
	exttyp char(2) default '',
	extseq decimal(6,0) default 0,
	extfrm decimal(3,0) default 0,
	extto decimal(3,0) default 0,
	extetp decimal(2,0) default 0,
	extgrp char(2) default '',
	extodt decimal(8,0) default 0,
	extedt decimal(8,0) default 0,
	exttot decimal(11,2) default 0,
	extcyc char(2) default '',
	extdm1 decimal(2,0) default 0,
	extdm2 decimal(2,0) default 0,
	extamt decimal(11,2) default 0,
	extsts decimal(3,0) default 0,
	extfss char(2) default '',
	extfip decimal(5,0) default 0,
	extfnn char(15) default '',
	extsnd char(1) default '',
	extflg char(1) default '',
	extbal decimal(11,2) default 0,
	extadt decimal(8,0) default 0,
	extwrk char(10) default '',
	extudt decimal(8,0) default 0,
	extusr char(10) default ''
);

create table galidp.supmas (
	supyer decimal(4,0) default 0,
	suptyp char(2) default '',
	supseq decimal(6,0) default 0,
	suppty decimal(3,0) default 0,
	suprin char(10) default '',
	supnam char(35) default '',
	supst1 char(30) default '',
	supst2 char(30) default '',
	supcty char(20) default '',
	supsta char(2) default '',
	supzip decimal(9,0) default 0,
	supctr char(2) default '',
	supizp char(15) default '',
	supdob decimal(8,0) default 0,
	supaty char(10) default '',
	suphph decimal(10,0) default 0,
	supwph decimal(10,0) default 0,
	supprq char(1) default '',
	supwc char(1) default '',
	supsec char(1) default '',
	supsnd char(1) default '',
	supcdt decimal(8,0) default 0,
	supwrk char(10) default '',
	supudt decimal(8,0) default 0,
	supusr char(10) default ''
);

create table galidp.suppay (
	payyer decimal(4,0) default 0,
	paytyp char(2) default '',
	payseq decimal(6,0) default 0,
	payfrm decimal(3,0) default 0,
	payto decimal(3,0) default 0,
	paypno decimal(7,0) default 0,
	payorg char(20) default '',
	payrin char(10) default '',
	paynam char(35) default '',
	payadt decimal(8,0) default 0,
	payrdt decimal(8,0) default 0,
	paytot decimal(11,2) default 0,
	payidp decimal(11,2) default 0,
	paydst decimal(11,2) default 0,
	paydsb decimal(11,2) default 0,
	payrno decimal(7,0) default 0,
	payoyr decimal(4,0) default 0,
	payotp char(2) default '',
	payosq decimal(6,0) default 0,
	payofm decimal(3,0) default 0,
	payoto decimal(3,0) default 0,
	payces char(1) default '',
	paysam char(1) default '',
	payadj char(1) default '',
	paysnd char(1) default '',
	paypbf decimal(5,0) default 0,
	paypbd decimal(8,0) default 0,
	paypbn decimal(5,0) default 0,
	paypbi decimal(5,0) default 0,
	payabf decimal(5,0) default 0,
	payabd decimal(8,0) default 0,
	payabn decimal(5,0) default 0,
	payabi decimal(5,0) default 0,
	paybrn char(3) default '',
	paywrk char(10) default '',
	payudt decimal(8,0) default 0,
	payusr char(10) default ''
);

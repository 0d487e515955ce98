-- The IBM i host stand-in: GALIMG: document imaging.
-- Tables only, with the columns the code reads. CHAR is blank-padded, numeric dates are DECIMAL yyyyMMdd,
-- and columns default to blanks and zeros as on the host.

create table galimg.imgcase (
	ncicod char(9) default '',
	imggrpid decimal(11,0) default 0,
	grpid char(20) default '',
	caseyear decimal(4,0) default 0,
	casetype char(2) default '',
	caseseqnum decimal(6,0) default 0,
	clientno decimal(9,0) default 0,
	invid decimal(9,0) default 0,
	miscname char(35) default '',
	archived char(1) default '',
	secured char(1) default '',
	createddate decimal(8,0) default 0,
	createdtime decimal(6,0) default 0,
	createdusrid char(10) default '',
	moddate decimal(8,0) default 0,
	modtime decimal(6,0) default 0,
	modusrid char(10) default '',
	primary key (imggrpid)
);

create table galimg.imgcasenotes (
	imggrpid decimal(11,0) default 0,
	noteid decimal(11,0) default 0
);

create table galimg.imgcfg (
	dbver decimal(3,0) default 0
);

create table galimg.imgdoc (
	docid decimal(11,0) default 0,
	docdesc char(60) default '',
	storedtype char(10) default '',
	grpid char(20) default '',
	encrypted char(1) default '',
	secured char(1) default '',
	createddate decimal(8,0) default 0,
	createdtime decimal(6,0) default 0,
	createdusrid char(10) default '',
	moddate decimal(8,0) default 0,
	modtime decimal(6,0) default 0,
	modusrid char(10) default '',
	checksum char(64) default '',
	batch char(10) default '',
	docpages decimal(9,0) default 0,
	doctype decimal(9,0) default 0,
	deleted char(1) default '',
	filesize decimal(15,0) default 0,
	sealed char(1) default '',
	expunged char(1) default '',
	datefiled decimal(8,0) default 0,
	sbmkey decimal(15,0) default 0,
	filingtype decimal(5,0) default 0,
	primary key (docid)
);

create table galimg.imgdocfldr (
	docid decimal(11,0) default 0,
	fldrid decimal(11,0) default 0
);

create table galimg.imgdocnotes (
	docid decimal(11,0) default 0,
	noteid decimal(11,0) default 0
);

create table galimg.imgdoctype (
	doctype decimal(9,0) default 0,
	docdesc char(40) default ''
);

create table galimg.imgfilecodes (
	evtcod decimal(11,0) default 0,
	imgfcid decimal(11,0) default 0,
	fcdesc char(40) default '',
	secure char(10) default '',
	efilecode decimal(11,0) default 0,
	keywords char(10) default '',
	casetypes char(10) default '',
	rsentry char(10) default '',
	evtsecflg char(1) default '',
	activeflg char(1) default '',
	evtflg char(1) default ''
);

create table galimg.imgfldr (
	fldrid decimal(11,0) default 0,
	secured char(1) default ''
);

create table galimg.imggrpdoc (
	docid decimal(11,0) default 0,
	imggrpid decimal(11,0) default 0,
	litid decimal(11,0) default 0,
	primary key (docid, imggrpid, litid)
);

create table galimg.imghl (
	docid decimal(11,0) default 0,
	hldate decimal(8,0) default 0,
	rsline char(78) default ''
);

create table galimg.imglit (
	litid decimal(11,0) default 0,
	imggrpid decimal(11,0) default 0,
	littype char(2) default '',
	litnum decimal(3,0) default 0,
	secured char(1) default ''
);

create table galimg.imgnotes (
	noteid decimal(11,0) default 0,
	lineno decimal(5,0) default 0,
	note varchar(256) default '',
	notedate decimal(8,0) default 0,
	createdusrid char(10) default ''
);

create table galimg.imgnotesecure (
	noteid decimal(11,0) default 0,
	grpid char(20) default '',
	usrid char(10) default '',
	usrgrpid char(20) default ''
);

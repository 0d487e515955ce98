-- The IBM i host stand-in: GALJUR: jury management.
-- Tables only, with the columns the code reads. CHAR is blank-padded, numeric dates are DECIMAL yyyyMMdd,
-- and columns default to blanks and zeros as on the host.

create table galjur.aryatt (
	attcod char(10) default '',
	attdsc char(40) default ''
);

create table galjur.arydoc (
	doccod decimal(9,0) default 0,
	docdsc char(40) default ''
);

create table galjur.aryjtp (
	jtpcod decimal(9,0) default 0,
	jtpdsc char(40) default ''
);

create table galjur.arymar (
	marcod char(10) default '',
	mardsc char(40) default ''
);

create table galjur.aryocp (
	ocpcod decimal(9,0) default 0,
	ocpdsc char(40) default ''
);

create table galjur.arypmtcnd (
	cndcod decimal(9,0) default 0,
	cnddsc char(40) default ''
);

create table galjur.aryprt (
	wrkstn char(10) default '',
	rptprt char(10) default '',
	rptlpi decimal(9,0) default 0,
	rptcpi decimal(9,0) default 0,
	rctprt char(10) default '',
	rctlpi decimal(9,0) default 0,
	rctcpi decimal(9,0) default 0,
	chkprt char(10) default '',
	chklpi decimal(9,0) default 0,
	chkcpi decimal(9,0) default 0,
	lblprt char(10) default '',
	lbllpi decimal(9,0) default 0,
	lblcpi decimal(9,0) default 0,
	shtprt char(10) default '',
	shtlpi decimal(9,0) default 0,
	shtcpi decimal(9,0) default 0,
	notprt char(10) default '',
	notlpi decimal(9,0) default 0,
	notcpi decimal(9,0) default 0,
	crtprt char(10) default '',
	crtlpi decimal(9,0) default 0,
	crtcpi decimal(9,0) default 0,
	arybrn char(10) default '',
	aryscr char(10) default '',
	aryrsv char(10) default ''
);

create table galjur.aryrac (
	raccod char(10) default '',
	racdsc char(40) default ''
);

create table galjur.aryres (
	rescod decimal(9,0) default 0,
	resdsc char(40) default ''
);

create table galjur.arysrt (
	srtcod decimal(9,0) default 0,
	srtdsc char(40) default ''
);

create table galjur.arysts (
	stscod decimal(9,0) default 0,
	stsdsc char(40) default ''
);

create table galjur.aryvdc (
	vdccod decimal(9,0) default 0,
	vdcdsc char(40) default ''
);

create table galjur.juraud (
	audusr char(10) default '',
	audseq decimal(6,0) default 0,
	audsts decimal(9,0) default 0,
	aududt decimal(8,0) default 0,
	primary key (audseq)
);

create table galjur.jurcomtxt (
	comseq decimal(6,0) default 0,
	comadddat timestamp,
	comaddusr char(10) default '',
	comchgdat timestamp,
	comchgusr char(10) default '',
	comtxt varchar(256) default '',
	primary key (comseq, comadddat)
);

create table galjur.jurdoc (
	docseq decimal(6,0) default 0,
	docnum decimal(9,0) default 0,
	docfnd char(10) default '',
	docout decimal(9,0) default 0,
	docdat decimal(8,0) default 0,
	doctim decimal(6,0) default 0,
	docusr char(10) default '',
	primary key (docseq, docdat, doctim)
);

create table galjur.jurdta (
	jurseq decimal(6,0) default 0,
	jurnamlst char(35) default '',
	jurnamfst char(35) default '',
	jurnammid char(35) default '',
	jurnamttl char(10) default '',
	jurstr char(30) default '',
	jurcty char(20) default '',
	jursta char(2) default '',
	jurzip decimal(9,0) default 0,
	jurhomphn decimal(10,0) default 0,
	jurwrkphn decimal(10,0) default 0,
	jurwrkext decimal(9,0) default 0,
	jurcelphn decimal(10,0) default 0,
	jurtxtaut char(10) default '',
	juremladr char(60) default '',
	jurbdt decimal(8,0) default 0,
	jursex char(10) default '',
	jurssn decimal(9,0) default 0,
	jurrce char(10) default '',
	juridt decimal(8,0) default 0,
	jurqdt decimal(8,0) default 0,
	jurddt decimal(8,0) default 0,
	jursts decimal(9,0) default 0,
	jurpnl char(10) default '',
	jursdt decimal(8,0) default 0,
	jurcal decimal(9,0) default 0,
	jurmil decimal(9,0) default 0,
	jurrpt decimal(9,0) default 0,
	jurtri decimal(9,0) default 0,
	jurocp decimal(9,0) default 0,
	juremp char(10) default '',
	jurmar char(10) default '',
	jurkid decimal(9,0) default 0,
	jursponam char(35) default '',
	jurspoocp decimal(9,0) default 0,
	jurspoemp char(10) default '',
	jurpif char(10) default '',
	jurpia char(10) default '',
	jursut char(10) default '',
	jurpol char(10) default '',
	jursty decimal(9,0) default 0,
	jurnot decimal(9,0) default 0,
	jurdlc char(10) default '',
	jurdln decimal(11,0) default 0,
	jurvtrnbr decimal(9,0) default 0,
	jurvtrsbe char(10) default '',
	jurtyp decimal(9,0) default 0,
	jurpmtcnd decimal(9,0) default 0,
	jurcmt char(40) default '',
	jurudt decimal(8,0) default 0,
	jurusr char(10) default '',
	primary key (jurseq)
);

create table galjur.jurpnlsts (
	pnlcod char(10) default '',
	pnldat decimal(8,0) default 0,
	pnltim decimal(6,0) default 0,
	pnlsts decimal(9,0) default 0,
	pnlsdt decimal(8,0) default 0
);

create table galjur.jursec (
	secusr char(10) default '',
	secrsv char(10) default '',
	secf01 char(10) default '',
	secf02 char(10) default '',
	secf03 char(10) default '',
	secf04 char(10) default '',
	secf05 char(10) default '',
	secf06 char(10) default '',
	secf07 char(10) default '',
	secf08 char(10) default '',
	secf09 char(10) default '',
	secf10 char(10) default '',
	secf11 char(10) default '',
	secf12 char(10) default '',
	secf13 char(10) default '',
	secf14 char(10) default '',
	secf15 char(10) default '',
	secf16 char(10) default '',
	secf17 char(10) default '',
	secf18 char(10) default '',
	primary key (secusr)
);

create table galjur.jurstp (
	stpjdg char(10) default '',
	stpcdt decimal(8,0) default 0,
	stpbeg decimal(9,0) default 0,
	stpend decimal(9,0) default 0,
	stpevt char(10) default '',
	stprsv char(10) default '',
	primary key (stpcdt)
);

create table galjur.jurtmp (
	tmpseq decimal(6,0) default 0,
	tmpnamlst char(35) default '',
	tmpnamfst char(35) default '',
	tmpnammid char(35) default '',
	tmpnamttl char(10) default '',
	tmpsts decimal(9,0) default 0,
	tmpatv char(10) default '',
	tmpchg char(40) default '',
	primary key (tmpseq, tmpnamlst, tmpnamfst, tmpnammid)
);

create table galjur.jurtrc (
	trcyer decimal(4,0) default 0,
	trctyp char(2) default '',
	trcseq decimal(6,0) default 0,
	trcltp char(2) default '',
	trclit decimal(3,0) default 0,
	trcvdt decimal(8,0) default 0,
	trcpnl char(10) default '',
	primary key (trcvdt, trcpnl)
);

create table galjur.jurtrj (
	trjvdt decimal(8,0) default 0,
	trjpnl char(10) default '',
	trjseq decimal(6,0) default 0,
	trjres decimal(9,0) default 0,
	trjrsv char(10) default '',
	primary key (trjvdt, trjpnl, trjseq)
);

create table galjur.jurtrv (
	trvvdt decimal(8,0) default 0,
	trvpnl char(10) default '',
	trvvdc decimal(9,0) default 0,
	trvvsd decimal(9,0) default 0,
	trvvst decimal(9,0) default 0,
	trvved decimal(9,0) default 0,
	trvvet decimal(9,0) default 0,
	trvtsd decimal(9,0) default 0,
	trvtst decimal(9,0) default 0,
	trvted decimal(9,0) default 0,
	trvtet decimal(9,0) default 0,
	trvrsv char(10) default '',
	primary key (trvvdt, trvpnl)
);

-- The IBM i host stand-in: GALCRT: the court's cases, codes and accounts.
-- Tables only, with the columns the code reads. CHAR is blank-padded, numeric dates are DECIMAL yyyyMMdd,
-- and columns default to blanks and zeros as on the host.

create table galcrt.alsdta (
	alsyer decimal(4,0) default 0,
	alstyp char(2) default '',
	alsseq decimal(6,0) default 0,
	alsltp char(2) default '',
	alslit decimal(3,0) default 0,
	alsnam char(35) default '',
	alsnum decimal(11,0) default 0,
	alsrsv char(10) default ''
);

-- keyless: rrn is the relative record number, RRN(aryagn) (AryAgn.agnNum)
create table galcrt.aryagn (
	agnfin char(10) default '',
	agnlit char(40) default '',
	agnnci char(9) default '',
	rrn bigserial
);

create table galcrt.aryatytyp (
	atytypcod char(1) default '',
	atytypdsc char(40) default ''
);

create table galcrt.arybtp (
	btpcod decimal(9,0) default 0,
	btptyp char(40) default ''
);

create table galcrt.arychginc (
	inccod char(2) default '',
	incdsc char(40) default ''
);

create table galcrt.arychgsrc (
	srccod decimal(3,0) default 0,
	srcdsc char(40) default ''
);

create table galcrt.arychgsts (
	cstcod decimal(3,0) default 0,
	cstdsc char(40) default ''
);

create table galcrt.arycmt (
	cmtcod decimal(9,0) default 0,
	cmtdsc char(40) default '',
	primary key (cmtcod)
);

create table galcrt.arycstatp (
	cstatpcod char(2) default '',
	cstatptxt char(40) default ''
);

create table galcrt.arycstlmt (
	cstlmtcod char(2) default '',
	cstlmttxt char(40) default '',
	cstlmtabv char(10) default ''
);

create table galcrt.arycstvtp (
	cstvtpcod char(2) default '',
	cstvtptxt char(40) default ''
);

create table galcrt.arydoksrt (
	dokcod char(10) default '',
	dokdsc char(40) default '',
	doksrtfld char(10) default '',
	dokalwdup char(1) default '',
	primary key (dokcod)
);

create table galcrt.arydsp (
	dspcde decimal(11,0) default 0,
	dspdes char(40) default ''
);

create table galcrt.arydsv (
	dsvcod decimal(11,0) default 0,
	dsvtxt varchar(256) default ''
);

create table galcrt.arydtpciv (
	dptcod decimal(11,0) default 0,
	dptdsc char(40) default ''
);

create table galcrt.arydtpcrm (
	dtpcod decimal(11,0) default 0,
	dtpdsc char(40) default ''
);

create table galcrt.aryevt (
	evtcod decimal(11,0) default 0,
	evttyp char(40) default ''
);

-- keyless: rrn is the relative record number, RRN(aryeye) (Aryeye.eyeNumber, MASEYE)
create table galcrt.aryeye (
	eyecol char(40) default '',
	rrn bigserial
);

create table galcrt.aryfee (
	feecde decimal(11,0) default 0,
	feedes char(40) default '',
	feedeslng char(40) default '',
	feefin char(10) default '',
	feetyp decimal(11,0) default 0,
	feeclkpct decimal(7,5) default 0,
	feereflcs char(10) default '',
	feerefman char(10) default '',
	feerefrpt char(1) default '',
	feecmt char(40) default '',
	primary key (feecde)
);

create table galcrt.aryfeedst (
	dstfeecod decimal(11,0) default 0,
	dsttyp char(2) default '',
	dstfeepri decimal(11,0) default 0,
	dstfeetyp decimal(11,0) default 0
);

create table galcrt.aryfeetyp (
	feetypcod decimal(3,0) default 0,
	feetypdes char(40) default ''
);

create table galcrt.aryhar (
	harcod char(3) default '',
	harcol char(20) default '',
	harcodprb char(3) default '',
	harcodisp char(3) default ''
);

-- hearing type durations, joined to aryhtp by relative record number
create table galcrt.aryhtd (
	htdcod decimal(3,0) default 0,
	htdhrs decimal(2,0) default 0,
	htdmin decimal(2,0) default 0,
	rrn bigserial
);

-- keyless: rrn is the relative record number, RRN(aryhtp), the hearing type code HRGHTP
create table galcrt.aryhtp (
	htpfg1 char(1) default '',
	htppmt char(1) default '',
	htppt char(1) default '',
	htptyp char(40) default '',
	rrn bigserial
);

create table galcrt.aryimp (
	impcod char(10) default '',
	impcoddsp char(40) default '',
	impdsc char(40) default ''
);

-- GALExtractor.getJudge reads JDGRGS only from rows of at least four columns
create table galcrt.aryjdg (
	jdgnam char(10) default '',
	jdgrgs decimal(9,0) default 0,
	jdgact char(1) default '',
	jdgrsv char(10) default ''
);

create table galcrt.arylng (
	lngcod char(3) default '',
	lngdsc char(40) default ''
);

create table galcrt.aryltp (
	ltpcod char(2) default '',
	ltplit char(40) default ''
);

create table galcrt.arynci (
	ncicod char(9) default '',
	nciorg char(40) default ''
);

create table galcrt.arypfx (
	pfxcod decimal(2,0) default 0,
	pfxdsc char(40) default ''
);

create table galcrt.aryple (
	plecod decimal(5,0) default 0,
	pletyp char(40) default ''
);

create table galcrt.aryptp (
	ptpcod decimal(11,0) default 0,
	ptpflgchk char(10) default '',
	ptpflgcrt char(10) default '',
	ptpflgsup char(1) default '',
	ptpposneg char(10) default '',
	ptpwrdlng char(40) default '',
	ptpwrdsht char(10) default ''
);

create table galcrt.aryrac (
	raccod char(1) default '',
	racdsc char(40) default ''
);

create table galcrt.aryres (
	rescod decimal(3,0) default 0,
	reslit char(40) default ''
);

create table galcrt.aryrom (
	romcod char(10) default ''
);

create table galcrt.arysex (
	sexcod char(1) default '',
	sexdsc char(40) default ''
);

create table galcrt.arysft (
	sft400 char(10) default '',
	sftadr char(10) default '',
	sftaud char(10) default '',
	sftbal char(10) default '',
	sftbnd char(10) default '',
	sftcir decimal(11,0) default 0,
	sftclk char(10) default '',
	sftco char(10) default '',
	sftcty char(20) default '',
	sftcvr char(10) default '',
	sftdbl char(10) default '',
	sftdir char(10) default '',
	sftfip decimal(11,0) default 0,
	sftflg1 char(1) default '',
	sftflg2 char(1) default '',
	sftflg3 char(1) default '',
	sftflg4 char(1) default '',
	sftflg5 char(1) default '',
	sftflg6 char(1) default '',
	sftflg7 char(1) default '',
	sftflg8 char(1) default '',
	sftflg9 char(1) default '',
	sftht1 decimal(11,0) default 0,
	sftht2 decimal(11,0) default 0,
	sftht3 decimal(11,0) default 0,
	sftht4 decimal(11,0) default 0,
	sftht5 decimal(11,0) default 0,
	sftlog char(10) default '',
	sftmsg varchar(256) default '',
	sftnci char(9) default '',
	sftnot char(10) default '',
	sftofc char(10) default '',
	sftold char(10) default '',
	sftonl char(10) default '',
	sftphn decimal(10,0) default 0,
	sftrct char(10) default '',
	sftrom char(10) default '',
	sftset char(10) default '',
	sftsta char(2) default '',
	sftstr char(30) default '',
	sftsup char(1) default '',
	sfttim decimal(6,0) default 0,
	sfttrl char(10) default '',
	sftwar char(10) default '',
	sftzip decimal(9,0) default 0
);

create table galcrt.arysnt (
	sntcde decimal(11,0) default 0,
	sntdes char(40) default ''
);

create table galcrt.arysntsts (
	sstcod decimal(3,0) default 0,
	sstdsc char(40) default ''
);

create table galcrt.arysta (
	stacod char(2) default '',
	stadsc char(40) default '',
	stactr char(2) default ''
);

create table galcrt.arysts (
	stscod decimal(11,0) default 0,
	stswrd char(40) default ''
);

create table galcrt.arysub (
	subcod decimal(11,0) default 0,
	subctp char(10) default '',
	subdsc char(40) default '',
	subobs char(10) default ''
);

-- exactly three columns: CaseType tells TYPCRM by the column count of select *
create table galcrt.arytyp (
	typctp char(2) default '',
	typdsc char(40) default '',
	typcrm char(1) default ''
);

create table galcrt.aryvoi (
	voicod char(1) default '',
	voidsc char(40) default ''
);

create table galcrt.aryvrs (
	vrspgmlib char(10) default '',
	vrspgmnam char(10) default '',
	vrsnum decimal(9,0) default 0,
	vrspgmtyp char(10) default '',
	vrscmttxt varchar(256) default '',
	primary key (vrspgmlib, vrspgmnam)
);

create table galcrt.atydta (
	atyyer decimal(4,0) default 0,
	atytyp char(2) default '',
	atyseq decimal(6,0) default 0,
	atyltp char(2) default '',
	atylit decimal(3,0) default 0,
	atynum decimal(11,0) default 0,
	atyrgs decimal(11,0) default 0,
	atyrsv char(10) default ''
);

create table galcrt.audpay (
	audnky char(30) default '',
	audoky char(30) default '',
	audodt decimal(8,0) default 0,
	audndt decimal(8,0) default 0,
	audntm decimal(6,0) default 0,
	audptp decimal(3,0) default 0,
	audin char(20) default '',
	audact decimal(1,0) default 0,
	audrno decimal(7,0) default 0,
	audtot decimal(11,2) default 0,
	audref decimal(11,2) default 0,
	audovr decimal(11,2) default 0,
	audusr char(10) default ''
);

create table galcrt.audrol (
	audnky char(30) default '',
	audndt decimal(8,0) default 0,
	audntm decimal(6,0) default 0,
	audtot decimal(11,2) default 0,
	audact decimal(1,0) default 0,
	audusr char(10) default ''
);

create table galcrt.auxciv (
	auxyer decimal(4,0) default 0,
	auxtyp char(2) default '',
	auxseq decimal(6,0) default 0,
	auxltp char(2) default '',
	auxlit decimal(3,0) default 0,
	auxamc decimal(11,0) default 0,
	auxaty decimal(11,2) default 0,
	auxcdt decimal(8,0) default 0,
	auxcmp decimal(11,0) default 0,
	auxcmt decimal(11,0) default 0,
	auxcnt decimal(11,0) default 0,
	auxcst decimal(11,2) default 0,
	auxdsn decimal(11,0) default 0,
	auxdsp decimal(11,0) default 0,
	auxdst decimal(11,0) default 0,
	auxjdg decimal(11,2) default 0,
	auxmdt decimal(8,0) default 0,
	auxmsc decimal(11,2) default 0,
	auxsdt decimal(8,0) default 0,
	auxtlt decimal(3,0) default 0,
	auxttp char(2) default '',
	auxudt decimal(8,0) default 0,
	auxusr char(10) default ''
);

-- GALExtractor.addAuxcrm reads AUXURB only from rows of at least 23 columns
create table galcrt.auxcrm (
	auxyer decimal(4,0) default 0,
	auxtyp char(2) default '',
	auxseq decimal(6,0) default 0,
	auxltp char(2) default '',
	auxlit decimal(3,0) default 0,
	auxchg char(40) default '',
	auxcls char(2) default '',
	auxcnt decimal(11,0) default 0,
	auxcsq decimal(11,0) default 0,
	auxctp char(2) default '',
	auxinc char(2) default '',
	auxinj char(1) default '',
	auxkey decimal(11,0) default 0,
	auxmap char(1) default '',
	auxmvi char(1) default '',
	auxple decimal(11,0) default 0,
	auxsrc decimal(11,0) default 0,
	auxsts decimal(11,0) default 0,
	auxtik decimal(11,0) default 0,
	auxudt decimal(8,0) default 0,
	auxusr char(10) default '',
	auxodt decimal(8,0) default 0,
	auxurb char(1) default ''
);

create table galcrt.coment (
	comyer decimal(4,0) default 0,
	comtyp char(2) default '',
	comseq decimal(6,0) default 0,
	comltp char(2) default '',
	comlit decimal(3,0) default 0,
	comlin char(40) default '',
	comnum decimal(11,0) default 0
);

create table galcrt.cstdta (
	cstyer decimal(4,0) default 0,
	csttyp char(2) default '',
	cstseq decimal(6,0) default 0,
	cstltp char(2) default '',
	cstlit decimal(3,0) default 0,
	cstnum decimal(3,0) default 0,
	cstvtp char(2) default '',
	cstatp char(2) default '',
	cstcmt char(40) default '',
	cstadt decimal(8,0) default 0,
	cstwdt decimal(8,0) default 0,
	cstdcn decimal(9,0) default 0,
	cstbnd decimal(11,2) default 0,
	cstbt1 decimal(5,0) default 0,
	cstbt2 decimal(5,0) default 0,
	cstlmt char(2) default '',
	cstudt decimal(8,0) default 0,
	cstusr char(10) default ''
);

create table galcrt.dokblf (
	blfyer decimal(4,0) default 0,
	blftyp char(2) default '',
	blfseq decimal(6,0) default 0,
	blfltp char(2) default '',
	blflit decimal(3,0) default 0,
	blfpty char(10) default '',
	blfhdt decimal(8,0) default 0,
	blfrom char(10) default '',
	blfarvtim timestamp,
	blfarvusr char(10) default '',
	blfclktim timestamp,
	blfclksts char(1) default '',
	blfxml varchar default '',
	primary key (blfyer, blftyp, blfseq, blfltp, blflit, blfhdt, blfrom, blfarvtim)
);

create table galcrt.drgdta (
	drgyer decimal(4,0) default 0,
	drgtyp char(2) default '',
	drgseq decimal(6,0) default 0,
	drgltp char(2) default '',
	drglit decimal(3,0) default 0,
	drgnum decimal(3,0) default 0,
	drgcod decimal(3,0) default 0,
	drgagn decimal(5,0) default 0,
	drgpct decimal(7,5) default 0,
	drgdue decimal(11,2) default 0,
	drgpad decimal(11,2) default 0,
	drgudt decimal(8,0) default 0,
	drgusr char(10) default ''
);

create table galcrt.dspcrm (
	dspyer decimal(4,0) default 0,
	dsptyp char(2) default '',
	dspseq decimal(6,0) default 0,
	dspltp char(2) default '',
	dsplit decimal(3,0) default 0,
	dspadt decimal(8,0) default 0,
	dspboi char(1) default '',
	dspcdt decimal(8,0) default 0,
	dspcnt decimal(11,0) default 0,
	dspcod decimal(11,0) default 0,
	dspcsq decimal(11,0) default 0,
	dspdno decimal(11,0) default 0,
	dspdtp decimal(11,0) default 0,
	dspmnd char(1) default '',
	dspsos char(1) default '',
	dsptrf char(1) default '',
	dspudt decimal(8,0) default 0,
	dspusr char(10) default ''
);

create table galcrt.feedta (
	feecod decimal(11,0) default 0,
	feeccd decimal(11,0) default 0,
	feecrn decimal(11,0) default 0,
	feecty char(20) default '',
	feenam char(35) default '',
	feenci char(9) default '',
	feerno decimal(11,0) default 0,
	feest1 char(30) default '',
	feest2 char(30) default '',
	feesta char(2) default '',
	feezip decimal(9,0) default 0
);

create table galcrt.hrgdta (
	hrgyer decimal(4,0) default 0,
	hrgtyp char(2) default '',
	hrgseq decimal(6,0) default 0,
	hrgltp char(2) default '',
	hrglit decimal(3,0) default 0,
	hrgcr char(10) default '',
	hrgdts decimal(8,0) default 0,
	hrgdue decimal(11,2) default 0,
	hrghdt decimal(8,0) default 0,
	hrghtm decimal(4,0) default 0,
	hrghr decimal(2,0) default 0,
	hrghtp decimal(3,0) default 0,
	hrgjdg char(10) default '',
	hrgmin decimal(2,0) default 0,
	hrgrom char(10) default '',
	hrgtms decimal(9,0) default 0,
	hrgudt decimal(8,0) default 0,
	hrgusr char(10) default '',
	primary key (hrgyer, hrgtyp, hrgseq, hrgltp, hrglit, hrghdt, hrghtm, hrghtp)
);

-- LAWBND* make up the attorney's bond account (GALExtractor.getAttorney)
create table galcrt.lawadr (
	lawact char(1) default '',
	lawadt decimal(8,0) default 0,
	lawcel decimal(10,0) default 0,
	lawcty char(20) default '',
	laweml char(60) default '',
	lawfax decimal(10,0) default 0,
	lawfen decimal(9,0) default 0,
	lawfid char(10) default '',
	lawfrm char(35) default '',
	lawnam char(35) default '',
	lawnum decimal(9,0) default 0,
	lawphn decimal(10,0) default 0,
	lawrgs decimal(11,0) default 0,
	lawsrv decimal(9,0) default 0,
	lawssn decimal(9,0) default 0,
	lawst1 char(30) default '',
	lawst2 char(30) default '',
	lawsta char(2) default '',
	lawudt decimal(8,0) default 0,
	lawusr char(10) default '',
	lawzip decimal(9,0) default 0,
	lawbndyer decimal(4,0) default 0,
	lawbndtyp char(2) default '',
	lawbndseq decimal(6,0) default 0,
	lawbndltp char(2) default '',
	lawbndlit decimal(3,0) default 0,
	primary key (lawrgs)
);

create table galcrt.ledger (
	ledfnd char(10) default '',
	ledseq decimal(6,0) default 0,
	ledissdat decimal(8,0) default 0,
	ledissusr char(10) default '',
	lednam char(35) default '',
	ledst1 char(30) default '',
	ledst2 char(30) default '',
	ledcty char(20) default '',
	ledsta char(2) default '',
	ledzip decimal(9,0) default 0,
	ledctr char(2) default '',
	ledizp char(15) default '',
	ledamt decimal(11,2) default 0,
	ledrtp char(1) default '',
	ledkey char(30) default '',
	ledrno decimal(9,0) default 0,
	ledcmt char(40) default '',
	ledpfx decimal(2,0) default 0,
	ledact decimal(9,0) default 0,
	ledsub decimal(3,0) default 0,
	leddsbyer decimal(4,0) default 0,
	leddsbmon decimal(2,0) default 0,
	ledpstdat decimal(8,0) default 0,
	ledpstusr char(10) default '',
	ledvoi char(1) default '',
	ledbrn char(10) default '',
	ledwrk char(10) default '',
	ledudt decimal(8,0) default 0,
	ledusr char(10) default '',
	primary key (ledfnd, ledseq)
);

create table galcrt.ltgadr (
	ltgyer decimal(4,0) default 0,
	ltgtyp char(2) default '',
	ltgseq decimal(6,0) default 0,
	ltgltp char(2) default '',
	ltglit decimal(3,0) default 0,
	ltgctr char(2) default '',
	ltgcty char(20) default '',
	ltgizp char(15) default '',
	ltgnum decimal(11,0) default 0,
	ltgphn decimal(10,0) default 0,
	ltgst1 char(30) default '',
	ltgst2 char(30) default '',
	ltgsta char(2) default '',
	ltgudt decimal(8,0) default 0,
	ltgusr char(10) default '',
	ltgzip decimal(9,0) default 0,
	ltgcel decimal(10,0) default 0,
	ltgeml char(60) default ''
);

-- civil master; with mascrm the Master model's union
create table galcrt.masciv (
	masyer decimal(4,0) default 0,
	mastyp char(2) default '',
	masseq decimal(6,0) default 0,
	masltp char(2) default '',
	maslit decimal(3,0) default 0,
	masadt decimal(8,0) default 0,
	masatr decimal(9,0) default 0,
	masaty char(35) default '',
	masbrn char(10) default '',
	mascdt decimal(8,0) default 0,
	mascmt char(40) default '',
	mascr char(10) default '',
	masdob decimal(8,0) default 0,
	masept decimal(8,0) default 0,
	masfdt decimal(8,0) default 0,
	mashdt decimal(8,0) default 0,
	mashr decimal(2,0) default 0,
	mashtm decimal(4,0) default 0,
	mashtp decimal(3,0) default 0,
	masimp char(1) default '',
	masjdg char(10) default '',
	masjry char(1) default '',
	masmic char(10) default '',
	masmin decimal(2,0) default 0,
	masnam char(35) default '',
	masrom char(10) default '',
	masspt decimal(8,0) default 0,
	masssn decimal(9,0) default 0,
	massts decimal(3,0) default 0,
	massub decimal(3,0) default 0,
	massup char(1) default '',
	masudt decimal(8,0) default 0,
	masusr char(10) default '',
	maswdt decimal(8,0) default 0,
	masidg char(1) default '',
	masatytyp char(1) default '',
	masasgjdg char(10) default '',
	mashar char(3) default '',
	maslng char(3) default '',
	massex char(1) default '',
	mashtf decimal(1,0) default 0,
	mashti decimal(2,0) default 0,
	maswgt decimal(4,0) default 0,
	maseye decimal(2,0) default 0,
	masrac char(1) default '',
	masdls char(9) default '',
	masdln char(25) default '',
	primary key (masyer, mastyp, masseq, masltp, maslit)
);

-- criminal master; with masciv the Master model's union
create table galcrt.mascrm (
	masyer decimal(4,0) default 0,
	mastyp char(2) default '',
	masseq decimal(6,0) default 0,
	masltp char(2) default '',
	maslit decimal(3,0) default 0,
	masadt decimal(8,0) default 0,
	masatr decimal(9,0) default 0,
	masaty char(35) default '',
	masbrn char(10) default '',
	mascdt decimal(8,0) default 0,
	mascmt char(40) default '',
	mascr char(10) default '',
	masdob decimal(8,0) default 0,
	masept decimal(8,0) default 0,
	masfdt decimal(8,0) default 0,
	mashdt decimal(8,0) default 0,
	mashr decimal(2,0) default 0,
	mashtm decimal(4,0) default 0,
	mashtp decimal(3,0) default 0,
	masimp char(1) default '',
	masjdg char(10) default '',
	masjry char(1) default '',
	masmic char(10) default '',
	masmin decimal(2,0) default 0,
	masnam char(35) default '',
	masrom char(10) default '',
	masspt decimal(8,0) default 0,
	masssn decimal(9,0) default 0,
	massts decimal(3,0) default 0,
	massub decimal(3,0) default 0,
	massup char(1) default '',
	masudt decimal(8,0) default 0,
	masusr char(10) default '',
	maswdt decimal(8,0) default 0,
	masadr char(50) default '',
	masagn decimal(5,0) default 0,
	masao decimal(5,0) default 0,
	masbam decimal(11,2) default 0,
	masbt1 decimal(5,0) default 0,
	masbt2 decimal(5,0) default 0,
	mascdl char(1) default '',
	mascmv char(1) default '',
	mascnt decimal(9,0) default 0,
	masdcn char(9) default '',
	masdln char(25) default '',
	masdls char(9) default '',
	maseye decimal(2,0) default 0,
	mashmv char(2) default '',
	mashtf decimal(1,0) default 0,
	mashti decimal(2,0) default 0,
	maspag decimal(5,0) default 0,
	masplt char(12) default '',
	masps char(2) default '',
	maspyr decimal(4,0) default 0,
	masrac char(1) default '',
	masrdt decimal(4,0) default 0,
	massa char(35) default '',
	massar decimal(8,0) default 0,
	massex char(1) default '',
	masspd decimal(5,0) default 0,
	masvmk char(30) default '',
	masvyr decimal(4,0) default 0,
	maswgt decimal(4,0) default 0,
	masdngflg char(1) default '',
	masatytyp char(1) default '',
	masasgjdg char(10) default '',
	mashar char(3) default '',
	maslng char(3) default '',
	primary key (masyer, mastyp, masseq, masltp, maslit)
);

create table galcrt.ofcadr (
	ofcagn decimal(5,0) default 0,
	ofccty char(20) default '',
	ofcdob decimal(8,0) default 0,
	ofceml char(60) default '',
	ofcnam char(35) default '',
	ofcono decimal(5,0) default 0,
	ofcphn decimal(10,0) default 0,
	ofcrac char(1) default '',
	ofcsex char(1) default '',
	ofcst1 char(30) default '',
	ofcst2 char(30) default '',
	ofcsta char(2) default '',
	ofcudt decimal(8,0) default 0,
	ofcusr char(10) default '',
	ofczip decimal(9,0) default 0,
	primary key (ofcagn, ofcono)
);

create table galcrt.ofnfee (
	ofncmt char(40) default '',
	ofnasmsch decimal(11,2) default 0,
	ofnasmtyp char(10) default '',
	ofn001 decimal(11,2) default 0,
	ofn002 decimal(11,2) default 0,
	ofn003 decimal(11,2) default 0,
	ofn004 decimal(11,2) default 0,
	ofn005 decimal(11,2) default 0,
	ofn006 decimal(11,2) default 0,
	ofn007 decimal(11,2) default 0,
	ofn008 decimal(11,2) default 0,
	ofn009 decimal(11,2) default 0,
	ofn010 decimal(11,2) default 0,
	ofn011 decimal(11,2) default 0,
	ofn012 decimal(11,2) default 0,
	ofn013 decimal(11,2) default 0,
	ofn014 decimal(11,2) default 0,
	ofn015 decimal(11,2) default 0,
	ofn016 decimal(11,2) default 0,
	ofn017 decimal(11,2) default 0,
	ofn018 decimal(11,2) default 0,
	ofn019 decimal(11,2) default 0,
	ofn020 decimal(11,2) default 0,
	ofn021 decimal(11,2) default 0,
	ofn022 decimal(11,2) default 0,
	ofn023 decimal(11,2) default 0,
	ofn024 decimal(11,2) default 0,
	ofn025 decimal(11,2) default 0,
	ofn026 decimal(11,2) default 0,
	ofn027 decimal(11,2) default 0,
	ofn028 decimal(11,2) default 0,
	ofn029 decimal(11,2) default 0,
	ofn030 decimal(11,2) default 0,
	ofn031 decimal(11,2) default 0,
	ofn032 decimal(11,2) default 0,
	ofn033 decimal(11,2) default 0,
	ofn034 decimal(11,2) default 0,
	ofn035 decimal(11,2) default 0,
	ofn036 decimal(11,2) default 0,
	ofn037 decimal(11,2) default 0,
	ofn038 decimal(11,2) default 0,
	ofn039 decimal(11,2) default 0,
	ofn040 decimal(11,2) default 0,
	ofn041 decimal(11,2) default 0,
	ofn042 decimal(11,2) default 0,
	ofn043 decimal(11,2) default 0,
	ofn044 decimal(11,2) default 0,
	ofn045 decimal(11,2) default 0,
	ofn046 decimal(11,2) default 0,
	ofn047 decimal(11,2) default 0,
	ofn048 decimal(11,2) default 0,
	ofn049 decimal(11,2) default 0,
	ofn050 decimal(11,2) default 0,
	ofn051 decimal(11,2) default 0,
	ofn052 decimal(11,2) default 0,
	ofn053 decimal(11,2) default 0,
	ofn054 decimal(11,2) default 0,
	ofn055 decimal(11,2) default 0,
	ofn056 decimal(11,2) default 0,
	ofn057 decimal(11,2) default 0,
	ofn058 decimal(11,2) default 0,
	ofn059 decimal(11,2) default 0,
	ofn060 decimal(11,2) default 0,
	ofn061 decimal(11,2) default 0,
	ofn062 decimal(11,2) default 0,
	ofn063 decimal(11,2) default 0,
	ofn064 decimal(11,2) default 0,
	ofn065 decimal(11,2) default 0,
	ofn066 decimal(11,2) default 0,
	ofn067 decimal(11,2) default 0,
	ofn068 decimal(11,2) default 0,
	ofn069 decimal(11,2) default 0,
	ofn070 decimal(11,2) default 0,
	ofn071 decimal(11,2) default 0,
	ofn072 decimal(11,2) default 0,
	ofn073 decimal(11,2) default 0,
	ofn074 decimal(11,2) default 0,
	ofn075 decimal(11,2) default 0,
	ofn076 decimal(11,2) default 0,
	ofn077 decimal(11,2) default 0,
	ofn078 decimal(11,2) default 0,
	ofn079 decimal(11,2) default 0,
	ofn080 decimal(11,2) default 0,
	ofn081 decimal(11,2) default 0,
	ofn082 decimal(11,2) default 0,
	ofn083 decimal(11,2) default 0,
	ofn084 decimal(11,2) default 0,
	ofn085 decimal(11,2) default 0,
	ofn086 decimal(11,2) default 0,
	ofn087 decimal(11,2) default 0,
	ofn088 decimal(11,2) default 0,
	ofn089 decimal(11,2) default 0,
	ofn090 decimal(11,2) default 0,
	ofn091 decimal(11,2) default 0,
	ofn092 decimal(11,2) default 0,
	ofn093 decimal(11,2) default 0,
	ofn094 decimal(11,2) default 0,
	ofn095 decimal(11,2) default 0,
	ofn096 decimal(11,2) default 0,
	ofn097 decimal(11,2) default 0,
	ofn098 decimal(11,2) default 0,
	ofn099 decimal(11,2) default 0,
	ofnkey decimal(11,0) default 0,
	ofnmap char(1) default '',
	ofnnbr decimal(11,0) default 0,
	ofntot decimal(11,2) default 0,
	ofntyp char(2) default ''
);

-- OffenseTableToInsertStatments exports columns 1-22 by position
create table galcrt.ofntab (
	ofnkey decimal(11,0) default 0,
	ofntyp char(2) default '',
	ofncls char(2) default '',
	ofnchp decimal(11,0) default 0,
	ofnact decimal(11,0) default 0,
	ofnsec char(10) default '',
	ofnchg char(40) default '',
	ofneff decimal(11,0) default 0,
	ofnrpl decimal(11,0) default 0,
	ofnmap char(1) default '',
	ofnsos char(1) default '',
	ofnboi char(1) default '',
	ofnvil char(40) default '',
	ofnrem char(40) default '',
	ofnlst decimal(11,0) default 0,
	ofnsfx decimal(11,0) default 0,
	ofnsrt decimal(11,0) default 0,
	ofnrev decimal(11,0) default 0,
	ofnadd char(10) default '',
	ofndat char(10) default '',
	ofnobs char(10) default '',
	ofnvno decimal(11,2) default 0,
	ofnasmcat char(2) default '',
	ofnasmsch decimal(5,0) default 0
);

-- PAYF01-PAYF99 for the Paymnt model; more than 199 columns make GALExtractor read the accounts from PAY001-PAY099
create table galcrt.paymnt (
	payyer decimal(4,0) default 0,
	paytyp char(2) default '',
	payseq decimal(6,0) default 0,
	payltp char(2) default '',
	paylit decimal(3,0) default 0,
	payagn decimal(11,0) default 0,
	payasn char(10) default '',
	paybrn char(10) default '',
	paycmt char(40) default '',
	paydsb char(10) default '',
	payf01 decimal(11,2) default 0,
	payf02 decimal(11,2) default 0,
	payf03 decimal(11,2) default 0,
	payf04 decimal(11,2) default 0,
	payf05 decimal(11,2) default 0,
	payf06 decimal(11,2) default 0,
	payf07 decimal(11,2) default 0,
	payf08 decimal(11,2) default 0,
	payf09 decimal(11,2) default 0,
	payf10 decimal(11,2) default 0,
	payf11 decimal(11,2) default 0,
	payf12 decimal(11,2) default 0,
	payf13 decimal(11,2) default 0,
	payf14 decimal(11,2) default 0,
	payf15 decimal(11,2) default 0,
	payf16 decimal(11,2) default 0,
	payf17 decimal(11,2) default 0,
	payf18 decimal(11,2) default 0,
	payf19 decimal(11,2) default 0,
	payf20 decimal(11,2) default 0,
	payf21 decimal(11,2) default 0,
	payf22 decimal(11,2) default 0,
	payf23 decimal(11,2) default 0,
	payf24 decimal(11,2) default 0,
	payf25 decimal(11,2) default 0,
	payf26 decimal(11,2) default 0,
	payf27 decimal(11,2) default 0,
	payf28 decimal(11,2) default 0,
	payf29 decimal(11,2) default 0,
	payf30 decimal(11,2) default 0,
	payf31 decimal(11,2) default 0,
	payf32 decimal(11,2) default 0,
	payf33 decimal(11,2) default 0,
	payf34 decimal(11,2) default 0,
	payf35 decimal(11,2) default 0,
	payf36 decimal(11,2) default 0,
	payf37 decimal(11,2) default 0,
	payf38 decimal(11,2) default 0,
	payf39 decimal(11,2) default 0,
	payf40 decimal(11,2) default 0,
	payf41 decimal(11,2) default 0,
	payf42 decimal(11,2) default 0,
	payf43 decimal(11,2) default 0,
	payf44 decimal(11,2) default 0,
	payf45 decimal(11,2) default 0,
	payf46 decimal(11,2) default 0,
	payf47 decimal(11,2) default 0,
	payf48 decimal(11,2) default 0,
	payf49 decimal(11,2) default 0,
	payf50 decimal(11,2) default 0,
	payf51 decimal(11,2) default 0,
	payf52 decimal(11,2) default 0,
	payf53 decimal(11,2) default 0,
	payf54 decimal(11,2) default 0,
	payf55 decimal(11,2) default 0,
	payf56 decimal(11,2) default 0,
	payf57 decimal(11,2) default 0,
	payf58 decimal(11,2) default 0,
	payf59 decimal(11,2) default 0,
	payf60 decimal(11,2) default 0,
	payf61 decimal(11,2) default 0,
	payf62 decimal(11,2) default 0,
	payf63 decimal(11,2) default 0,
	payf64 decimal(11,2) default 0,
	payf65 decimal(11,2) default 0,
	payf66 decimal(11,2) default 0,
	payf67 decimal(11,2) default 0,
	payf68 decimal(11,2) default 0,
	payf69 decimal(11,2) default 0,
	payf70 decimal(11,2) default 0,
	payf71 decimal(11,2) default 0,
	payf72 decimal(11,2) default 0,
	payf73 decimal(11,2) default 0,
	payf74 decimal(11,2) default 0,
	payf75 decimal(11,2) default 0,
	payf76 decimal(11,2) default 0,
	payf77 decimal(11,2) default 0,
	payf78 decimal(11,2) default 0,
	payf79 decimal(11,2) default 0,
	payf80 decimal(11,2) default 0,
	payf81 decimal(11,2) default 0,
	payf82 decimal(11,2) default 0,
	payf83 decimal(11,2) default 0,
	payf84 decimal(11,2) default 0,
	payf85 decimal(11,2) default 0,
	payf86 decimal(11,2) default 0,
	payf87 decimal(11,2) default 0,
	payf88 decimal(11,2) default 0,
	payf89 decimal(11,2) default 0,
	payf90 decimal(11,2) default 0,
	payf91 decimal(11,2) default 0,
	payf92 decimal(11,2) default 0,
	payf93 decimal(11,2) default 0,
	payf94 decimal(11,2) default 0,
	payf95 decimal(11,2) default 0,
	payf96 decimal(11,2) default 0,
	payf97 decimal(11,2) default 0,
	payf98 decimal(11,2) default 0,
	payf99 decimal(11,2) default 0,
	payfnd char(10) default '',
	payfor char(10) default '',
	payin char(20) default '',
	paymsc decimal(11,0) default 0,
	paynam char(35) default '',
	paynum decimal(11,0) default 0,
	payoln decimal(3,0) default 0,
	payolt char(2) default '',
	payosq decimal(6,0) default 0,
	payotf char(10) default '',
	payotp char(2) default '',
	payout decimal(11,0) default 0,
	payovr decimal(11,2) default 0,
	payoyr decimal(4,0) default 0,
	paypas char(10) default '',
	paypayusr char(10) default '',
	paypdt decimal(8,0) default 0,
	payptp decimal(11,0) default 0,
	payrclusr char(10) default '',
	payrdt decimal(8,0) default 0,
	payref decimal(11,2) default 0,
	payrno decimal(11,0) default 0,
	payten char(10) default '',
	paytot decimal(11,2) default 0,
	paytrn char(1) default '',
	payudt decimal(8,0) default 0,
	payusr char(10) default '',
	payrcvdat decimal(8,0) default 0,
	payrcvtim decimal(6,0) default 0,
	pay001 decimal(11,2) default 0,
	pay002 decimal(11,2) default 0,
	pay003 decimal(11,2) default 0,
	pay004 decimal(11,2) default 0,
	pay005 decimal(11,2) default 0,
	pay006 decimal(11,2) default 0,
	pay007 decimal(11,2) default 0,
	pay008 decimal(11,2) default 0,
	pay009 decimal(11,2) default 0,
	pay010 decimal(11,2) default 0,
	pay011 decimal(11,2) default 0,
	pay012 decimal(11,2) default 0,
	pay013 decimal(11,2) default 0,
	pay014 decimal(11,2) default 0,
	pay015 decimal(11,2) default 0,
	pay016 decimal(11,2) default 0,
	pay017 decimal(11,2) default 0,
	pay018 decimal(11,2) default 0,
	pay019 decimal(11,2) default 0,
	pay020 decimal(11,2) default 0,
	pay021 decimal(11,2) default 0,
	pay022 decimal(11,2) default 0,
	pay023 decimal(11,2) default 0,
	pay024 decimal(11,2) default 0,
	pay025 decimal(11,2) default 0,
	pay026 decimal(11,2) default 0,
	pay027 decimal(11,2) default 0,
	pay028 decimal(11,2) default 0,
	pay029 decimal(11,2) default 0,
	pay030 decimal(11,2) default 0,
	pay031 decimal(11,2) default 0,
	pay032 decimal(11,2) default 0,
	pay033 decimal(11,2) default 0,
	pay034 decimal(11,2) default 0,
	pay035 decimal(11,2) default 0,
	pay036 decimal(11,2) default 0,
	pay037 decimal(11,2) default 0,
	pay038 decimal(11,2) default 0,
	pay039 decimal(11,2) default 0,
	pay040 decimal(11,2) default 0,
	pay041 decimal(11,2) default 0,
	pay042 decimal(11,2) default 0,
	pay043 decimal(11,2) default 0,
	pay044 decimal(11,2) default 0,
	pay045 decimal(11,2) default 0,
	pay046 decimal(11,2) default 0,
	pay047 decimal(11,2) default 0,
	pay048 decimal(11,2) default 0,
	pay049 decimal(11,2) default 0,
	pay050 decimal(11,2) default 0,
	pay051 decimal(11,2) default 0,
	pay052 decimal(11,2) default 0,
	pay053 decimal(11,2) default 0,
	pay054 decimal(11,2) default 0,
	pay055 decimal(11,2) default 0,
	pay056 decimal(11,2) default 0,
	pay057 decimal(11,2) default 0,
	pay058 decimal(11,2) default 0,
	pay059 decimal(11,2) default 0,
	pay060 decimal(11,2) default 0,
	pay061 decimal(11,2) default 0,
	pay062 decimal(11,2) default 0,
	pay063 decimal(11,2) default 0,
	pay064 decimal(11,2) default 0,
	pay065 decimal(11,2) default 0,
	pay066 decimal(11,2) default 0,
	pay067 decimal(11,2) default 0,
	pay068 decimal(11,2) default 0,
	pay069 decimal(11,2) default 0,
	pay070 decimal(11,2) default 0,
	pay071 decimal(11,2) default 0,
	pay072 decimal(11,2) default 0,
	pay073 decimal(11,2) default 0,
	pay074 decimal(11,2) default 0,
	pay075 decimal(11,2) default 0,
	pay076 decimal(11,2) default 0,
	pay077 decimal(11,2) default 0,
	pay078 decimal(11,2) default 0,
	pay079 decimal(11,2) default 0,
	pay080 decimal(11,2) default 0,
	pay081 decimal(11,2) default 0,
	pay082 decimal(11,2) default 0,
	pay083 decimal(11,2) default 0,
	pay084 decimal(11,2) default 0,
	pay085 decimal(11,2) default 0,
	pay086 decimal(11,2) default 0,
	pay087 decimal(11,2) default 0,
	pay088 decimal(11,2) default 0,
	pay089 decimal(11,2) default 0,
	pay090 decimal(11,2) default 0,
	pay091 decimal(11,2) default 0,
	pay092 decimal(11,2) default 0,
	pay093 decimal(11,2) default 0,
	pay094 decimal(11,2) default 0,
	pay095 decimal(11,2) default 0,
	pay096 decimal(11,2) default 0,
	pay097 decimal(11,2) default 0,
	pay098 decimal(11,2) default 0,
	pay099 decimal(11,2) default 0
);

create table galcrt.paymntcrd (
	crdyer decimal(4,0) default 0,
	crdtyp char(2) default '',
	crdseq decimal(6,0) default 0,
	crdltp char(2) default '',
	crdlit decimal(3,0) default 0,
	crdnum decimal(7,0) default 0,
	crdtypcod char(10) default '',
	crdautid char(20) default '',
	crdsrvfee decimal(11,2) default 0,
	crdsaleid char(20) default '',
	crdtik decimal(11,0) default 0,
	crddob decimal(8,0) default 0,
	crddln char(25) default '',
	crddls char(2) default '',
	crdzip decimal(9,0) default 0,
	crdactnum char(20) default '',
	crdpaydat decimal(8,0) default 0,
	crdpaytim decimal(6,0) default 0,
	crdsetdat decimal(8,0) default 0,
	crdsettim decimal(6,0) default 0,
	crdemladr char(60) default ''
);

create table galcrt.recsht (
	recyer decimal(4,0) default 0,
	rectyp char(2) default '',
	recseq decimal(6,0) default 0,
	recltp char(2) default '',
	reclit decimal(3,0) default 0,
	recaud char(1) default '',
	recaut char(3) default '',
	reccr char(10) default '',
	recetp char(1) default '',
	recjdg char(10) default '',
	recldt decimal(8,0) default 0,
	reclin char(78) default '',
	reclnm decimal(11,0) default 0,
	recres decimal(11,0) default 0,
	recrsv char(10) default '',
	recudt decimal(8,0) default 0,
	recusr char(10) default ''
);

-- ROLF01-ROLF99 for the Roldex model; more than 199 columns make GALExtractor read the accounts from ROL001-ROL099
create table galcrt.roldex (
	rolyer decimal(4,0) default 0,
	roltyp char(2) default '',
	rolseq decimal(6,0) default 0,
	rolltp char(2) default '',
	rollit decimal(3,0) default 0,
	rolbnk char(1) default '',
	rolddt decimal(8,0) default 0,
	rolf01 decimal(11,2) default 0,
	rolf02 decimal(11,2) default 0,
	rolf03 decimal(11,2) default 0,
	rolf04 decimal(11,2) default 0,
	rolf05 decimal(11,2) default 0,
	rolf06 decimal(11,2) default 0,
	rolf07 decimal(11,2) default 0,
	rolf08 decimal(11,2) default 0,
	rolf09 decimal(11,2) default 0,
	rolf10 decimal(11,2) default 0,
	rolf11 decimal(11,2) default 0,
	rolf12 decimal(11,2) default 0,
	rolf13 decimal(11,2) default 0,
	rolf14 decimal(11,2) default 0,
	rolf15 decimal(11,2) default 0,
	rolf16 decimal(11,2) default 0,
	rolf17 decimal(11,2) default 0,
	rolf18 decimal(11,2) default 0,
	rolf19 decimal(11,2) default 0,
	rolf20 decimal(11,2) default 0,
	rolf21 decimal(11,2) default 0,
	rolf22 decimal(11,2) default 0,
	rolf23 decimal(11,2) default 0,
	rolf24 decimal(11,2) default 0,
	rolf25 decimal(11,2) default 0,
	rolf26 decimal(11,2) default 0,
	rolf27 decimal(11,2) default 0,
	rolf28 decimal(11,2) default 0,
	rolf29 decimal(11,2) default 0,
	rolf30 decimal(11,2) default 0,
	rolf31 decimal(11,2) default 0,
	rolf32 decimal(11,2) default 0,
	rolf33 decimal(11,2) default 0,
	rolf34 decimal(11,2) default 0,
	rolf35 decimal(11,2) default 0,
	rolf36 decimal(11,2) default 0,
	rolf37 decimal(11,2) default 0,
	rolf38 decimal(11,2) default 0,
	rolf39 decimal(11,2) default 0,
	rolf40 decimal(11,2) default 0,
	rolf41 decimal(11,2) default 0,
	rolf42 decimal(11,2) default 0,
	rolf43 decimal(11,2) default 0,
	rolf44 decimal(11,2) default 0,
	rolf45 decimal(11,2) default 0,
	rolf46 decimal(11,2) default 0,
	rolf47 decimal(11,2) default 0,
	rolf48 decimal(11,2) default 0,
	rolf49 decimal(11,2) default 0,
	rolf50 decimal(11,2) default 0,
	rolf51 decimal(11,2) default 0,
	rolf52 decimal(11,2) default 0,
	rolf53 decimal(11,2) default 0,
	rolf54 decimal(11,2) default 0,
	rolf55 decimal(11,2) default 0,
	rolf56 decimal(11,2) default 0,
	rolf57 decimal(11,2) default 0,
	rolf58 decimal(11,2) default 0,
	rolf59 decimal(11,2) default 0,
	rolf60 decimal(11,2) default 0,
	rolf61 decimal(11,2) default 0,
	rolf62 decimal(11,2) default 0,
	rolf63 decimal(11,2) default 0,
	rolf64 decimal(11,2) default 0,
	rolf65 decimal(11,2) default 0,
	rolf66 decimal(11,2) default 0,
	rolf67 decimal(11,2) default 0,
	rolf68 decimal(11,2) default 0,
	rolf69 decimal(11,2) default 0,
	rolf70 decimal(11,2) default 0,
	rolf71 decimal(11,2) default 0,
	rolf72 decimal(11,2) default 0,
	rolf73 decimal(11,2) default 0,
	rolf74 decimal(11,2) default 0,
	rolf75 decimal(11,2) default 0,
	rolf76 decimal(11,2) default 0,
	rolf77 decimal(11,2) default 0,
	rolf78 decimal(11,2) default 0,
	rolf79 decimal(11,2) default 0,
	rolf80 decimal(11,2) default 0,
	rolf81 decimal(11,2) default 0,
	rolf82 decimal(11,2) default 0,
	rolf83 decimal(11,2) default 0,
	rolf84 decimal(11,2) default 0,
	rolf85 decimal(11,2) default 0,
	rolf86 decimal(11,2) default 0,
	rolf87 decimal(11,2) default 0,
	rolf88 decimal(11,2) default 0,
	rolf89 decimal(11,2) default 0,
	rolf90 decimal(11,2) default 0,
	rolf91 decimal(11,2) default 0,
	rolf92 decimal(11,2) default 0,
	rolf93 decimal(11,2) default 0,
	rolf94 decimal(11,2) default 0,
	rolf95 decimal(11,2) default 0,
	rolf96 decimal(11,2) default 0,
	rolf97 decimal(11,2) default 0,
	rolf98 decimal(11,2) default 0,
	rolf99 decimal(11,2) default 0,
	rolowe decimal(11,2) default 0,
	rolptp decimal(11,0) default 0,
	roludt decimal(8,0) default 0,
	rolusr char(10) default '',
	rol001 decimal(11,2) default 0,
	rol002 decimal(11,2) default 0,
	rol003 decimal(11,2) default 0,
	rol004 decimal(11,2) default 0,
	rol005 decimal(11,2) default 0,
	rol006 decimal(11,2) default 0,
	rol007 decimal(11,2) default 0,
	rol008 decimal(11,2) default 0,
	rol009 decimal(11,2) default 0,
	rol010 decimal(11,2) default 0,
	rol011 decimal(11,2) default 0,
	rol012 decimal(11,2) default 0,
	rol013 decimal(11,2) default 0,
	rol014 decimal(11,2) default 0,
	rol015 decimal(11,2) default 0,
	rol016 decimal(11,2) default 0,
	rol017 decimal(11,2) default 0,
	rol018 decimal(11,2) default 0,
	rol019 decimal(11,2) default 0,
	rol020 decimal(11,2) default 0,
	rol021 decimal(11,2) default 0,
	rol022 decimal(11,2) default 0,
	rol023 decimal(11,2) default 0,
	rol024 decimal(11,2) default 0,
	rol025 decimal(11,2) default 0,
	rol026 decimal(11,2) default 0,
	rol027 decimal(11,2) default 0,
	rol028 decimal(11,2) default 0,
	rol029 decimal(11,2) default 0,
	rol030 decimal(11,2) default 0,
	rol031 decimal(11,2) default 0,
	rol032 decimal(11,2) default 0,
	rol033 decimal(11,2) default 0,
	rol034 decimal(11,2) default 0,
	rol035 decimal(11,2) default 0,
	rol036 decimal(11,2) default 0,
	rol037 decimal(11,2) default 0,
	rol038 decimal(11,2) default 0,
	rol039 decimal(11,2) default 0,
	rol040 decimal(11,2) default 0,
	rol041 decimal(11,2) default 0,
	rol042 decimal(11,2) default 0,
	rol043 decimal(11,2) default 0,
	rol044 decimal(11,2) default 0,
	rol045 decimal(11,2) default 0,
	rol046 decimal(11,2) default 0,
	rol047 decimal(11,2) default 0,
	rol048 decimal(11,2) default 0,
	rol049 decimal(11,2) default 0,
	rol050 decimal(11,2) default 0,
	rol051 decimal(11,2) default 0,
	rol052 decimal(11,2) default 0,
	rol053 decimal(11,2) default 0,
	rol054 decimal(11,2) default 0,
	rol055 decimal(11,2) default 0,
	rol056 decimal(11,2) default 0,
	rol057 decimal(11,2) default 0,
	rol058 decimal(11,2) default 0,
	rol059 decimal(11,2) default 0,
	rol060 decimal(11,2) default 0,
	rol061 decimal(11,2) default 0,
	rol062 decimal(11,2) default 0,
	rol063 decimal(11,2) default 0,
	rol064 decimal(11,2) default 0,
	rol065 decimal(11,2) default 0,
	rol066 decimal(11,2) default 0,
	rol067 decimal(11,2) default 0,
	rol068 decimal(11,2) default 0,
	rol069 decimal(11,2) default 0,
	rol070 decimal(11,2) default 0,
	rol071 decimal(11,2) default 0,
	rol072 decimal(11,2) default 0,
	rol073 decimal(11,2) default 0,
	rol074 decimal(11,2) default 0,
	rol075 decimal(11,2) default 0,
	rol076 decimal(11,2) default 0,
	rol077 decimal(11,2) default 0,
	rol078 decimal(11,2) default 0,
	rol079 decimal(11,2) default 0,
	rol080 decimal(11,2) default 0,
	rol081 decimal(11,2) default 0,
	rol082 decimal(11,2) default 0,
	rol083 decimal(11,2) default 0,
	rol084 decimal(11,2) default 0,
	rol085 decimal(11,2) default 0,
	rol086 decimal(11,2) default 0,
	rol087 decimal(11,2) default 0,
	rol088 decimal(11,2) default 0,
	rol089 decimal(11,2) default 0,
	rol090 decimal(11,2) default 0,
	rol091 decimal(11,2) default 0,
	rol092 decimal(11,2) default 0,
	rol093 decimal(11,2) default 0,
	rol094 decimal(11,2) default 0,
	rol095 decimal(11,2) default 0,
	rol096 decimal(11,2) default 0,
	rol097 decimal(11,2) default 0,
	rol098 decimal(11,2) default 0,
	rol099 decimal(11,2) default 0
);

create table galcrt.rstadr (
	rstyer decimal(4,0) default 0,
	rsttyp char(2) default '',
	rstseq decimal(6,0) default 0,
	rstltp char(2) default '',
	rstlit decimal(3,0) default 0,
	rstbrn char(10) default '',
	rstcmt char(40) default '',
	rstctr char(2) default '',
	rstcty char(20) default '',
	rstdue decimal(11,2) default 0,
	rstizp char(15) default '',
	rstnam char(35) default '',
	rstnum decimal(11,0) default 0,
	rstpad decimal(11,2) default 0,
	rstrtp decimal(11,0) default 0,
	rstst1 char(30) default '',
	rstst2 char(30) default '',
	rststa char(2) default '',
	rstudt decimal(8,0) default 0,
	rstusr char(10) default '',
	rstzip decimal(9,0) default 0
);

-- ModelTESTAT.generateKey adds 1 to SEQSEQ, then reads the number back as SEQNUM
create table galcrt.seqnum (
	seqtyp char(1) default '',
	seqseq decimal(9,0) default 0,
	seqnum decimal(9,0) generated always as (seqseq) stored
);

create table galcrt.sntcrm (
	sntyer decimal(4,0) default 0,
	snttyp char(2) default '',
	sntseq decimal(6,0) default 0,
	sntltp char(2) default '',
	sntlit decimal(3,0) default 0,
	sntboi char(1) default '',
	sntcnt decimal(11,0) default 0,
	sntcod decimal(11,0) default 0,
	sntcsq decimal(11,0) default 0,
	sntdno decimal(11,0) default 0,
	snthrs decimal(11,0) default 0,
	sntmax decimal(11,0) default 0,
	sntmin decimal(11,0) default 0,
	sntmnd char(1) default '',
	sntsdt decimal(8,0) default 0,
	sntsno decimal(11,0) default 0,
	sntsos char(1) default '',
	sntsts decimal(11,0) default 0,
	snttrf char(1) default '',
	sntudt decimal(8,0) default 0,
	sntusr char(10) default ''
);

create table galcrt.testat (
	tesyer decimal(4,0) default 0,
	testyp char(2) default '',
	tesseq decimal(6,0) default 0,
	tesltp char(2) default '',
	teslit decimal(3,0) default 0,
	testor char(35) default '',
	tesdecdat decimal(8,0) default 0,
	tesdep char(35) default '',
	tesddt decimal(8,0) default 0,
	tesdepusr char(10) default '',
	teswth char(35) default '',
	teswdt decimal(8,0) default 0,
	tescod char(10) default '',
	tesimgcas decimal(11,2) default 0,
	tesudt decimal(8,0) default 0,
	tesusr char(10) default '',
	primary key (tesyer, testyp, tesseq, tesltp, teslit)
);

-- EVTDAT is a numeric date for GALExtractor (EVTDAT < ? bound with setInt); the TrgEvt model binds it as text
create table galcrt.trgevt (
	evtcod char(2) default '',
	evtid char(40) default '',
	evtdat decimal(8,0) default 0,
	evttim char(6) default '',
	evtusr char(10) default '',
	evtfil char(10) default '',
	evtchg char(40) default '',
	primary key (evtid)
);

create table galcrt.trgsts (
	ststrg char(10) default ''
);

create table galcrt.usreml (
	emlusr char(10) default '',
	emladr char(60) default ''
);

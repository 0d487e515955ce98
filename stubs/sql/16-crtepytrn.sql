-- The IBM i host stand-in: GALCRT.EPYTRN, the e-payment transaction queue that host program
-- CRTEPYTRN writes (stubs/src/main/java/com/ibm/as400/access/programs/CRTEPYTRN.java).

create table galcrt.epytrn (
	epyyer decimal(4,0) default 0,
	epytyp char(2) default '',
	epyseq decimal(6,0) default 0,
	epyltp char(2) default '',
	epylit decimal(3,0) default 0,
	epyrtt char(1) default '',
	epyrtn decimal(3,0) default 0,
	epyoct char(2) default '',
	epymap char(1) default '',
	epyofn decimal(7,0) default 0,
	epyspl decimal(2,0) default 0,
	epytot decimal(9,2) default 0
);

-- The IBM i host stand-in: GALCRT's docket procedures: the docket blotter (DOKBLF: ADDDOKBLF,
-- RMVDOKBLF, GETSNDBLF1) and the docket listing into QTEMP (DokDtaNew: PUTDOKDTA).
-- Each does the least its caller reads. Parameters are declared in the order of the callers'
-- placeholders; the driver maps the callers' parameter names to them.

-- A litigant's arrival on today's blotter of a courtroom; PrmTimeStamp in is the arrival time (now
-- when null), out the time stored. PrmMsg '*OK:*DOKBLF_ADD' on success.
create procedure galcrt.adddokblf(prmyer numeric, prmtyp text, prmseq numeric, prmltp text, prmlit numeric,
	prmrom text, prmptytyp text, inout prmtimestamp timestamp, inout prmmsg bpchar)
language plpgsql as $$
begin
	prmtimestamp := coalesce(prmtimestamp, localtimestamp(3));
	insert into galcrt.dokblf (blfyer, blftyp, blfseq, blfltp, blflit, blfpty, blfhdt, blfrom, blfarvtim, blfarvusr)
		values (prmyer, prmtyp, prmseq, prmltp, prmlit, prmptytyp, to_char(current_date, 'YYYYMMDD')::numeric, prmrom,
			prmtimestamp, current_user);
	prmmsg := '*OK:*DOKBLF_ADD';
end $$;

-- Removes a litigant's arrival from a courtroom's blotter of a hearing date. PrmMsg
-- '*OK:*DOKBLF_RMV', or '*ERR:*DOKBLF_NOTFOUND' when there was none.
create procedure galcrt.rmvdokblf(prmyer numeric, prmtyp text, prmseq numeric, prmltp text, prmlit numeric,
	prmptytyp text, prmhdt numeric, prmrom text, inout prmmsg bpchar)
language plpgsql as $$
begin
	delete from galcrt.dokblf where blfyer = prmyer and blftyp = prmtyp and blfseq = prmseq and blfltp = prmltp
		and blflit = prmlit and blfpty = prmptytyp and blfhdt = prmhdt and blfrom = prmrom;
	prmmsg := case when found then '*OK:*DOKBLF_RMV' else '*ERR:*DOKBLF_NOTFOUND' end;
end $$;

-- The blotter of a hearing date as the courtroom sends it: the arrivals for hearings on that date
-- between the two times, in the branch and room given (LIKE patterns), with the case's name. The
-- rows are left in the cursor getsndblf1, under the host's upper-case column names.
create procedure galcrt.getsndblf1(prmhdt numeric, prmbeghtm numeric, prmendhtm numeric, prmbrn text, prmrom text,
	rtvsecflg text, inout prmhdr bpchar)
language plpgsql as $$
declare
	result refcursor := 'getsndblf1';
begin
	prmhdr := '';
	open result for
		select m.masyer as "MASYER", m.mastyp as "MASTYP", m.masseq as "MASSEQ", m.masltp as "MASLTP",
			m.maslit as "MASLIT", m.masnam as "MASNAM", m.masbrn as "MASBRN", h.hrghtm as "MASHTM",
			b.blfrom as "MASROM", b.blfpty as "BLFPTY", b.blfarvtim as "BLFARVTIM"
		from galcrt.dokblf b
		join (select masyer, mastyp, masseq, masltp, maslit, masnam, masbrn from galcrt.mascrm
			union all select masyer, mastyp, masseq, masltp, maslit, masnam, masbrn from galcrt.masciv) m
			on m.masyer = b.blfyer and m.mastyp = b.blftyp and m.masseq = b.blfseq and m.masltp = b.blfltp and m.maslit = b.blflit
		join galcrt.hrgdta h
			on h.hrgyer = b.blfyer and h.hrgtyp = b.blftyp and h.hrgseq = b.blfseq and h.hrgltp = b.blfltp and h.hrglit = b.blflit
			and h.hrghdt = b.blfhdt and h.hrgrom = b.blfrom
		where b.blfhdt = prmhdt and h.hrghtm between prmbeghtm and prmendhtm
			and rtrim(m.masbrn) like prmbrn and rtrim(b.blfrom) like prmrom
		order by h.hrghtm, b.blfarvtim;
end $$;

-- Fills QTEMP.DOKDTANEW with the docket: the hearings between the dates and times given, in the
-- branch, before the judge and in the room given (blank: any), with their case's master record.
-- The other filters of the call are accepted and not applied.
create procedure galcrt.putdokdta(prmbeghdt numeric, prmendhdt numeric, prmbeghtm numeric, prmendhtm numeric,
	prmbrn text, prmcastyp text, prmhtp text, prmexchtp text, prmmst text, prmjdg text, prmrom text, prmjry text,
	prmpnd text, prmaty text, prmsa text, prmagn numeric, prmdoksrt text, prmdoksec text)
language plpgsql as $$
begin
	delete from qtemp.dokdtanew;
	insert into qtemp.dokdtanew (masyer, mastyp, masseq, masltp, maslit, masnam, masbrn, masimp, masfdt, mashdt, mashtm,
			mashtp, mashtpwrd, mashr, masmin, masjdg, mascr, masrom)
		select m.masyer, m.mastyp, m.masseq, m.masltp, m.maslit, m.masnam, m.masbrn, m.masimp, m.masfdt, h.hrghdt, h.hrghtm,
			h.hrghtp, coalesce(t.htptyp, ''), h.hrghr, h.hrgmin, h.hrgjdg, h.hrgcr, h.hrgrom
		from galcrt.hrgdta h
		join (select masyer, mastyp, masseq, masltp, maslit, masnam, masbrn, masimp, masfdt from galcrt.mascrm
			union all select masyer, mastyp, masseq, masltp, maslit, masnam, masbrn, masimp, masfdt from galcrt.masciv) m
			on m.masyer = h.hrgyer and m.mastyp = h.hrgtyp and m.masseq = h.hrgseq and m.masltp = h.hrgltp and m.maslit = h.hrglit
		left join galcrt.aryhtp t on t.rrn = h.hrghtp
		where h.hrghdt between prmbeghdt and prmendhdt and h.hrghtm between prmbeghtm and prmendhtm
			and (prmbrn = '' or m.masbrn = prmbrn) and (prmjdg = '' or h.hrgjdg = prmjdg) and (prmrom = '' or h.hrgrom = prmrom);
end $$;

-- The IBM i host stand-in: procedures GALCRT.GETNEWCIV and GALCRT.GETNEWCRM, which file one litigant
-- of a civil (MASCIV) or criminal (MASCRM) case a call, as CivilCaseMaker calls them.
-- A case sequence of 0 opens a new case: its year is the filing date's (MASFDT, yyyyMMdd), its
-- sequence the next after the cases of that year and type. The litigant takes the next number of its
-- type in the case; its master row and address (LTGADR) are written, PRMMSG answers *OK, and the other
-- parameters come back as sent.

create procedure galcrt.getnewciv(inout prmyer integer, inout prmtyp char, inout prmseq integer, inout prmltp char,
		inout prmlit integer, inout massub integer, inout masfdt integer, inout masnam char, inout masaty char,
		inout masatr integer, inout masdob integer, inout ltgst1 char, inout ltgst2 char, inout ltgcty char,
		inout ltgsta char, inout ltgzip integer, inout ltgctr char, inout ltgizp char, inout ltgphn bigint,
		inout ltgcel bigint, inout ltgeml char, out prmmsg char)
	language plpgsql as $$
begin
	if prmseq = 0 then
		prmyer := masfdt / 10000;
		select coalesce(max(m.masseq), 0) + 1 into prmseq from galcrt.masciv m where m.masyer = prmyer and m.mastyp = prmtyp;
	end if;
	select coalesce(max(m.maslit), 0) + 1 into prmlit from galcrt.masciv m
		where m.masyer = prmyer and m.mastyp = prmtyp and m.masseq = prmseq and m.masltp = prmltp;
	insert into galcrt.masciv (masyer, mastyp, masseq, masltp, maslit, massub, masfdt, masnam, masaty, masatr, masdob)
		values (prmyer, prmtyp, prmseq, prmltp, prmlit, massub, masfdt, masnam, masaty, masatr, masdob);
	insert into galcrt.ltgadr (ltgyer, ltgtyp, ltgseq, ltgltp, ltglit, ltgst1, ltgst2, ltgcty, ltgsta, ltgzip, ltgctr, ltgizp,
			ltgphn, ltgcel, ltgeml)
		values (prmyer, prmtyp, prmseq, prmltp, prmlit, ltgst1, ltgst2, ltgcty, ltgsta, ltgzip, ltgctr, ltgizp, ltgphn, ltgcel, ltgeml);
	prmmsg := '*OK';
end $$;

create procedure galcrt.getnewcrm(inout prmyer integer, inout prmtyp char, inout prmseq integer, inout prmltp char,
		inout prmlit integer, inout massub integer, inout masfdt integer, inout masnam char, inout massa char,
		inout massar integer, inout masdob integer, inout ltgst1 char, inout ltgst2 char, inout ltgcty char,
		inout ltgsta char, inout ltgzip integer, inout ltgctr char, inout ltgizp char, inout ltgphn bigint,
		inout ltgcel bigint, inout ltgeml char, out prmmsg char)
	language plpgsql as $$
begin
	if prmseq = 0 then
		prmyer := masfdt / 10000;
		select coalesce(max(m.masseq), 0) + 1 into prmseq from galcrt.mascrm m where m.masyer = prmyer and m.mastyp = prmtyp;
	end if;
	select coalesce(max(m.maslit), 0) + 1 into prmlit from galcrt.mascrm m
		where m.masyer = prmyer and m.mastyp = prmtyp and m.masseq = prmseq and m.masltp = prmltp;
	insert into galcrt.mascrm (masyer, mastyp, masseq, masltp, maslit, massub, masfdt, masnam, massa, massar, masdob)
		values (prmyer, prmtyp, prmseq, prmltp, prmlit, massub, masfdt, masnam, massa, massar, masdob);
	insert into galcrt.ltgadr (ltgyer, ltgtyp, ltgseq, ltgltp, ltglit, ltgst1, ltgst2, ltgcty, ltgsta, ltgzip, ltgctr, ltgizp,
			ltgphn, ltgcel, ltgeml)
		values (prmyer, prmtyp, prmseq, prmltp, prmlit, ltgst1, ltgst2, ltgcty, ltgsta, ltgzip, ltgctr, ltgizp, ltgphn, ltgcel, ltgeml);
	prmmsg := '*OK';
end $$;

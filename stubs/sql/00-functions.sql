-- The IBM i host stand-in: the DB2 for i functions the code's SQL uses that PostgreSQL lacks.
-- They live in public, so a connection's search path must hold public after its library.
-- RRN(table) needs no function: each keyless table has a column rrn, and PostgreSQL reads
-- rrn(aryagn) as aryagn.rrn.

-- Soundex (NameSearch)
create extension if not exists fuzzystrmatch with schema public;

-- IfNull(value, default) (JURDTA, PrbEvtIcal, AryEvt_HtpHtd, CaseTitle)
create function public.ifnull(anycompatible, anycompatible) returns anycompatible
	language sql immutable as 'select coalesce($1, $2)';

-- Digits(number): the digits of the absolute integer part (AryEvt_HtpHtd); DB2 pads them to
-- the column's precision, which a function cannot see.
create function public.digits(numeric) returns varchar
	language sql immutable as 'select trunc(abs($1))::text';

-- Zoned(number, precision, scale) (AryEvt_HtpHtd)
create function public.zoned(numeric, integer, integer) returns numeric
	language sql immutable as 'select round($1, $3)';

-- PosStr(source, search): 1-based position, 0 when absent (NameSearch)
create function public.posstr(text, text) returns integer
	language sql immutable as 'select strpos($1, $2)';

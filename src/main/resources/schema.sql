-- Evidence tracking tables of library GALEVD (the connection's default schema, so no schema names).
-- Statements end with ";" at the end of a line; the installer joins the lines of a statement
-- with a line break.

-- Id tables: one row each holding the last id given out (configuration/SequenceManager).
create table participantidseq (id integer not null);
create table orgidseq (id integer not null);
create table locidseq (id integer not null);
create table evdidseq (id integer not null);
create table evtidseq (id integer not null);
create table securitygroupidseq (id integer not null);

-- Organization types: 1 agency, 2 attorney firm, 3 court, 4 other (organization/OrganizationType).
create table aryorg (
 code integer not null primary key,
 description varchar(50) not null);

-- Organizations; xref holds the agency number or firm name of one copied from GALCRT.
create table org (
 id integer not null primary key,
 aryorg_code integer not null,
 description varchar(100) not null,
 active boolean not null,
 xref varchar(100));

-- Participants; login is the sign-on user, matched in upper case.
create table pty (
 id integer not null primary key,
 org_id integer not null,
 firstname varchar(50),
 lastname varchar(50),
 middlename varchar(50),
 namesuffix varchar(20),
 title varchar(50),
 login varchar(30),
 password varchar(30),
 activeflag boolean not null,
 xref varchar(100));

-- Storage locations of an organization.
create table loc (
 id integer not null primary key,
 org_id integer not null,
 description varchar(100) not null,
 activeflag boolean not null);

-- Evidence types; ids run 1, 2, 3 ... without gaps (evidence/EvidenceType reads them by position).
create table aryevdtyp (
 id integer not null primary key,
 type varchar(50) not null,
 active boolean not null);

-- Evidence items.
create table evd (
 id integer not null primary key,
 description varchar(1000),
 monitaryvalue double precision,
 loc_id integer,
 summary varchar(100),
 aryevdtyp_id integer not null);

-- Document types of event types.
create table arydoc (
 code integer not null primary key,
 description varchar(50) not null,
 activeflag boolean not null,
 templatefilename varchar(100));

-- Event types; activeflag is 't' when active, subcategory INITIAL or FINAL marks a case's
-- initial or final event.
create table aryevt (
 code integer not null primary key,
 defaultdescription varchar(50) not null,
 arydoc_code integer not null,
 activeflag char(1) not null,
 category varchar(20),
 subcategory varchar(20),
 precedingevent integer);

-- Events.
create table evt (
 id integer not null primary key,
 description varchar(100),
 aryevt_code integer not null,
 timestamp timestamp not null,
 text varchar(1000),
 pty_id_from integer not null,
 pty_id_to integer not null);

-- Evidence of an event.
create table asc_evd_evt (
 evt_id integer not null,
 evd_id integer not null);

-- Evidence of a case; casenumber is the litigant number, e.g. 2005-CR-000012-A-003,
-- arylit_code the side: P plaintiff, D defendant, C court, J joint.
create table asc_cas_evd (
 evd_id integer not null,
 casenumber varchar(30) not null,
 arylit_code char(1) not null,
 impounded_flag boolean not null,
 exhibitid varchar(20),
 initial_evt_id integer,
 final_evt_id integer);

-- Storage details of an evidence item kept by an organization.
create table sld (
 org_id integer not null,
 evd_id integer not null,
 text varchar(1000),
 primary key (org_id, evd_id));

-- Security groups, their rules, and their participants.
create table secgrp (
 id integer not null primary key,
 description varchar(50) not null);

create table rul (
 id integer not null primary key,
 description varchar(50) not null);

create table asc_secgrp_rul (
 secgrp_id integer not null,
 rul_id integer not null);

create table asc_secgrp_pty (
 secgrp_id integer not null,
 pty_id integer not null);

-- Reference rows of the evidence tracking library GALEVD, and the default participant for the
-- sign-on user GALUSER. Statements end with ";" at the end of a line.

-- Last ids given out; the next id is one more.
insert into participantidseq (id) values (0);
insert into orgidseq (id) values (1);
insert into locidseq (id) values (0);
insert into evdidseq (id) values (0);
insert into evtidseq (id) values (0);
insert into securitygroupidseq (id) values (1);

insert into aryorg (code, description) values (1, 'Agency');
insert into aryorg (code, description) values (2, 'Attorney');
insert into aryorg (code, description) values (3, 'Court');
insert into aryorg (code, description) values (4, 'Other');

insert into aryevdtyp (id, type, active) values (1, 'Document', true);
insert into aryevdtyp (id, type, active) values (2, 'Photograph', true);
insert into aryevdtyp (id, type, active) values (3, 'Physical Item', true);

insert into arydoc (code, description, activeflag, templatefilename) values (1, 'Receipt', true, null);

-- Admitted, Labeled and Refused start a case's evidence, Permanent checkout ends it,
-- Changed Possession moves it in between.
insert into aryevt (code, defaultdescription, arydoc_code, activeflag, category, subcategory, precedingevent) values (1, 'Admitted', 1, 't', 'CASE', 'INITIAL', null);
insert into aryevt (code, defaultdescription, arydoc_code, activeflag, category, subcategory, precedingevent) values (2, 'Labeled', 1, 't', 'CASE', 'INITIAL', null);
insert into aryevt (code, defaultdescription, arydoc_code, activeflag, category, subcategory, precedingevent) values (3, 'Refused', 1, 't', 'CASE', 'INITIAL', null);
insert into aryevt (code, defaultdescription, arydoc_code, activeflag, category, subcategory, precedingevent) values (4, 'Permanent checkout', 1, 't', 'CASE', 'FINAL', null);
insert into aryevt (code, defaultdescription, arydoc_code, activeflag, category, subcategory, precedingevent) values (5, 'Changed Possession', 1, 't', 'CASE', 'TRANSFER', null);

-- Rule ids are fixed: security/Rule maps them to its RuleEnumeration.
insert into rul (id, description) values (1, 'Delete_Items');
insert into rul (id, description) values (2, 'Edit_Items');
insert into rul (id, description) values (3, 'Move_item_with_events');
insert into rul (id, description) values (4, 'Edit_Organizations');
insert into rul (id, description) values (5, 'Edit_Participants');
insert into rul (id, description) values (6, 'Edit_Security_Groups');
insert into rul (id, description) values (7, 'Delete_Organizations');
insert into rul (id, description) values (8, 'Edit_Security_Group_Membership');
insert into rul (id, description) values (9, 'Add_Participant');
insert into rul (id, description) values (10, 'Add_Organization');
insert into rul (id, description) values (11, 'New_Evidence_Items');
insert into rul (id, description) values (12, 'New_Events');
insert into rul (id, description) values (13, 'Transfer_Copy_Items');
insert into rul (id, description) values (14, 'Edit_Events');
insert into rul (id, description) values (15, 'Delete_Last_Event');
insert into rul (id, description) values (16, 'Use_Unenforced_Chain_Of_Custody');

-- Group 1 is the default group (read-only in the program) and holds every rule.
insert into secgrp (id, description) values (1, 'Administrators');
insert into asc_secgrp_rul (secgrp_id, rul_id) select 1, id from rul;

-- The court, and participant 0 (the default participant, read-only in the program) for GALUSER.
insert into org (id, aryorg_code, description, active, xref) values (1, 3, 'Court', true, null);
insert into pty (id, org_id, firstname, lastname, middlename, namesuffix, title, login, password, activeflag, xref) values (0, 1, 'Evidence', 'Administrator', '', '', '', 'GALUSER', '', true, null);
insert into asc_secgrp_pty (secgrp_id, pty_id) values (1, 0);

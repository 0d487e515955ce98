/*
 * Backend contract that maps each abstract model type to the concrete subclass a storage
 * implementation supplies, one getter per type. Callers such as Actor.create, Agency and Attorney
 * turn the returned class into an instance with Class.newInstance, so each returned class must be
 * concrete and have a no-argument constructor that reflection can reach. An implementation takes
 * effect once passed to CMS.registerImplementation.
 */
package com.solnonex.cms;

public interface CMSImpl
{
	Class<? extends Agency> getAgencyClass();
	Class<? extends Officer> getOfficerClass();
	Class<? extends Phone> getPhoneClass();
	Class<? extends Firm> getFirmClass();
	Class<? extends Attorney> getAttorneyClass();
	Class<? extends LitigantDetails> getLitigantDetailsClass();
	Class<? extends Count> getCountClass();
	Class<? extends Court> getCourtClass();
	Class<? extends CriminalDisposition> getCriminalDispositionClass();
	Class<? extends Email> getEmailClass();
	Class<? extends Entry> getEntryClass();
	Class<? extends EntryActor> getEntryActorClass();
	Class<? extends Error> getErrorClass();
	Class<? extends ErrorLog> getErrorLogClass();
	Class<? extends Event> getEventClass();
	Class<? extends Finding> getFindingClass();
	Class<? extends Identity> getIdentityClass();
	Class<? extends InternetContactInformation> getInternetContactInformationClass();
	Class<? extends ModificationInformation> getModificationInformationClass();
	Class<? extends Payment> getPaymentClass();
	Class<? extends PersonIdentifier> getPersonIdentifierClass();
	Class<? extends Provider> getProviderClass();
	Class<? extends Receivable> getReceivableClass();
	Class<? extends RelatedActor> getRelatedActorClass();
	Class<? extends Remedy> getRemedyClass();
	Class<? extends Sentence> getSentenceClass();
	Class<? extends SentenceLength> getSentenceLengthClass(); 
	Class<? extends Actor> getActorClass();
	Class<? extends Case> getCaseClass();
	
}

/*
 * Static service locator holding one CMSImpl in a static field; registerImplementation must run
 * before any getter, because each getter dereferences the field and throws NullPointerException
 * while it is null. A later registration replaces the implementation for every later call. It
 * forwards twelve of CMSImpl's class lookups.
 */
package com.solnonex.cms;

/**
 * Looks up the concrete CMS classes through the registered {@link CMSImpl}.
 */
public abstract class CMS
{
	/**
	 * Shared by all static getters; null until registerImplementation runs, and nothing here
	 * resets it.
	 */
	private static CMSImpl cmsImpl = null;
	
	public static void registerImplementation(CMSImpl cmsImpl) { CMS.cmsImpl = cmsImpl; }
	public static Class<? extends Agency> getAgencyClass() { return cmsImpl.getAgencyClass(); }
	public static Class<? extends LitigantDetails> getLitigantDetailsClass() { return cmsImpl.getLitigantDetailsClass(); }
	public static Class<? extends Officer> getOfficerClass() { return cmsImpl.getOfficerClass(); }
	public static Class<? extends Phone> getPhoneClass() { return cmsImpl.getPhoneClass(); }
	public static Class<? extends Firm> getFirmClass() { return cmsImpl.getFirmClass(); }
	public static Class<? extends Attorney> getAttorneyClass() { return cmsImpl.getAttorneyClass(); }
	public static Class<? extends Actor> getActorClass() { return cmsImpl.getActorClass(); }
	public static Class<? extends Case> getCaseClass() { return cmsImpl.getCaseClass(); }
	public static Class<? extends Court> getCourtClass() { return cmsImpl.getCourtClass(); }
	public static Class<? extends Identity> getIdentityClass() { return cmsImpl.getIdentityClass(); }
	public static Class<? extends Entry> getEntryClass() { return cmsImpl.getEntryClass(); }
	public static Class<? extends EntryActor> getEntryActorClass() { return cmsImpl.getEntryActorClass(); }
}

// The IBM i host stand-in: the server job that runs a sign-on's programs and commands.
package com.ibm.as400.access;

import java.util.ArrayList;
import java.util.List;

/**
 * The job's library list: the system part is fixed, the user part starts as the host's default
 * (QTEMP, QGPL) and changes with ADDLIBLE and RMVLIBLE.
 */
public class Job
{
	final List<String> userLibraryList = new ArrayList<>(List.of("QTEMP", "QGPL"));

	public String[] getUserLibraryList()
	{
		return userLibraryList.toArray(new String[0]);
	}

	public String[] getSystemLibraryList()
	{
		return new String[] { "QSYS", "QSYS2", "QHLPSYS", "QUSRSYS" };
	}

	/**
	 * The user profiles of the stand-in name no current library.
	 */
	public String getCurrentLibrary()
	{
		return "*CRTDFT";
	}
}

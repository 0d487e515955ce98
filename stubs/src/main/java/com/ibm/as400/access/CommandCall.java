// The IBM i host stand-in: runs a CL command; it knows ADDLIBLE and RMVLIBLE.
package com.ibm.as400.access;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * ADDLIBLE LIB / RMVLIBLE LIB (also written LIB(LIB)) change the user library list of the
 * sign-on's server job; a library is a schema of the stand-in's database. Any other command
 * fails with the host's message.
 */
public class CommandCall
{
	private final AS400 system;
	private AS400Message[] messageList = new AS400Message[0];

	public CommandCall(AS400 system)
	{
		this.system = system;
	}

	public boolean run(String command) throws SQLException
	{
		String[] words = command.trim().toUpperCase().split("[\\s()]+");
		String library = words.length > 2 && words[1].equals("LIB") ? words[2] : words.length > 1 ? words[1] : "";
		String message;
		if (words[0].equals("ADDLIBLE"))
		{
			if (system.job.userLibraryList.contains(library))
			{
				message = "Library " + library + " already exists in library list.";
			}
			else if (!libraryExists(library))
			{
				message = "Library " + library + " not found.";
			}
			else
			{
				system.job.userLibraryList.add(0, library);
				message = null;
			}
		}
		else if (words[0].equals("RMVLIBLE"))
		{
			message = system.job.userLibraryList.remove(library) ? null : "Library " + library + " not removed from the library list.";
		}
		else
		{
			message = "Command " + words[0] + " in library *LIBL not found.";
		}
		messageList = message == null ? new AS400Message[0] : new AS400Message[] { new AS400Message(message) };
		return message == null;
	}

	private boolean libraryExists(String library) throws SQLException
	{
		try (PreparedStatement statement = system.getConnection().prepareStatement("select 1 from pg_namespace where nspname = ?"))
		{
			statement.setString(1, library.toLowerCase());
			return statement.executeQuery().next();
		}
	}

	public AS400Message[] getMessageList()
	{
		return messageList;
	}
}

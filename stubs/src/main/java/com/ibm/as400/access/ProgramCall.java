// The IBM i host stand-in: calls a host program, which is the stand-in's class of the program's name.
package com.ibm.as400.access;

import java.sql.SQLException;

/**
 * Runs the program named by the path's last element (/QSYS.LIB/GALCRT.LIB/GETSEC.PGM runs
 * com.ibm.as400.access.programs.GETSEC). As on the host, parameters are passed by reference: an
 * output parameter holds its input bytes unless the program changes them.
 */
public class ProgramCall
{
	private final AS400 system;
	private final String program;
	private final ProgramParameter[] parameterList;
	private AS400Message[] messageList = new AS400Message[0];

	public ProgramCall(AS400 system, String program, ProgramParameter[] parameterList)
	{
		this.system = system;
		this.program = program;
		this.parameterList = parameterList;
	}

	public boolean run() throws SQLException
	{
		String[] path = program.split("/");
		String name = path[path.length - 1].replaceFirst("(?i)\\.PGM$", "").toUpperCase();
		String library = path.length > 1 ? path[path.length - 2].replaceFirst("(?i)\\.LIB$", "").toUpperCase() : "*LIBL";
		HostProgram hostProgram;
		try
		{
			hostProgram = (HostProgram) Class.forName("com.ibm.as400.access.programs." + name).getDeclaredConstructor().newInstance();
		}
		catch (ReflectiveOperationException e)
		{
			messageList = new AS400Message[] { new AS400Message("Program " + name + " in library " + library + " not found.") };
			return false;
		}
		for (ProgramParameter parameter : parameterList)
		{
			if (parameter.getOutputDataLength() > 0)
			{
				parameter.setOutputData(parameter.getInputData() == null ? new byte[0] : parameter.getInputData());
			}
		}
		try
		{
			hostProgram.run(system, parameterList, system.getConnection());
			messageList = new AS400Message[0];
			return true;
		}
		catch (Exception e)
		{
			messageList = new AS400Message[] { new AS400Message("Program " + name + " in library " + library + " ended: " + e.getMessage()) };
			return false;
		}
	}

	public AS400Message[] getMessageList()
	{
		return messageList;
	}

	public Job getServerJob()
	{
		return system.job;
	}
}

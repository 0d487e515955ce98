// The IBM i host stand-in: program GETSEC, case security by case type, subtype and impound flag.
package com.ibm.as400.access.programs;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400Text;
import com.ibm.as400.access.HostProgram;
import com.ibm.as400.access.ProgramParameter;

import java.sql.Connection;

/**
 * Parameters: retrieve user security flags (char 1), case type (char 2), subtype (packed 3,0),
 * impound flag (char 1), message number (char 7). The message number stays blank (access granted)
 * unless the impound flag is "Y"; then it is SEC0001.
 */
public class GETSEC implements HostProgram
{
	public void run(AS400 system, ProgramParameter[] parameters, Connection galcrt) throws Exception
	{
		String impound = (String) new AS400Text(1, system.getCcsid(), system).toObject(parameters[3].getInputData());
		parameters[4].setOutputData(new AS400Text(7, system.getCcsid(), system).toBytes(impound.equals("Y") ? "SEC0001" : ""));
	}
}

// The IBM i host stand-in: what a host program of the stand-in implements.
package com.ibm.as400.access;

import java.sql.Connection;

/**
 * A program of the host, found by ProgramCall as class com.ibm.as400.access.programs.NAME for
 * the program NAME. It reads its parameters' input data and sets their output data; an exception
 * ends the call as the program's escape message.
 */
public interface HostProgram
{
	void run(AS400 system, ProgramParameter[] parameters, Connection galcrt) throws Exception;
}

// The IBM i host stand-in: program CASSECCL, case security of one case and litigant.
package com.ibm.as400.access.programs;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400PackedDecimal;
import com.ibm.as400.access.AS400Text;
import com.ibm.as400.access.HostProgram;
import com.ibm.as400.access.ProgramParameter;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * Parameters: year (packed 4,0), case type (char 2), sequence (packed 6,0), litigant type (char 2),
 * litigant number (packed 3,0), return code (char 2). The return code is "N" (not secured: access
 * granted) unless the case's master record, criminal or civil, is impounded (MASIMP "Y"), then "Y".
 */
public class CASSECCL implements HostProgram
{
	public void run(AS400 system, ProgramParameter[] parameters, Connection galcrt) throws Exception
	{
		AS400Text type = new AS400Text(2, system.getCcsid(), system);
		try (PreparedStatement statement = galcrt.prepareStatement("select 1 from (select masyer, mastyp, masseq, masltp, maslit, masimp from galcrt.mascrm"
				+ " union all select masyer, mastyp, masseq, masltp, maslit, masimp from galcrt.masciv) m"
				+ " where masyer = ? and mastyp = ? and masseq = ? and masltp = ? and maslit = ? and masimp = 'Y'"))
		{
			statement.setObject(1, new AS400PackedDecimal(4, 0).toObject(parameters[0].getInputData()));
			statement.setString(2, ((String) type.toObject(parameters[1].getInputData())).trim());
			statement.setObject(3, new AS400PackedDecimal(6, 0).toObject(parameters[2].getInputData()));
			statement.setString(4, ((String) type.toObject(parameters[3].getInputData())).trim());
			statement.setObject(5, new AS400PackedDecimal(3, 0).toObject(parameters[4].getInputData()));
			ResultSet impounded = statement.executeQuery();
			parameters[5].setOutputData(type.toBytes(impounded.next() ? "Y" : "N"));
		}
	}
}

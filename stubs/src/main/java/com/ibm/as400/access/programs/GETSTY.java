// The IBM i host stand-in: GETSTY, the style (title) of a case from its plaintiff's and defendant's names.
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
 * Parameters as pcml/GETSTY.xml declares them: RTVSECFLG, PRMYER, PRMTYP, PRMSEQ in; PLFNAM,
 * VERSUS, DEFNAM out. PLFNAM and DEFNAM are the names of the case's first litigant of type P and
 * of type D (MASCRM or MASCIV), blank when there is none; VERSUS is "versus".
 */
public class GETSTY implements HostProgram
{
	public void run(AS400 system, ProgramParameter[] parameters, Connection galcrt) throws Exception
	{
		String plaintiff = "";
		String defendant = "";
		try (PreparedStatement statement = galcrt.prepareStatement("select masltp, masnam from (select masltp, maslit, masnam from galcrt.mascrm where masyer = ? and mastyp = ? and masseq = ?"
				+ " union all select masltp, maslit, masnam from galcrt.masciv where masyer = ? and mastyp = ? and masseq = ?) litigants order by maslit"))
		{
			for (int table = 0; table < 2; table++)
			{
				statement.setObject(table * 3 + 1, new AS400PackedDecimal(4, 0).toObject(parameters[1].getInputData()));
				statement.setString(table * 3 + 2, (String) new AS400Text(2, system.getCcsid(), system).toObject(parameters[2].getInputData()));
				statement.setObject(table * 3 + 3, new AS400PackedDecimal(6, 0).toObject(parameters[3].getInputData()));
			}
			ResultSet litigants = statement.executeQuery();
			while (litigants.next())
			{
				if (plaintiff.isEmpty() && litigants.getString(1).trim().equals("P"))
				{
					plaintiff = litigants.getString(2).trim();
				}
				if (defendant.isEmpty() && litigants.getString(1).trim().equals("D"))
				{
					defendant = litigants.getString(2).trim();
				}
			}
		}
		parameters[4].setOutputData(new AS400Text(50, system.getCcsid(), system).toBytes(plaintiff));
		parameters[5].setOutputData(new AS400Text(10, system.getCcsid(), system).toBytes("versus"));
		parameters[6].setOutputData(new AS400Text(50, system.getCcsid(), system).toBytes(defendant));
	}
}

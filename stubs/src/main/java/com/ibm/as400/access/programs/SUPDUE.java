// The IBM i host stand-in: SUPDUE, the balances due on a support extension.
package com.ibm.as400.access.programs;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400PackedDecimal;
import com.ibm.as400.access.AS400Text;
import com.ibm.as400.access.HostProgram;
import com.ibm.as400.access.ProgramParameter;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * Parameters as pcml/SUPDUE.xml declares them: PRMRUNTYP, PRMYER, PRMTYP, PRMSEQ, PRMFRM, PRMTO,
 * PRMETP, PRMGRP, CURDATMDY in; the balances, dates and current order out. The stand-in does no
 * accrual: the accrued, support and current balances are the extension's recorded balance
 * (EXTBAL), the lump sum balance its lump sum (EXTTOT), the cycle balance its amount per cycle
 * (EXTAMT); nothing is delinquent; the last paid date is the latest SUPPAY receipt date from the
 * extension's party to its other party; the current order is the extension's own.
 */
public class SUPDUE implements HostProgram
{
	public void run(AS400 system, ProgramParameter[] parameters, Connection galcrt) throws Exception
	{
		Object year = new AS400PackedDecimal(4, 0).toObject(parameters[1].getInputData());
		String type = (String) new AS400Text(2, system.getCcsid(), system).toObject(parameters[2].getInputData());
		Object sequence = new AS400PackedDecimal(6, 0).toObject(parameters[3].getInputData());
		Object from = new AS400PackedDecimal(3, 0).toObject(parameters[4].getInputData());
		Object to = new AS400PackedDecimal(3, 0).toObject(parameters[5].getInputData());
		Object extensionType = new AS400PackedDecimal(2, 0).toObject(parameters[6].getInputData());
		try (PreparedStatement statement = galcrt.prepareStatement("select extbal, exttot, extamt, extodt, extedt, extcyc, extsts, extsnd,"
				+ " (select coalesce(max(payrdt), 0) from galidp.suppay where payyer = extyer and paytyp = exttyp and payseq = extseq and payfrm = extfrm and payto = extto)"
				+ " from galidp.supext where extyer = ? and exttyp = ? and extseq = ? and extfrm = ? and extto = ? and extetp = ?"))
		{
			statement.setObject(1, year);
			statement.setString(2, type);
			statement.setObject(3, sequence);
			statement.setObject(4, from);
			statement.setObject(5, to);
			statement.setObject(6, extensionType);
			ResultSet extension = statement.executeQuery();
			if (!extension.next())
			{
				throw new Exception("Support extension " + year + type + sequence + " " + from + "-" + to + " " + extensionType + " not found.");
			}
			parameters[9].setOutputData(packed(11, 2, extension.getBigDecimal(1)));
			parameters[10].setOutputData(packed(11, 2, extension.getBigDecimal(1)));
			parameters[11].setOutputData(packed(11, 2, extension.getBigDecimal(2)));
			parameters[12].setOutputData(packed(11, 2, extension.getBigDecimal(3)));
			parameters[13].setOutputData(packed(11, 2, extension.getBigDecimal(1)));
			parameters[14].setOutputData(packed(8, 0, BigDecimal.ZERO));
			parameters[15].setOutputData(packed(5, 0, BigDecimal.ZERO));
			parameters[16].setOutputData(packed(8, 0, extension.getBigDecimal(9)));
			parameters[17].setOutputData(packed(8, 0, extension.getBigDecimal(4)));
			parameters[18].setOutputData(packed(8, 0, extension.getBigDecimal(5)));
			parameters[19].setOutputData(packed(11, 2, extension.getBigDecimal(3)));
			parameters[20].setOutputData(new AS400Text(2, system.getCcsid(), system).toBytes(extension.getString(6)));
			parameters[21].setOutputData(packed(3, 0, extension.getBigDecimal(7)));
			parameters[22].setOutputData(new AS400Text(1, system.getCcsid(), system).toBytes(extension.getString(8)));
		}
	}

	private static byte[] packed(int digits, int scale, BigDecimal value)
	{
		return new AS400PackedDecimal(digits, scale).toBytes(value);
	}
}

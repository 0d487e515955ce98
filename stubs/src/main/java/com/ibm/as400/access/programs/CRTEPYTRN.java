// The IBM i host stand-in: host program CRTEPYTRN, which queues an e-payment transaction.
package com.ibm.as400.access.programs;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400PackedDecimal;
import com.ibm.as400.access.AS400Text;
import com.ibm.as400.access.HostProgram;
import com.ibm.as400.access.ProgramParameter;

import java.sql.Connection;
import java.sql.PreparedStatement;

/**
 * Parameters as GalCrtEPayController passes them: case year P4,0, case type A2, case sequence
 * P6,0, litigant type A2, litigant number P3,0, return transaction type A1, return transaction
 * number P3,0, offense case type A2, must appear A1, offense code P7,0, offense split P2,0, total
 * P9,2, return code A7. Writes the transaction as a row of GALCRT.EPYTRN and answers return code
 * *OK.
 */
public class CRTEPYTRN implements HostProgram
{
	public void run(AS400 system, ProgramParameter[] parameters, Connection galcrt) throws Exception
	{
		try (PreparedStatement insert = galcrt.prepareStatement("insert into galcrt.epytrn (epyyer, epytyp, epyseq, epyltp, epylit, epyrtt, epyrtn, "
				+ "epyoct, epymap, epyofn, epyspl, epytot) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"))
		{
			insert.setObject(1, new AS400PackedDecimal(4, 0).toObject(parameters[0].getInputData()));
			insert.setObject(2, new AS400Text(2, system.getCcsid(), system).toObject(parameters[1].getInputData()));
			insert.setObject(3, new AS400PackedDecimal(6, 0).toObject(parameters[2].getInputData()));
			insert.setObject(4, new AS400Text(2, system.getCcsid(), system).toObject(parameters[3].getInputData()));
			insert.setObject(5, new AS400PackedDecimal(3, 0).toObject(parameters[4].getInputData()));
			insert.setObject(6, new AS400Text(1, system.getCcsid(), system).toObject(parameters[5].getInputData()));
			insert.setObject(7, new AS400PackedDecimal(3, 0).toObject(parameters[6].getInputData()));
			insert.setObject(8, new AS400Text(2, system.getCcsid(), system).toObject(parameters[7].getInputData()));
			insert.setObject(9, new AS400Text(1, system.getCcsid(), system).toObject(parameters[8].getInputData()));
			insert.setObject(10, new AS400PackedDecimal(7, 0).toObject(parameters[9].getInputData()));
			insert.setObject(11, new AS400PackedDecimal(2, 0).toObject(parameters[10].getInputData()));
			insert.setObject(12, new AS400PackedDecimal(9, 2).toObject(parameters[11].getInputData()));
			insert.executeUpdate();
		}
		parameters[12].setOutputData(new AS400Text(7, system.getCcsid(), system).toBytes("*OK"));
	}
}

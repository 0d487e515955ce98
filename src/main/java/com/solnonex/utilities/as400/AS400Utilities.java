package com.solnonex.utilities.as400;

import java.sql.CallableStatement;
import java.sql.ParameterMetaData;
import java.sql.SQLException;

/**
 * Helpers for statements run on the AS400.
 */
public class AS400Utilities
{
	/**
	 * The statement as its driver prints it, then one line a parameter with its mode and type.
	 */
	public static String dumpStatementParameters(CallableStatement statement) throws SQLException
	{
		StringBuilder dump = new StringBuilder(String.valueOf(statement));
		ParameterMetaData metaData = statement.getParameterMetaData();
		for (int parameter = 1; parameter <= metaData.getParameterCount(); parameter++)
		{
			dump.append("\n").append(parameter).append(": mode ").append(metaData.getParameterMode(parameter))
					.append(", type ").append(metaData.getParameterTypeName(parameter));
		}
		return dump.toString();
	}
}

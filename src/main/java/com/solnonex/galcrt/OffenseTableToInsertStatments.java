/*
 * Command-line export that reads every row of galcrt.ofntab through a GALExtractor connection and
 * writes one SQL insert per row to ofntab_insert.sql in the working directory, echoing each line
 * and ending with the row count. Address, user and password come from the system properties
 * galcrt.address, galcrt.user and galcrt.password, with a default address when none is set.
 */
package com.solnonex.galcrt;

import java.io.File;
import java.io.FileOutputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

public class OffenseTableToInsertStatments {

	public static void main(String[] args) {
		try 
		{
			GALExtractor extractor = new GALExtractor(System.getProperty("galcrt.address", "203.0.113.10"), System.getProperty("galcrt.user"), System.getProperty("galcrt.password"));
			try (Connection connection = extractor.getConnection();
					Statement s = connection.createStatement();
					ResultSet rs = s.executeQuery("select * from galcrt.ofntab"))
			{
			// Deleting then creating means each run starts from an empty file.
			File f = new File("ofntab_insert.sql");
			f.delete();
			f.createNewFile();
			try (FileOutputStream fos = new FileOutputStream(f))
			{
			int i = 0;
			while (rs.next())
			{
				// All 22 columns are written as trimmed, quoted strings; only columns 7 and 14
				// have single quotes doubled, so A'B there becomes 'A''B'. A null column makes
				// toString throw and ends the export at that row, keeping lines already written.
				String insertString = "insert into ofntab values (";
				insertString += "'" + rs.getObject(1).toString().trim() + "'";
				insertString += ",'" + rs.getObject(2).toString().trim() + "'";
				insertString += ",'" + rs.getObject(3).toString().trim() + "'";
				insertString += ",'" + rs.getObject(4).toString().trim() + "'";
				insertString += ",'" + rs.getObject(5).toString().trim() + "'";
				insertString += ",'" + rs.getObject(6).toString().trim() + "'";
				insertString += ",'" + rs.getObject(7).toString().trim().replaceAll("'", "''") + "'";
				insertString += ",'" + rs.getObject(8).toString().trim() + "'";
				insertString += ",'" + rs.getObject(9).toString().trim() + "'";
				insertString += ",'" + rs.getObject(10).toString().trim() + "'";
				insertString += ",'" + rs.getObject(11).toString().trim() + "'";
				insertString += ",'" + rs.getObject(12).toString().trim() + "'";
				insertString += ",'" + rs.getObject(13).toString().trim() + "'";
				insertString += ",'" + rs.getObject(14).toString().trim().replaceAll("'", "''") + "'";
				insertString += ",'" + rs.getObject(15).toString().trim() + "'";
				insertString += ",'" + rs.getObject(16).toString().trim() + "'";
				insertString += ",'" + rs.getObject(17).toString().trim() + "'";
				insertString += ",'" + rs.getObject(18).toString().trim() + "'";
				insertString += ",'" + rs.getObject(19).toString().trim() + "'";
				insertString += ",'" + rs.getObject(20).toString().trim() + "'";
				insertString += ",'" + rs.getObject(21).toString().trim() + "'";
				insertString += ",'" + rs.getObject(22).toString().trim() + "'";
				insertString += ");";
				// Encoded with the platform default charset.
				fos.write((insertString + "\n").getBytes());
				System.out.println(insertString);
				i++;
			}
			fos.close();
			System.out.println("count = " + i);
			}
			}
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
}

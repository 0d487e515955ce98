/*
 * Reads every row of galcrt.ofntab through a GALExtractor connection and writes each as a one-line
 * INSERT statement into ofntab_insert.sql, echoing every statement to standard output. When the
 * loop ends it prints the number of rows written. The connection, statement and result set are
 * closed in reverse order by try-with-resources. Any exception is printed and ends the run.
 */
package com.solnonex.galcrt;

import java.io.File;
import java.io.FileOutputStream;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

public class OffenseTableToInsertStatments {

	public static void main(String[] args) {
		try {
			GALExtractor extractor = 
				new GALExtractor("203.0.113.10", "dbuser", "<PASSWORD>");
			try (Connection con = extractor.getConnection();
					Statement sta = con.createStatement();
					ResultSet rs = sta.executeQuery("select * from galcrt.ofntab")) {
			String sql = "";
			int count = 0;
			// The existing file is deleted and recreated, so each run starts from an empty output
			// file.
			File file = new File("ofntab_insert.sql");
			file.delete();
			file.createNewFile();
			try (FileOutputStream out = new FileOutputStream(file)) {
			while (rs.next()) {
				sql = "insert into ofntab values (";
				// All 22 columns are read by position, converted with toString, trimmed and
				// wrapped in single quotes whatever their SQL type; a null value throws
				// NullPointerException, which the outer catch prints, leaving the rows already
				// written in the file.
				sql += "'" + rs.getObject(1).toString().trim() + "'";
				sql += ",'" + rs.getObject(2).toString().trim() + "'";
				sql += ",'" + rs.getObject(3).toString().trim() + "'";
				sql += ",'" + rs.getObject(4).toString().trim() + "'";
				sql += ",'" + rs.getObject(5).toString().trim() + "'";
				sql += ",'" + rs.getObject(6).toString().trim() + "'";
				// Columns 7 and 14 replace each single quote with a backslash and quote, so it's
				// becomes 'it\'s' in the output.
				sql += ",'" + rs.getObject(7).toString().trim().replaceAll("'", "\\\\\'") + "'";
				sql += ",'" + rs.getObject(8).toString().trim() + "'";
				sql += ",'" + rs.getObject(9).toString().trim() + "'";
				sql += ",'" + rs.getObject(10).toString().trim() + "'";
				sql += ",'" + rs.getObject(11).toString().trim() + "'";
				sql += ",'" + rs.getObject(12).toString().trim() + "'";
				sql += ",'" + rs.getObject(13).toString().trim() + "'";
				sql += ",'" + rs.getObject(14).toString().trim().replaceAll("'", "\\\\\'") + "'";
				sql += ",'" + rs.getObject(15).toString().trim() + "'";
				sql += ",'" + rs.getObject(16).toString().trim() + "'";
				sql += ",'" + rs.getObject(17).toString().trim() + "'";
				sql += ",'" + rs.getObject(18).toString().trim() + "'";
				sql += ",'" + rs.getObject(19).toString().trim() + "'";
				sql += ",'" + rs.getObject(20).toString().trim() + "'";
				sql += ",'" + rs.getObject(21).toString().trim() + "'";
				sql += ",'" + rs.getObject(22).toString().trim() + "'";
				sql += ");";
				// getBytes uses the platform default charset, and each statement ends with a
				// newline.
				out.write((sql + "\n").getBytes());
				System.out.println(sql);
				// count is the number of rows written, printed after the file is closed.
				count++;
			}
			out.close();
			}
			System.out.println("count = " + count);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

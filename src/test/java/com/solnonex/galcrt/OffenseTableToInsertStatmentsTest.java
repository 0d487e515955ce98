package com.solnonex.galcrt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solnonex.HostStandIn;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The offense table export as its main runs: GALCRT.OFNTAB through GALExtractor's connection into
 * ofntab_insert.sql in the working directory.
 */
public class OffenseTableToInsertStatmentsTest {
	/**
	 * A relative path, so it resolves against the directory the tests run in, which is where main
	 * writes.
	 */
	private static final File EXPORT = new File("ofntab_insert.sql");

	@BeforeClass
	public static void host() throws Exception {
		HostStandIn.reset();
		// main takes its address, user and password from these galcrt.* properties rather than
		// from arguments.
		System.setProperty("galcrt.address", HostStandIn.ADDRESS);
		System.setProperty("galcrt.user", HostStandIn.USER);
		System.setProperty("galcrt.password", HostStandIn.PASSWORD);
	}

	@After
	public void removeExport() throws Exception {
		EXPORT.delete();
		HostStandIn.execute("galcrt", "delete from ofntab");
	}

	@Test
	public void writesAnInsertPerOffenseWithQuotesDoubled() throws Exception {
		// The quotes are doubled in this SQL, so the stored values hold single quotes.
		HostStandIn.execute("galcrt", "insert into ofntab (ofnkey, ofntyp, ofncls, ofnchg, ofnrem) values (1001, 'TR', 'M', 'DRIVER''S LICENSE SUSPENDED', 'NO ''S''')");
		OffenseTableToInsertStatments.main(new String[0]);
		List<String> lines = Files.readAllLines(EXPORT.toPath());
		// One line with 22 quoted values: quotes are doubled again, and columns left unset come
		// out as '0', '' or '0.00'.
		assertEquals(List.of("insert into ofntab values ('1001','TR','M','0','0','','DRIVER''S LICENSE SUSPENDED','0','0','','','','','NO ''S''','0','0','0','0','','','','0.00');"), lines);
	}

	@Test
	public void aNullColumnStopsTheExportAtItsRow() throws Exception {
		// Row 2 has a null ofnchg, and only row 1 reaches the file; row 3 comes after it and is
		// not written either.
		HostStandIn.execute("galcrt", "insert into ofntab (ofnkey, ofntyp, ofnchg) values (1, 'TR', 'SPEEDING')",
				"insert into ofntab (ofnkey, ofntyp, ofnchg) values (2, 'TR', null)",
				"insert into ofntab (ofnkey, ofntyp, ofnchg) values (3, 'TR', 'PARKING')");
		OffenseTableToInsertStatments.main(new String[0]);
		List<String> lines = Files.readAllLines(EXPORT.toPath());
		assertEquals(1, lines.size());
		// The unset class column gives an empty value here, where the first test's 'M' stood.
		assertTrue(lines.get(0).startsWith("insert into ofntab values ('1','TR','','0','0','','SPEEDING',"));
	}
}

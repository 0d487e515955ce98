/*
 * Accepts a file only when its whole absolute path, not just its name, matches the given regular
 * expression.
 */
package com.solnonex.files;

import java.io.File;
import java.io.FileFilter;

public class RegExpFileFilter implements FileFilter {

	private String regexp = null;
	public RegExpFileFilter(String regexp) {
		this.regexp = regexp;
	}
	public boolean accept(File pathname) {
		return pathname.getAbsolutePath().matches(regexp);
	}

}

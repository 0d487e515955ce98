package com.solnonex.files;

import java.io.File;
import java.io.FileFilter;

/**
 * 
 * This File filter only accepts files that match regexp expression passed into the constructor
 *
 */
public class RegExpFileFilter implements FileFilter {
	private String regexp;

	public RegExpFileFilter(String regexp) {
		this.regexp = regexp;
	}

	@Override
	public boolean accept(File pathname) {
		return pathname.getAbsolutePath().matches(regexp);
	}
}

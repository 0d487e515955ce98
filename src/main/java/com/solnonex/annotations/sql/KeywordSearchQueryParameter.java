/*
 * Turns free search text into a case-insensitive LIKE clause over one column, with no bound
 * values. The constructor chooses AND or OR as the joiner, then parseKeywords cleans the text,
 * pulls out quoted phrases, splits the rest into words and builds a clause that uses a %cn marker.
 * getWhereClauseFormat later swaps the marker for lower(column).
 */
package com.solnonex.annotations.sql;

import java.util.Hashtable;
import java.util.Vector;

public class KeywordSearchQueryParameter extends QueryParameter {

	// The clause uses %cn in place of the column name; it is swapped for the
	// real column name in getWhereClauseFormat.
	private String clause;
	private String joiner;
	
	public KeywordSearchQueryParameter(String fieldName, String keywords, Boolean andSearch) 
		throws Exception {
		super(fieldName);
		
		if (andSearch != null && andSearch.booleanValue())
			joiner = " AND ";
		else
			joiner = " OR ";
		
		if (keywords == null || keywords.trim().length() == 0)
			throw new Exception("A null or empty string was passed.");
		parseKeywords(keywords);
		// clause stays null when no word of two or more characters survives; for example "a !"
		// cleans down to "a", which is skipped.
		if (clause == null)
			throw new Exception("Didn't find any words or phrases to search for in input string: " + keywords);
	}
	
	@Override
	public Object[] getValues() {
		// The search terms are written into the clause text itself, so there is nothing to bind.
		return new Object[0];
	}

	@Override
	public String getWhereClauseFormat(String columnName) {
		// The pattern needs a space on each side of %cn, which parseKeywords always writes.
		return clause.replaceAll(" %cn ", " lower(" + columnName + ") ");
	}
	
	public void parseKeywords(String keywords) {
		
		Vector<String> values = new Vector<String>();
		Vector<String> negatedValues = new Vector<String>();
		
		Hashtable<String,String> phrases = new Hashtable<String,String>();
		keywords = keywords.toLowerCase();
		// Only letters, digits, spaces, quotes and hyphens are kept; single quotes then become
		// double quotes, so either kind marks a phrase.
		keywords = keywords.replaceAll("[^a-z0-9 '\"\\-]", " ");
		keywords = keywords.replaceAll("'", "\"");
		keywords = keywords.replaceAll(" {2,}", " ");
		keywords = keywords.trim();
		
		// first get quoted phrases
		while (keywords.indexOf("\"") >= 0) {
			int phraseStart = keywords.indexOf("\"");
			int phraseEnd = -1;
			if (phraseStart + 1 < keywords.length())
				phraseEnd = keywords.indexOf("\"",phraseStart+1);
			// With no closing quote, every quote mark is removed, which ends the loop.
			if (phraseEnd > 0) {
				String phrase = keywords.substring(phraseStart + 1,phraseEnd);
				// A hyphen right before the opening quote marks an excluded phrase, stored as %npN
				// instead of %pN, where N is the number of phrases stored so far; the leftover
				// lone hyphen is dropped later as a one-character word.
				if (phraseStart > 0 && keywords.charAt(phraseStart - 1) == '-') {
					keywords = keywords.replace("\"" + phrase + "\"", " %np" + phrases.size());
					phrases.put("%np" + phrases.size(), phrase);
				} else {
					keywords = keywords.replace("\"" + phrase + "\""," %p" + phrases.size());
					phrases.put("%p" + phrases.size(), phrase);
				}
			} else
				keywords = keywords.replace("\"","");
		}
		
		// now split up the words
		try {
			String[] words = keywords.split(" ");
			for (int i=0;i< words.length;i++) {
				// One-character words are ignored.
				if (words[i].length() > 1) {
					String word;
					if (words[i].matches("^%p\\d+$"))
						word = phrases.get(words[i]);
					else if (words[i].matches("^%np\\d+$"))
						word = "-" + phrases.get(words[i]); 
					else 
						word = words[i];
					// An empty phrase from "" maps back to an empty word and is skipped.
					if (word.length() == 0 || word.equals("-"))
						continue;
					if (word.charAt(0) == '-'){
						negatedValues.add(word);
					} else
						values.add(word);
				}
			}

			if (negatedValues.size() == 0 && values.size() == 0)
				clause = null;
			else {
				// Now build the where clause section
				clause = " ( ";
				for (String negatedValue : negatedValues){
					if (clause.equals(" ( "))
						clause += " %cn NOT LIKE '%?%' ";
					else
						clause += " AND %cn NOT LIKE '%?%' ";
					// The leading hyphen is stripped here, and excluded terms are always ANDed
					// whatever the joiner is.
					clause = clause.replace("?",negatedValue.substring(1));
				}
				// With both groups present, "cat -dog" gives ( %cn NOT LIKE '%dog%' ) AND ( %cn
				// LIKE '%cat%' ).
				if (!clause.equals(" ( ") && values.size() > 0)
					clause += " ) AND ( ";
				
				for (String tempValue : values){
					if (clause.equals(" ( "))
						clause += " %cn LIKE '%?%' ";
					else
						clause += " " + joiner + " %cn LIKE '%?%' ";
					clause = clause.replace("?",tempValue);
				}
				clause += " ) ";
				if (clause.equals(" (  ) "))
					clause = null;
			}
		} catch (Exception x) {
			x.printStackTrace();
		}
	}

}

/*
 * Combo box that selects the first list item whose string form matches searchPattern, with "@@@"
 * replaced by the quoted search text; the default "@@@.*" is a case-sensitive prefix match.
 * GALTextField calls selectClosestMatch on each accepted key, and searchingForMatch is true while
 * a search runs.
 */
package com.solnonex.components;

import java.awt.event.ActionListener;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JComboBox;

public class GALComboBox
  extends JComboBox
{
  private int minimumCharactersForListSearch = 2;
  public static final String SUBSTITUTION_PATTERN = "@@@";
  private String searchPattern = SUBSTITUTION_PATTERN + ".*";
  private boolean searchingForMatch = false;

  public final boolean isSearchingForMatch()
  {
    return searchingForMatch;
  }

  public final int getMinimumCharactersForListSearch()
  {
    return minimumCharactersForListSearch;
  }

  public final void setMinimumCharactersForListSearch(int minimumCharectersForListSearch)
  {
    this.minimumCharactersForListSearch = minimumCharectersForListSearch;
  }

  public final String getSearchPattern()
  {
    return searchPattern;
  }

  public final void setSearchPattern(String searchPattern)
  {
    this.searchPattern = searchPattern;
  }

  public GALComboBox()
  {
  }


  /**
   * Returns the matched item's string, or null when the text is shorter than
   * minimumCharactersForListSearch (default 2) or nothing matches, leaving the selection
   * unchanged.
   */
  public String selectClosestMatch(String searchString)
  {
    searchingForMatch = true;
    // Detach listeners so selecting the match fires no action events
    ActionListener[] actionListeners = getActionListeners();
    for(ActionListener actionListener:actionListeners)
    {
      if(!actionListener.equals(this))
      {
        removeActionListener(actionListener);
      }
    }
    String foundItem = null;
    if (searchString.length() >= minimumCharactersForListSearch)
    {
      for (int currentItem = 0; currentItem < getModel().getSize(); currentItem++)
      {
        String listText = getModel().getElementAt(currentItem).toString();
        // Pattern.quote wraps the text in \Q...\E, and quoteReplacement keeps replaceAll from
        // reading those backslashes: "ab" makes "\Qab\E.*", which matches "abc" but not "cab",
        // since the whole item must match.
        if (Pattern.matches(searchPattern.replaceAll(SUBSTITUTION_PATTERN, Matcher.quoteReplacement(Pattern.quote(searchString))), listText))
        {
          setSelectedItem(getModel().getElementAt(currentItem));
          validate();
          foundItem = getModel().getElementAt(currentItem).toString();
          break;
        }
      }
    }
    for(ActionListener actionListener:actionListeners)
    {
      if(!actionListener.equals(this))
      {
        addActionListener(actionListener);
      }
    }
    searchingForMatch =false;
    return foundItem;
  }

}

package com.solnonex.components.combo;

/**
 * The listener interface for receiving minimumTextLength events. The class that is interested in processing a
 * minimumTextLength event implements this interface. When the event occurs, that object's
 * appropriate method is invoked.
 */
public interface MinimumTextLengthListener
{
	/**
	 * Minimum text length encountered.
	 * @param source the event source
	 * @param partialText the text entered so far
	 */
	void MinimumTextLengthEncountered(Object source, String partialText);
}

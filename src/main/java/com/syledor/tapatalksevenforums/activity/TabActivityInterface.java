/*
 * Declares one callback, tabChangeAction, which takes no arguments and returns nothing.
 */
package com.syledor.tapatalksevenforums.activity;

public interface TabActivityInterface {
	void tabChangeAction();
}

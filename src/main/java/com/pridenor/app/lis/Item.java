/*
 * Declares one method, isSection(), for implementers to report this flag.
 */
package com.pridenor.app.lis;

public interface Item {
	public boolean isSection();
}

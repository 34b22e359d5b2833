/*
 * Holds two public counters, a product quantity and a cart quantity, both starting at zero.
 */
package com.dalriria;

public class SearchResult {
public SearchResult() {
	}
	
	public int ProductQty =0;
	
	public  int CartQty = 0;

	
	
}

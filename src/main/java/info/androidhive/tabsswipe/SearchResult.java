/*
 * Holds two public integer counts, ProductQty and CartQty, both starting at zero.
 */
package info.androidhive.tabsswipe;

public class SearchResult
{
	public int ProductQty = 0;
	public int CartQty = 0;
}

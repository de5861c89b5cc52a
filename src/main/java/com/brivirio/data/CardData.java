/*
 * One card's use count and image file name, which the card list shows.
 */
package com.brivirio.data;

public class CardData {
	public int nUse_Count;
	public String strImage;
}

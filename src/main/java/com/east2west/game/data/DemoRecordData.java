/*
 * Immutable value object holding one record's four fields as strings; DemoDBDao writes it as one
 * row keyed by propId.
 */
package com.east2west.game.data;

/**
 * One recharge record: the prop bought, its price, the order status and the gold it gives.
 */
public class DemoRecordData
{
	public final String propId;
	public final String price;
	public final String status;
	public final String gameGold;

	public DemoRecordData(String propId, String price, String status, String gameGold)
	{
		this.propId = propId;
		this.price = price;
		this.status = status;
		this.gameGold = gameGold;
	}
}

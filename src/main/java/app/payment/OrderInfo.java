/*
 * Holds an order's raw parameter map, read through the MID and ORDER_ID keys.
 */
package app.payment;

import java.util.HashMap;

public final class OrderInfo
{
	public HashMap params;
}

/*
 * Order status values; each constant's ordinal() follows its declared position.
 */
package unnamed;

//订单状态
public enum OrderStatus{
	all,finish,toconfirm,toperform,topaid;
}

/*
 * Filter kinds for the orders list; the popup checks the active one.
 */
package unnamed;

//订单类型（全部/面询/家医/图文/电话/约床）
public enum OrderCategory {
	All,PlusDetail,FamDetail,OnlineDetail,CallDetail,BookBed
}

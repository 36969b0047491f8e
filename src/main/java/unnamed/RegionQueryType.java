/*
 * Records which list FindDoctorMessageHandler last handled, in activity.state.
 */
package unnamed;

/**
 * 地域查询类型
 */
public enum RegionQueryType {
	GET_PROVINCE, GET_AREA, GET_HOSPITAL, GET_DEPARTMENT
}

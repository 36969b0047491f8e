/*
 * Names three kinds of department data a request can fetch.
 */
package unnamed;

public enum DeptDataType {
	GET_INPATIENT_AREA, 
	GET_TREATMENT_GROUP,
	GET_ROOM_TYPE
}

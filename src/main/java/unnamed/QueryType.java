/*
 * Lists six lookup kinds: province, area, hospital, department, inpatient area and treatment
 * group.
 */
package unnamed;

public enum  QueryType{
     GET_PROVINCE,
     GET_AREA,
     GET_HOSPITAL,
     GET_DEPARTMENT,
     GET_INPATIENT_AREA,
     GET_TREATMENT_GROUP
}

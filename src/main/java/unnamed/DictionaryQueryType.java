/*
 * Six query kinds, declared in the order province, area, hospital, department, secondary
 * department, disease, which is also their ordinal order.
 */
package unnamed;

public enum DictionaryQueryType {
    GET_PROVINCE,
    GET_AREA,
    GET_HOSPITAL,
    GET_DEPARTMENT,
    GET_DEPARTMENT_SECONDARY,
    GET_DISEASE
}

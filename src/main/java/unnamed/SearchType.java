/*
 * The four search modes. The current one picks the request, row layout and click target.
 */
package unnamed;

public enum SearchType {
    FIND_DOCTOR, FIND_HOSPITAL, FIND_DEPARTMENTS,FIND_ARTICALE
}

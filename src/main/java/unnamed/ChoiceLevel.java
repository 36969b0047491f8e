/*
 * Names the list level the department chooser is currently showing, from province down to
 * department.
 */
package unnamed;

public enum ChoiceLevel {

    GET_PROVINCE,

    GET_AREA,

    GET_HOSPITAL,

    GET_DEPARTMENT
}

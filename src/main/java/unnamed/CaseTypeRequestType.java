/*
 * Lists three request kinds; no behaviour is attached to them here.
 */
package unnamed;

public enum CaseTypeRequestType {
    GET_CASETYPE,
    GET_CASETYPE_SECONDARY,
    GET_DISEASE;
}

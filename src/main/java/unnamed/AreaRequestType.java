/*
 * Steps of the area choice flow; BaseInfoHandler records GET_PROVINCE or GET_AREA.
 */
package unnamed;

/**
 * 区域请求流程至今的状态
 */
public enum AreaRequestType{
    GET_PROVINCE,
    GET_AREA,
    GET_HOSPITAL,
    GET_DEPARTMENT
}

/*
 * Fills a table indexed by DeptDataType ordinal with the case numbers 1, 2 and 3 for three
 * constants. All other slots stay 0. Each assignment has its own try, so if one constant is
 * missing at run time its NoSuchFieldError is swallowed and the other two slots still fill.
 */
package unnamed;

// Maps DeptDataType constants to the case labels used in switch statements.
public class DeptChoiceTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$DeptChoiceType = new int[DeptDataType.values().length];

    static {
        try {
            $SwitchMap$unnamed$DeptChoiceType[DeptDataType.GET_INPATIENT_AREA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$DeptChoiceType[DeptDataType.GET_ROOM_TYPE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$DeptChoiceType[DeptDataType.GET_TREATMENT_GROUP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}

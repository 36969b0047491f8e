/*
 * Lookup table from MailBoxType ordinal to a switch case number: recieve gives 1, send gives 2,
 * and any other slot stays 0.
 */
package unnamed;

public class EnumSwitchMap
{
    public static final int[] $SwitchMap$unnamed$MailBoxType = new int[MailBoxType.values().length];

    static
    {
        try
        {
            $SwitchMap$unnamed$MailBoxType[MailBoxType.recieve.ordinal()] = 1;
        }
        catch (NoSuchFieldError ignore) { }

        // Each entry has its own try, so a NoSuchFieldError for one constant does not skip the
        // other.
        try
        {
            $SwitchMap$unnamed$MailBoxType[MailBoxType.send.ordinal()] = 2;
        }
        catch (NoSuchFieldError ignore) { }
    }
}

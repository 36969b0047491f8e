/*
 * Lookup table indexed by PasswordType ordinal, giving 1, 2 and 3 for TEXT, TEXTVISIBLE and
 * TEXTWEB and 0 for other constants.
 */
package unnamed;

import com.brarevik.yimi.patient.widget.gridpasswordview.PasswordType;

public class PasswordTypeMapping {
        // switch table for PasswordType
        public static final int[] $SwitchMap$com$gxwj$yimi$patient$widget$gridpasswordview$PasswordType = new int[PasswordType.values().length];

        static {
            // Each entry is set in its own try, so a constant missing from PasswordType at run
            // time leaves only that entry at 0 rather than failing class initialization.
            try {
                $SwitchMap$com$gxwj$yimi$patient$widget$gridpasswordview$PasswordType[PasswordType.TEXT.ordinal()] = 1;
            } catch (NoSuchFieldError e) {}
            try {
                $SwitchMap$com$gxwj$yimi$patient$widget$gridpasswordview$PasswordType[PasswordType.TEXTVISIBLE.ordinal()] = 2;
            } catch (NoSuchFieldError e) {}
            try {
                $SwitchMap$com$gxwj$yimi$patient$widget$gridpasswordview$PasswordType[PasswordType.TEXTWEB.ordinal()] = 3;
            } catch (NoSuchFieldError e) {}
        }
}

/*
 * Holds integer resource IDs under type prefix 0x7f0b; code passes them to Resources.getInteger,
 * and the integer values themselves live in the resource table.
 */
package com.meltetec.daybyday;

public final class R$integer {
    public static final int default_circle_indicator_orientation = 0x7f0b0000;
    public static final int default_title_indicator_footer_indicator_style = 0x7f0b0001;
    public static final int default_title_indicator_line_position = 0x7f0b0002;
    public static final int default_underline_indicator_fade_delay = 0x7f0b0003;
    public static final int default_underline_indicator_fade_length = 0x7f0b0004;

    public R$integer() {
    }
}

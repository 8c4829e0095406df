package com.landabex.drchristianson.Utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Constants {

    /**
     * Formats computed iodine, such as 30 or 22.5. The text is stored and parsed back with
     * Double.parseDouble, so the decimal separator is '.' in every locale.
     */
    public static final DecimalFormat NUMBER_FORMAT = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));
}

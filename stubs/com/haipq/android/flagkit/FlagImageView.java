// Stand-in for FlagKit's FlagImageView (no registry serves FlagKit): a placeholder flag of one colour,
// told apart by its code, for each code that the platform knows as a country, no drawable for others.
package com.haipq.android.flagkit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class FlagImageView extends ImageView {

    private static final List<String> COUNTRY_CODES = Arrays.asList(Locale.getISOCountries());

    public FlagImageView(Context context) {
        super(context);
    }

    public FlagImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountryCode(String countryCode) {
        setImageDrawable(COUNTRY_CODES.contains(countryCode) ? new ColorDrawable(Color.HSVToColor(new float[] {countryCode.hashCode() * 137.5f % 360, 0.6f, 0.9f})) : null);
    }
}

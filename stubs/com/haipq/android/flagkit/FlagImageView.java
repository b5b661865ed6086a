// Stand-in for FlagKit's FlagImageView (no registry serves FlagKit): a blank placeholder
// flag for each code that the platform knows as a country, no drawable for anything else.
package com.haipq.android.flagkit;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.Arrays;
import java.util.Locale;

public class FlagImageView extends ImageView {

    public FlagImageView(Context context) {
        super(context);
    }

    public FlagImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCountryCode(String countryCode) {
        boolean known = Arrays.asList(Locale.getISOCountries()).contains(countryCode);
        setImageDrawable(known ? new ColorDrawable(Color.LTGRAY) : null);
    }
}

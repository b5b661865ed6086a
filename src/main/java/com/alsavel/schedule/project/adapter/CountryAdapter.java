/*
 * Binds each Country to an item_country row, setting the flag view from the country's code and the
 * text from its name.
 */
package com.alsavel.schedule.project.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.haipq.android.flagkit.FlagImageView;
import com.alsavel.schedule.project.R;
import com.alsavel.schedule.project.model.Country;

import java.util.List;

public class CountryAdapter extends ArrayAdapter<Country> {

    public CountryAdapter(Context context, List<Country> countryList) {
        // Resource 0 is never read, because getView below inflates the row layout itself.
        super(context, 0, countryList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; both of its views are overwritten below, so no old
        // flag or name stays.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_country, parent, false);
        }
        Country country = getItem(position);
        ((FlagImageView) convertView.findViewById(R.id.iv_flag)).setCountryCode(country.getCode());
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(country.getName());
        return convertView;
    }
}

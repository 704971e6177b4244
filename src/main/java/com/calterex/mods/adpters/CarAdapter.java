package com.calterex.mods.adpters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calterex.mods.R;
import com.google.gson.JsonObject;

import java.util.List;

public class CarAdapter extends ArrayAdapter<JsonObject> {

    public CarAdapter(Context context, List<JsonObject> cars) {
        super(context, 0, cars);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        JsonObject car = getItem(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.available_cars_list, parent, false);
        }

        TextView carName = convertView.findViewById(R.id.tv_available_car_name);

        carName.setText(car.get("name").getAsString());

        return convertView;
    }
}

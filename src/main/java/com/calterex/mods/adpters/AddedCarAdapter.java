package com.calterex.mods.adpters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calterex.mods.R;
import com.google.gson.JsonObject;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AddedCarAdapter extends ArrayAdapter<JsonObject> {

    public AddedCarAdapter(Context context, List<JsonObject> cars) {
        super(context, 0, cars);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        JsonObject car = getItem(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.added_cars_custon_view, parent, false);
        }

        TextView tvItemName = convertView.findViewById(R.id.tv_car_name);
        ImageView imgCarPic = convertView.findViewById(R.id.img_car_pic);

        tvItemName.setText(car.get("name").getAsString());
        Picasso.get().load(car.get("imageLink").getAsString()).into(imgCarPic);

        return convertView;
    }
}

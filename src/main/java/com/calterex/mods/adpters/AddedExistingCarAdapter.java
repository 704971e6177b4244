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

public class AddedExistingCarAdapter extends ArrayAdapter<JsonObject> {

    public AddedExistingCarAdapter(Context context, List<JsonObject> cars) {
        super(context, 0, cars);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        JsonObject car = getItem(position);

        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.existing_car_custon_view, parent, false);
        }

        TextView tvItemName = convertView.findViewById(R.id.tv_car_name);
        TextView tvAction = convertView.findViewById(R.id.tv_action);
        TextView tvQuantity = convertView.findViewById(R.id.tv_quantity);


        tvItemName.setText(car.get("car").getAsJsonObject().get("crdb").getAsString());
        tvAction.setText("Action: " + car.get("action").getAsString());


        tvQuantity.setVisibility(View.INVISIBLE);

        if(car.has("amount")){
            tvQuantity.setVisibility(View.VISIBLE);
            tvQuantity.setText("Amount: " + car.get("amount").getAsString());
        }

        if(car.has("fusions")){
            tvQuantity.setVisibility(View.VISIBLE);
            tvQuantity.setText("Fusions: " + car.get("fusions").getAsString());
        }



        return convertView;
    }
}

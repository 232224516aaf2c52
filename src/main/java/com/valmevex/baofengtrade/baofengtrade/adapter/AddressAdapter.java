/*
 * Shows saved addresses in an AdapterView, one item_address_list row per entry, and sends each
 * row's edit, delete and set-default taps back to the screen. setData swaps in the list and
 * setEditAddressListener sets the callback. getView inflates a row once and caches its views in a
 * ViewHolder tag. On every bind it refills the texts and checkbox and rewires the three click
 * handlers with that row's position. Both setters should run before rows are shown or tapped,
 * since getView and the handlers use the list and the listener directly.
 */
package com.valmevex.baofengtrade.baofengtrade.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.valmevex.baofengtrade.baofengtrade.EditAddressListener;
import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppDetailsAddressInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址列表: one row per saved address (item_address_list). The row's edit, delete and default
 * controls report their position to the EditAddressListener.
 */
public class AddressAdapter extends BaseAdapter {

    /**
     * Used only to get a LayoutInflater for new rows.
     */
    private Context context;
    /**
     * Starts empty, so getCount returns 0 and the list draws nothing until setData is called.
     */
    private List<AppDetailsAddressInfo> addresses = new ArrayList<>();
    private EditAddressListener editAddressListener;

    public AddressAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference and does not notify; the caller calls
     * notifyDataSetChanged afterwards.
     */
    public void setData(List<AppDetailsAddressInfo> list) {
        addresses = list;
    }

    public void setEditAddressListener(EditAddressListener listener) {
        editAddressListener = listener;
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids are not stable when entries are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle, so one is inflated and its six
        // views are cached in the tag; otherwise the cached lookups are reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_address_list, parent, false);
            holder.nameText = (TextView) convertView.findViewById(R.id.tvAddressName);
            holder.phoneText = (TextView) convertView.findViewById(R.id.tvAddressPhone);
            holder.detailText = (TextView) convertView.findViewById(R.id.tvAddressDetail);
            holder.defaultBox = (CheckBox) convertView.findViewById(R.id.cbAddressDefault);
            holder.editText = (TextView) convertView.findViewById(R.id.tvAddressEdit);
            holder.deleteText = (TextView) convertView.findViewById(R.id.tvAddressDelete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AppDetailsAddressInfo address = addresses.get(position);
        holder.nameText.setText(address.ContactName);
        holder.phoneText.setText(address.MobilePhone);
        // Example: parts "P", "C", "A" and "12 Road" give "P C A 12 Road"; a null part appears as
        // the text null.
        holder.detailText.setText(address.ProvinceName + " " + address.CityName + " " + address.AreaName + " " + address.DetailAddress);
        // Only IsDefault == 1 checks the box; 0 or any other value leaves it clear. A tap toggles
        // the box on its own before onSetDefault runs, and the box shows the data's value again
        // only at the next bind.
        holder.defaultBox.setChecked(address.IsDefault == 1);
        // Listeners are set on every bind, so a reused row reports its current position.
        holder.defaultBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editAddressListener.onSetDefault(position);
            }
        });
        holder.editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editAddressListener.onEdit(position);
            }
        });
        holder.deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editAddressListener.onDelete(position);
            }
        });
        return convertView;
    }

    /**
     * Stored as the row's tag, so findViewById runs once per inflated row rather than on every
     * bind.
     */
    class ViewHolder {
        TextView nameText, phoneText, detailText, editText, deleteText;
        CheckBox defaultBox;
    }
}

package com.valmevex.baofengtrade.baofengtrade.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.valmevex.baofengtrade.baofengtrade.R;
import com.valmevex.baofengtrade.model.Entity.PublicData.AppAreasInfo;
import com.valmevex.baofengtrade.model.EventBus.AreaInfoEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists one level of regions (provinces, the cities of a province or the areas of a city). The
 * tapped entry is posted as an AreaInfoEvent; the screen that asked decides what the level is,
 * dismisses the dialog and asks for the next level itself.
 */
public class ChooseCityDialog extends Dialog {
    private OnChooseDialogBtnClickListener listener;

    public ChooseCityDialog(Context context, final List<AppAreasInfo> areas) {
        // A light framework theme, so the list rows are dark on light.
        super(context, android.R.style.Theme_Material_Light_Dialog_NoActionBar);
        setContentView(R.layout.choose_area);
        List<String> names = new ArrayList<>();
        for (AppAreasInfo area : areas) {
            names.add(area.Name);
        }
        ListView listView = (ListView) findViewById(R.id.lvChooseArea);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AreaInfoEvent event = new AreaInfoEvent();
                event.mAppAreasInfo = areas.get(position);
                EventBus.getDefault().post(event);
            }
        });
        findViewById(R.id.tvChooseAreaClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClose();
            }
        });
    }

    public void setOnChooseDialogBtnClickListener(OnChooseDialogBtnClickListener listener) {
        this.listener = listener;
    }

    public interface OnChooseDialogBtnClickListener {
        void onClose();
    }
}

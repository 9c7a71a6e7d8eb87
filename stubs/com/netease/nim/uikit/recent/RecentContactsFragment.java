// Stand-in for the chat UI kit's recent-contacts list: the contacts of an in-memory store, a click reported through the callback.
package com.netease.nim.uikit.recent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

public class RecentContactsFragment extends TFragment {
    /** The device's recent contacts. */
    public static final List<RecentContact> store = new ArrayList<>();
    private final List<RecentContact> items = new ArrayList<>();
    private RecentContactsCallback callback;

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }

    public List<RecentContact> getItems() {
        return items;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list is filled from the static store here, unlike the UI kit, which queries recent
        // contacts from the SDK's message service.
        items.clear();
        items.addAll(store);
        List<String> names = new ArrayList<>();
        for (RecentContact c : items) names.add(c.getContactId());
        ListView list = new ListView(inflater.getContext());
        list.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (callback != null) callback.onItemClick(items.get(position));
            }
        });
        return list;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (callback != null) callback.onRecentContactsLoaded();
    }
}

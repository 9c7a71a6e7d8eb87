// Stand-in for NiceSpinner (org.angmarch.views): a text view that drops down its items and reports the one picked.
package org.angmarch.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class NiceSpinner extends TextView {
    private final List<Object> items = new ArrayList<>();
    private final ListPopupWindow popup;
    private final BaseAdapter adapter;
    private AdapterView.OnItemSelectedListener listener;
    private SpinnerTextFormatter<String> selectedTextFormatter;
    private SpinnerTextFormatter<String> spinnerTextFormatter;
    private int selectedIndex;

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
                view.setPadding(24, 16, 24, 16);
                view.setText(format(spinnerTextFormatter, position));
                return view;
            }
        };
        popup = new ListPopupWindow(context);
        popup.setAnchorView(this);
        popup.setModal(true);
        popup.setAdapter(adapter);
        popup.setOnItemClickListener((parent, view, position, id) -> {
            setSelectedIndex(position);
            popup.dismiss();
            if (listener != null) {
                listener.onItemSelected(parent, view, position, id);
            }
        });
        setOnClickListener(v -> {
            if (!items.isEmpty()) {
                popup.show();
            }
        });
    }

    private CharSequence format(SpinnerTextFormatter<String> formatter, int position) {
        String text = String.valueOf(items.get(position));
        return formatter == null ? text : formatter.format(text);
    }

    public void attachDataSource(List<?> dataset) {
        items.clear();
        items.addAll(dataset);
        adapter.notifyDataSetChanged();
        setSelectedIndex(0);
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setSelectedTextFormatter(SpinnerTextFormatter<String> formatter) {
        selectedTextFormatter = formatter;
        setSelectedIndex(selectedIndex);
    }

    public void setSpinnerTextFormatter(SpinnerTextFormatter<String> formatter) {
        spinnerTextFormatter = formatter;
        adapter.notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int position) {
        selectedIndex = position;
        if (position < items.size()) {
            setText(format(selectedTextFormatter, position));
        }
    }

    public void setTextInternal(String text) {
        setText(selectedTextFormatter == null ? text : selectedTextFormatter.format(text));
    }
}

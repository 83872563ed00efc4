/*
 * A page fragment with no layout file: it builds a single centred TextView that reads "设备".
 */
package com.solderia.rebox;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * The "设备" page of V1's main screen.
 */
public class FragmentDevice extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built from the inflater's context; it is returned unattached, and the
        // fragment machinery adds it to the container.
        TextView view = new TextView(inflater.getContext());
        view.setGravity(Gravity.CENTER);
        view.setText("设备");
        return view;
    }
}

/*
 * Base fragment that fills a three-column grid with a facility's changers: one changer-type item
 * first, then each changer box, numbered from one. Its fields are not set here. setupList expects
 * facility, adapter, toolbar and recyclerView to be assigned before it is called. It wires toolbar
 * navigation, box selection and span sizes through small listener classes that hold a reference
 * back to this fragment.
 */
package com.qualenia.karcher.ui;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qualenia.karcher.R;
import com.qualenia.karcher.adapter.WashBoxAdapter;
import com.qualenia.karcher.api.SessionApi;
import com.qualenia.karcher.model.FacilityService;
import com.qualenia.karcher.model.WashBox;
import com.qualenia.karcher.model.WashFacility;
import com.qualenia.karcher.model.WashboxTypeItem;
import com.qualenia.karcher.util.DialogHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChangerListFragment extends Fragment {
    RecyclerView recyclerView;
    WashFacility facility;
    WashBoxAdapter adapter;
    SessionApi changerService;
    DialogHelper settings;
    Toolbar toolbar;

    public ChangerListFragment() {
    }

    void setupList() {
        this.toolbar.setTitle(this.facility.getName());
        this.toolbar.setNavigationIcon(R.drawable.ic_back);
        this.toolbar.setNavigationOnClickListener(new BackClickListener(this));
        this.adapter.setListener(new ChangerSelectListener(this));
        this.recyclerView.setAdapter(this.adapter);
        // Three spans per row, orientation 1 (vertical), not reversed. ChangerSpanSizeLookup
        // decides how many of the three spans each item takes.
        GridLayoutManager layoutManager = new GridLayoutManager(this.getContext(), 3, 1, false);
        layoutManager.setSpanSizeLookup(new ChangerSpanSizeLookup(this));
        this.recyclerView.setLayoutManager(layoutManager);
        ArrayList items = new ArrayList();
        List changers = this.facility.getChangers();
        // The type item takes position 0, so two changers give the list [type item, box 1, box 2],
        // and the loop starts numbering at 1.
        items.add(new WashboxTypeItem(FacilityService.CHANGER));
        int index = 1;

        // Boxes are numbered from 1 in list order.
        for(Iterator iterator = changers.iterator(); iterator.hasNext(); ++index) {
            WashBox box = (WashBox)iterator.next();
            box.setIndex(index);
            items.add(box);
        }

        this.adapter.setItems(items);
    }
}

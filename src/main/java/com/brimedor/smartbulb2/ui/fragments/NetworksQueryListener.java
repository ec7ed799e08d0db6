package com.brimedor.smartbulb2.ui.fragments;

import java.util.List;

import com.brimedor.smartbulb2.model.Item;
import com.raizlabs.android.dbflow.structure.b.a.f;

/**
 * Query callback that carries the item the query was started for, so the result reaches the
 * fragment paired with that item.
 */
final class NetworksQueryListener implements f.c {

    private final NetworksFragment fragment;
    private final Item item;

    private NetworksQueryListener(final NetworksFragment fragment,
            final Item item) {
        super();
        this.fragment = fragment;
        this.item = item;
    }

    public static f.c create(final NetworksFragment fragment, final Item item) {
        return new NetworksQueryListener(fragment, item);
    }

    @Override
    public void a(final f query, final List list) {
        NetworksFragment.handleQueryResult(fragment, item, query, list);
    }

}

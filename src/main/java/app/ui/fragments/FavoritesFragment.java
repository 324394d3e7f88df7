/*
 * Reads every row of the local favorit table, newest lastupdatetime first, into FavoriteItem
 * objects and shows them in a three-column grid. The rows are loaded synchronously inside
 * onCreateView, so the grid reflects the table as it stands each time the view is created, and the
 * database helper and cursor are opened and closed within that one call.
 */
package app.ui.fragments;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listing.FavoriteAdapter;

import app.database.AppSetupHelper;

import java.util.ArrayList;

import app.model.FavoriteItem;

import net.ixlalio.indonesiajaya.R;

public class FavoritesFragment extends Fragment {
    public FavoriteAdapter adapter;
    /**
     * Same list object the adapter is given, so items added to it appear once the adapter is
     * notified.
     */
    public ArrayList favorites;
    public RecyclerView resultList;

    public Cursor cursor;

    @Override
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_favorites, container, false);

        resultList = (RecyclerView) view.findViewById(R.id.rvlist);

        resultList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        favorites = new ArrayList();
        adapter = new FavoriteAdapter(getActivity(), favorites);
        resultList.setAdapter(adapter);

        AppSetupHelper dbHelper = new AppSetupHelper(getActivity());
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        // Menjalankan perintah SELECT query untuk mengambil data dari tabel
        cursor = db.rawQuery("SELECT * FROM favorit ORDER By lastupdatetime DESC", null);
        // The loop repositions with moveToPosition for each index, so the reads do not depend on
        // the position set here.
        cursor.moveToFirst();
        // With zero rows nothing is added and no notify is sent, which leaves the grid empty.
        if (cursor.getCount() > 0) {
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);

                // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks a
                // title, image, url or type column.
                String dataTitle = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                String dataImg = cursor.getString(cursor.getColumnIndexOrThrow("image"));
                String dataUrl = cursor.getString(cursor.getColumnIndexOrThrow("url"));
                String dataType = cursor.getString(cursor.getColumnIndexOrThrow("type"));

                FavoriteItem favoriteItem = new FavoriteItem(dataTitle, dataImg, dataUrl, dataType);
                favorites.add(favoriteItem);
            }

            adapter.notifyDataSetChanged();
        }
        cursor.close();
        dbHelper.close();


        return view;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }
}

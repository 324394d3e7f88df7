/*
 * Lists reading history, newest first, in a vertical RecyclerView. Each time the view is created,
 * it queries the history table through AppSetupHelper and turns every row into a HistoryItem of
 * title, image, url and chapter. It closes the cursor and database before returning, so the list
 * is a snapshot until the view is rebuilt.
 */
package app.ui.fragments;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listing.HistoryAdapter;
import app.model.HistoryItem;
import app.database.AppSetupHelper;

import net.ixlalio.indonesiajaya.R;

import java.util.ArrayList;

/**
 * A simple {@link Fragment} subclass.
 */
public class HistoryFragment extends Fragment {

    public RecyclerView historyList;
    public HistoryAdapter historyAdapter;
    public ArrayList<HistoryItem> items;

    public Cursor cursor;

    public HistoryFragment() {
        // Required empty public constructor
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_history, container, false);
        historyList = v.findViewById(R.id.rvlist);

        historyList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        items = new ArrayList<>();

        historyAdapter = new HistoryAdapter(getActivity(), items);
        historyList.setAdapter(historyAdapter);


        SQLiteDatabase db = new AppSetupHelper(getActivity()).getReadableDatabase();

        // Rows are ordered by the currenttime column, descending. The query takes no bound
        // arguments.
        cursor = db.rawQuery("SELECT * FROM history Order By currenttime DESC", null);
        cursor.moveToFirst();
        // An empty table skips both the loop and the notify call, so the list stays empty.
        if (cursor.getCount() > 0) {
            items.clear();
            for (int i = 0; i < cursor.getCount(); i++) {
                // Rows are reached by index rather than with moveToNext, so the moveToFirst call
                // above does not change which rows are read. getColumnIndexOrThrow throws
                // IllegalArgumentException if a column is missing.
                cursor.moveToPosition(i);
                String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                String img = cursor.getString(cursor.getColumnIndexOrThrow("image"));
                String url = cursor.getString(cursor.getColumnIndexOrThrow("url"));
                String type = cursor.getString(cursor.getColumnIndexOrThrow("type"));
                String currentChapter = cursor.getString(cursor.getColumnIndexOrThrow("chapter"));
                String currentTime = cursor.getString(cursor.getColumnIndexOrThrow("currenttime"));

                HistoryItem historyItem = new HistoryItem(title, img, url, currentChapter);
                items.add(historyItem);
            }
            historyAdapter.notifyDataSetChanged();
        }
        // The rows are already copied into items, so closing here does not empty the list. The
        // cursor field is left holding a closed cursor.
        cursor.close();
        db.close();
        return v;


    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            String mParam1 = getArguments().getString("param1");
            String mParam2 = getArguments().getString("param2");
        }
    }
}

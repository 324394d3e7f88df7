/*
 * Click handler for a history row that reopens the stored chapter in ResultChapterId. It passes
 * url, image, title and chapter as extras and starts the activity as a new task.
 */
package app.listing;

import android.content.Intent;
import android.view.View;

import app.model.HistoryItem;
import net.ixlalio.indonesiajaya.activity.ResultChapterId;

public final class HistoryClickListener implements View.OnClickListener {
	public final HistoryAdapter adapter;
	public final HistoryItem item;

	public HistoryClickListener(HistoryAdapter adapter, HistoryItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		// Unlike ChapterOpenListener, this path has no ad countdown and writes no history.
		Intent intent = new Intent(adapter.context, ResultChapterId.class);
		HistoryItem item = this.item;
		intent.putExtra("url", item.url);
		intent.putExtra("image", item.image);
		intent.putExtra("title", item.title);
		intent.putExtra("chapter", item.chapter);
		// setFlags replaces any flags already set.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		adapter.context.startActivity(intent);
	}
}

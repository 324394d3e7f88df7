/*
 * Click handler for a chapter row that gates opening on a countdown of free opens and then records
 * the visit. Each click reads "count" from the "limit_ads" preferences, defaulting to the item's
 * adLimit, and stores one less. While the value read is positive it opens ResultChapterId at once.
 * At zero or below it loads an IronSource interstitial and opens the chapter when the ad closes or
 * fails. In the same click, without waiting for the ad, it upserts the title into history and adds
 * the url to latesturlhistory if absent.
 */
package app.listing;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.view.View;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

import app.model.ChapterItem;
import app.database.AppSetupHelper;
import net.ixlalio.indonesiajaya.activity.ResultChapterId;
import net.ixlalio.indonesiajaya.utils.Config;

public final class ChapterOpenListener implements View.OnClickListener {
	public final ChapterAllAdapter host;
	public final ChapterItem item;
	/**
	 * title, chapter, url, type and image are only written to the database; the Intents take url
	 * and title from item instead.
	 */
	public final String title;
	public final String chapter;
	public final String url;
	public final String type;
	public final String image;

	public ChapterOpenListener(ChapterAllAdapter host, ChapterItem item, String title, String chapter, String url, String type, String image) {
		this.host = host;
		this.item = item;
		this.title = title;
		this.chapter = chapter;
		this.url = url;
		this.type = type;
		this.image = image;
	}

	@Override
	public final void onClick(View view) {
		ChapterItem item = this.item;
		int defaultCount = item.adLimit;
		ChapterAllAdapter adapter = this.host;
		// With adLimit 3 and nothing stored, clicks read 3, 2 and 1 and open directly, leaving 0.
		// The fourth click reads 0, stores -1 and takes the ad path.
		int count = adapter.context.getSharedPreferences("limit_ads", Context.MODE_PRIVATE).getInt("count", defaultCount);
		SharedPreferences.Editor editor = adapter.context.getSharedPreferences("limit_ads", Context.MODE_PRIVATE).edit();
		// The decrement is saved before the branch, so it happens on the ad path too. A failed ad
		// leaves the count at or below zero, so the next click goes to the ad path again.
		editor.putInt("count", count - 1);
		editor.apply();
		if (count <= 0) {
			IronSource.loadInterstitial();
			// Each ad-path click registers a new anonymous listener tied to this click's item.
			IronSource.setLevelPlayInterstitialListener(new LevelPlayInterstitialListener() {
				@Override
				public final void onAdClicked(AdInfo info) {}
					
				@Override
				public final void onAdClosed(AdInfo info) {
					ChapterOpenListener listener = ChapterOpenListener.this;
					SharedPreferences.Editor resetEditor = listener.host.context.getSharedPreferences("limit_ads", Context.MODE_PRIVATE).edit();
					// defaultCount is the adLimit of the item clicked, so the countdown restarts
					// from that item's limit.
					resetEditor.putInt("count", defaultCount);
					resetEditor.apply();
					Intent resultIntent = new Intent(listener.host.context, ResultChapterId.class);
					resultIntent.putExtra("url", listener.item.url);
					resultIntent.putExtra("title", listener.item.title);
					listener.host.context.startActivity(resultIntent);
				}
					
				@Override
				public final void onAdLoadFailed(IronSourceError error) {
					// A failed load opens the chapter as a failed show does; only onAdClosed
					// resets the count.
					onAdShowFailed(error, null);
				}
					
				@Override
				public final void onAdOpened(AdInfo info) {}
					
				@Override
				public final void onAdReady(AdInfo info) {
					// The ad is shown only once loading reports ready, using the placement from
					// Config.
					IronSource.showInterstitial(Config.interstitialPlacement);
				}
					
				@Override
				public final void onAdShowFailed(IronSourceError error, AdInfo info) {
					ChapterOpenListener listener = ChapterOpenListener.this;
					Intent intent = new Intent(listener.host.context, ResultChapterId.class);
					intent.putExtra("url", listener.item.url);
					intent.putExtra("title", listener.item.title);
					listener.host.context.startActivity(intent);
				}
					
				@Override
				public final void onAdShowSucceeded(AdInfo info) {}
			});
		}
		else {
			Intent intent = new Intent(this.host.context, ResultChapterId.class);
			intent.putExtra("url", item.url);
			intent.putExtra("title", item.title);
			this.host.context.startActivity(intent);
		}
		// This runs straight after the branch, so history is written even while the ad is still
		// loading or showing.
		SQLiteOpenHelper helper = new AppSetupHelper(this.host.context);
		SQLiteDatabase writableDatabase = helper.getWritableDatabase();
		String title = this.title;
		// Values are bound as text; a null value is stored as "null"
		Cursor cursor = writableDatabase.rawQuery("SELECT * FROM history WHERE title = ?", new String[]{String.valueOf(title)});
		boolean moveToFirst = cursor.moveToFirst();
		String chapter = this.chapter;
		String url = this.url;
		if (moveToFirst) {
			// An existing row with a non-null title gets only its chapter and url replaced; type
			// and image keep their stored values.
			if (cursor.getString(cursor.getColumnIndexOrThrow("title")) != null) {
				writableDatabase.execSQL("UPDATE  history SET chapter = ?, url = ? WHERE title = ?", new Object[]{String.valueOf(chapter), String.valueOf(url), String.valueOf(title)});
			}
		}
		else {
			// No row matches the title, so a full row is inserted with all five values.
			writableDatabase.execSQL("insert into history(title,type,url,image,chapter) values(?,?,?,?,?)", new Object[]{String.valueOf(title), String.valueOf(this.type), String.valueOf(url), String.valueOf(this.image), String.valueOf(chapter)});
		}
		SQLiteDatabase urlDatabase = helper.getWritableDatabase();
		// latesturlhistory only records that a url was opened once; nothing is written when the
		// url is already present.
		Cursor urlCursor = urlDatabase.rawQuery("SELECT * FROM latesturlhistory WHERE url = ?", new String[]{String.valueOf(url)});
		if (urlCursor.moveToFirst()) {
			urlCursor.getString(urlCursor.getColumnIndexOrThrow("url"));
		}
		else {
			urlDatabase.execSQL("insert into latesturlhistory(url) values(?)", new Object[]{String.valueOf(url)});
		}
		// The cursors and the helper are closed only after every write above has run.
		cursor.close();
		urlCursor.close();
		helper.close();
	}
}

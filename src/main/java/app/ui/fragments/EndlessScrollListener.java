package app.ui.fragments;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Loads the next page of the genre list once it is scrolled to the bottom.
 */
public final class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public final GenreResponseListener callback;

    public EndlessScrollListener(GenreResponseListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Fires once the list can't scroll further down and scrolling has stopped.
        if (! recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {

            // The genre check stops listeners created for a previously selected genre from
            // fetching pages.
            if (! callback.fragment.isLoading && callback.genre.equals(callback.fragment.selectedGenre)) {
                callback.fragment.page++;
                callback.fragment.isLoading = true;
                callback.fragment.loadGenre(callback.genreView, callback.genre);
            }
        }
    }
}
